/*
 * Edits one numeric exam value for ExamDataActivity. The caller passes the current text, a title
 * and its Globals request code, and the code picks which of six HTML info texts the info button
 * toggles. Pressing Done, or enter in the field, hides the keyboard and returns the edited text
 * under DATATEXT_KEY with RESULT_OK. Back returns no result, so the caller keeps its old value.
 */
package com.galratix.PTExamTrack.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galratix.PTExamTrack.Globals;
import com.galratix.PTExamTrack.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is for getting some numeric value like target score, 
 * correct answers, incorrect answers, academic mistakes, decision mistakes
 * and test taking mistakes.
 * 
 */
public class NumericInputActivity extends Activity {
	
	/**
	 * Used in both directions: the caller sends the current text under this key, and saveValue
	 * returns the edited text under it.
	 */
	public static final String DATATEXT_KEY = "DATATEXT_KEY";
	public static final String REQUEST_CODE_KEY = "REQUEST_CODE_KEY";
	/**
	 * Carries the title text shown above the field; ExamDataActivity passes a string resource for
	 * the field being edited.
	 */
	public static final String TITLE_KEY = "TITLE_KEY";
	
	private EditText dataEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numeric_input_activity);
		String dataText = getIntent().getStringExtra(DATATEXT_KEY);
		String title = getIntent().getStringExtra(TITLE_KEY);
		// Carries the caller's Globals request code, which chooses the info text. It is -1 when
		// the extra is absent.
		int requestCode = getIntent().getIntExtra(REQUEST_CODE_KEY , -1);
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(title);
		
		// Order matters: the switch below picks entries by index 0 to 5, one for each request
		// code. The tags <b> and <br> are rendered by Html.fromHtml as bold text and line breaks.
		List<String> infoTextList = new ArrayList<String>();
		infoTextList.add("<b>Established target score</b><br><br>Target scores for commonly used sample exams are provided to candidates attending " +
				"the review course. Candidates should use the target scores as a general gauge of the relative difficulty of a given exam. Candidates " +
				"should avoid using target scores as a single predictor of performance on the NPTAE.");
		infoTextList.add("<b>Number of questions answered correctly</b><br><br>Sample exams include a performance analysis section that will identify " +
				"the number of questions answered correctly.");
		infoTextList.add("<b>Number of questions answered incorrectly</b><br><br>The number of questions answered incorrectly is determined by subtracting " +
				"the number of questions answered correctly from 200. The number of questions answered correctly plus the number of questions answered incorrectly " +
				"must equal 200.");
		infoTextList.add("<b>Number of academic mistakes</b><br><br>Academic mistakes are characterized by insufficient academic knowledge to select the " +
				"correct response. Candidates must possess adequate breadth and depth of core academic content to be successful on the NPTAE. The total number of " +
				"academic, decision making, and test taking mistakes must equal the total number of questions answered incorrectly.");
		infoTextList.add("<b>Number of decision making mistakes</b><br><br>Decision making mistakes are characterized by an inability to select the correct response " +
				"despite correctly comprehending the question and possessing the requisite academic knowledge. Decision making mistakes are often due to an error in " +
				"clinical judgment. The total number of academic, decision making, and test taking mistakes must equal the total number of questions answered incorrectly.");
		infoTextList.add("<b>Number of test taking mistakes</b><br><br>Test taking mistakes are characterized by a failure to select the correct response due to an " +
				"inability to accurately analyze the actual question. Test taking mistakes occur despite sufficient academic knowledge and appropriate decision making. " +
				"The total    number of academic, decision making, and test taking mistakes must equal the total number of questions answered incorrectly.");
		
		final TextView infoTextView = (TextView) findViewById(R.id.sample_data_numeric_info_text);
		String infoText = "";
		// Choosing info text by the request code of the calling screen
		switch (requestCode) {
		// Any other code leaves the info text empty.
		case Globals.REQUEST_TARGETTEXT:
			infoText = infoTextList.get(0);
			break;
		case Globals.REQUEST_CORRECTTEXT:
			infoText = infoTextList.get(1);
			break;
		case Globals.REQUEST_INCORRECTTEXT:
			infoText = infoTextList.get(2);
			break;
		case Globals.REQUEST_ACADEMICTEXT:
			infoText = infoTextList.get(3);
			break;
		case Globals.REQUEST_DECISIONTEXT:
			infoText = infoTextList.get(4);
			break;
		case Globals.REQUEST_TESTTAKINGTEXT:
			infoText = infoTextList.get(5);
			break;
		default:
			break;
		}
		// With an unmatched code the text is empty, so the info button toggles a blank view.
		infoTextView.setText( Html.fromHtml(infoText)  );
		ImageButton infoButton = (ImageButton) findViewById(R.id.sample_data_numeric_exam_info);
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
		
		// Setting up text to edit text field
		dataEditText = (EditText) findViewById(R.id.sample_data_numeric_edit_text);
		// Shows the caller's text for editing. For a new exam, ExamDataActivity sends an empty
		// string.
		dataEditText.setText(dataText);
		
		dataEditText.setOnKeyListener( new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter saves immediately, just like the Done button.
				if( keyCode == KeyEvent.KEYCODE_ENTER ){
					saveValue();
				}
				// Returning false leaves the event unconsumed, so the EditText still gets its
				// default handling of the key.
				return false;
			}
		});	
		
		// Making save button
		Button onSaveButton = (Button)findViewById(R.id.buttonDone);
		onSaveButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				saveValue();
			}
		});
	}

	/**
	 * Called when pressing phones back button
	 */
	@Override
	public void onBackPressed(){
		// Leaves without calling setResult, so the caller receives RESULT_CANCELED and its
		// onActivityResult changes nothing.
		super.onBackPressed();
		//Animating closing activity
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
	}
	
	/**
	 * Shared by Done and enter. Hides the soft keyboard so it does not stay open over the caller,
	 * then returns the raw text without checks. ExamDataActivity ignores blank results and parses
	 * the numbers only when saving.
	 */
	private void saveValue(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dataEditText.getWindowToken(), 0);
		Intent resultIntent = new Intent();
		resultIntent.putExtra(NumericInputActivity.DATATEXT_KEY, dataEditText.getText().toString());
		setResult(RESULT_OK, resultIntent);
		finish();
		//Animating closing activity
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
	}
}
