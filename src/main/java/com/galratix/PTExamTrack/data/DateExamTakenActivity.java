package com.galratix.PTExamTrack.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galratix.PTExamTrack.R;

import java.util.StringTokenizer;

/**
 * This activity returns date exam taken 
 * 
 */
public class DateExamTakenActivity extends Activity {
	
	/**
	 * Same key carries the incoming date and the returned result. The value is "month-day-year"
	 * with a 1-based month and no zero padding, the format the tokenizer below reads and the
	 * listener writes.
	 */
	public static final String DATETEXT_KEY = "DATETEXT_KEY";
	
	private String dateText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_exam_taken_activity);
		
		final TextView infoTextView = 
			(TextView) findViewById(R.id.textViewInfo);
		String infoText = getString(R.string.date_exam_taken_info_text);
		// Parsing html tags to make bold text
		infoTextView.setText( Html.fromHtml(infoText)  );
		// Making info button
		ImageButton infoButton = (ImageButton) findViewById(R.id.date_exam_info);
		infoButton.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
					// Toggle info text
					infoTextView.setVisibility( 
							(infoTextView.getVisibility() == View.INVISIBLE) ? 
									View.VISIBLE : View.INVISIBLE
							);
			}
		});
		
		// Getting text from the Intent and parse it in to three intValues.
		Intent intent = getIntent();
		dateText = intent.getStringExtra(DATETEXT_KEY);
		TextView textView = (TextView) findViewById(R.id.date_exam_edit_text);
		int year, month, day;
		DatePicker dp = (DatePicker) findViewById(R.id.date_exam_datepicker_text);	
		// A null or empty extra means there is no earlier date, so the picker keeps its own
		// starting date.
		if(dateText != null && !dateText.equals("") ){
			textView.setText(dateText);
			// Expects exactly three dash-separated integers. With fewer than three parts nextToken
			// throws NoSuchElementException, and a non-numeric part makes parseInt throw
			// NumberFormatException, so onCreate fails. Parts after the third are ignored.
			StringTokenizer tokens = new StringTokenizer(dateText, "-");
			String mon = tokens.nextToken();
			String day_str = tokens.nextToken();
			String year_str = tokens.nextToken();
			month = Integer.parseInt(mon);
			day = Integer.parseInt(day_str); 
			year = Integer.parseInt(year_str);
			// The picker counts months from 0, so stored month 3 becomes index 2. No listener is
			// attached yet; the init call below does that.
			dp.init(year, month - 1, day, null);
		}else{
			// If there isn't any date info, just set it from calendar
			dateText = "";
			textView.setText(String.valueOf(dp.getMonth() + 1) + "-"
							+ String.valueOf(dp.getDayOfMonth()) + "-"
							+ String.valueOf(dp.getYear()));
			// Need to call init in order to get datepicker initialized
			dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), null);
		}
		dp.setOnFocusChangeListener( new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
			}
		});
		// Re-applies the date already set and attaches the change listener. Any earlier init must
		// come before this one or it would replace the listener.
		dp.init( dp.getYear() , dp.getMonth(),
				 dp.getDayOfMonth(),
				new DatePicker.OnDateChangedListener() {
			
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				//Have to add 1 to month because of index base.
				String dayString = Integer.toString(dayOfMonth);
				String monthString = Integer.toString(monthOfYear+1);
				String yearString = Integer.toString(year);
				
				TextView inputText = (TextView) findViewById(R.id.date_exam_edit_text);
				// For example, monthOfYear 0 and day 5 give "1-5-" followed by the year.
				dateText = String.format("%s%s%s%s%s", monthString, "-", dayString, "-", yearString);
				inputText.setText(dateText);
			}
		});
		
		// Making done button
		Button onDoneButton = (Button)findViewById(R.id.buttonDone);
		onDoneButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				DatePicker dp = (DatePicker) findViewById(R.id.date_exam_datepicker_text);
				// need to init because DatePicker got year, month and day from calendar
				dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), null);
				// The result is rebuilt from the picker rather than taken from dateText, so it is
				// never empty.
				String date = String.valueOf(dp.getMonth()+1) + "-" + 
								dp.getDayOfMonth() + "-" +
								String.valueOf(dp.getYear());
				Intent resultIntent = new Intent();
				resultIntent.putExtra(DateExamTakenActivity.DATETEXT_KEY, date);

				// ExamDataActivity stores the extra only with RESULT_OK and REQUEST_DATETEXT.
				setResult(RESULT_OK, resultIntent);
				finish();
				//Animating closing activity
				overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
			}
		});
	}
	
	/**
	 * Called when pressing phones back button
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		//Animating closing activity
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
	}
}
