/*
 * Collects the eight values recorded for one exam: date, time, target score, correct and incorrect
 * counts, and the three mistake counts. Each button opens a child screen with
 * startActivityForResult and a Globals request code. The returned text is stored in a String field
 * and shown after the button's label. setData first loads the exam's stored row from DBStore, or
 * blanks if there is none, and the listeners read those fields to prefill the child screens. The
 * save button checks the values, then inserts a new row or updates the existing one, and finishes
 * with RESULT_OK.
 */
package com.galratix.PTExamTrack.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.Globals;
import com.galratix.PTExamTrack.PTEDataHolder;
import com.galratix.PTExamTrack.R;

import java.util.ArrayList;

/**
 * This class creates ExamData Activity ui and 
 * saves the entered exam data into DB
 * 
 */
public class ExamDataActivity extends Activity {
	
	/**
	 * Intent extra key for the exam id. setData uses the id to look up the exam's row, and both
	 * save paths write back under it.
	 */
	public static final String EXAMID_KEY = "EXAMID_KEY";
	
	private Button timeButton;
	private Button dateButton;
	private Button targetButton;
	private Button correctButton;
	private Button incorrectButton;
	private Button academicMistakesButton;
	private Button decisionMistakesButton;
	private Button testTakingMistakesButton;
	/**
	 * Current text of each field; an empty string means not entered yet. setData fills them,
	 * onActivityResult replaces them, the listeners send them to child screens, and the two save
	 * methods check and store them.
	 */
	private String timeText;
	private String dateText;
	private String targetText;
	private String correctText;
	private String inCorrectText;
	private String academicText;
	private String decisionText;
	private String testTakingText;
	/**
	 * Set only by setData from the intent extra; this field, not the local of the same name in
	 * onCreate, is what the save methods use.
	 */
	private String examId;
	/**
	 * Rows DBStore returned for examId. Empty means nothing is stored yet, and that decides
	 * between insert and update on save.
	 */
	private ArrayList<PTEDataHolder> mDataList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_data_activity);
		
		// Getting extra from intent
		String examId = getIntent().getStringExtra(EXAMID_KEY);
		// Must run before the listeners and the appends below, because it fills mDataList and
		// every text field they read.
		setData( examId );
		
		// Making save button
		Button onSaveButton = (Button)findViewById(R.id.buttonSave);
		onSaveButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				// No stored row leads to an insert through saveExamInformation. A stored row leads
				// to an update through examAllreadyTaken. Both apply the same checks first.
				if( mDataList.isEmpty() ){
					saveExamInformation();
				}else{
					examAllreadyTaken();
				}
			}
		});
		
		// Setting date button
		dateButton = (Button)findViewById(R.id.exam_data_date_btn);
		dateButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, DateExamTakenActivity.class);
				// Sends the current date so the date screen opens on it. With an empty string,
				// that screen starts from the picker's own date.
				intent.putExtra(DateExamTakenActivity.DATETEXT_KEY, dateText);
				// The Globals request code tells onActivityResult which field came back.
				// NumericInputActivity also switches on it to pick its info text.
				startActivityForResult(intent, Globals.REQUEST_DATETEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Setting time button
		timeButton = (Button)findViewById(R.id.exam_data_time_btn);
		timeButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, TimeTakenExamActivity.class);
				intent.putExtra(TimeTakenExamActivity.TIMETEXT_KEY, timeText);
				startActivityForResult(intent, Globals.REQUEST_TIMETEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Getting target button
		targetButton = (Button)findViewById(R.id.exam_data_established_score_btn);
		targetButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, NumericInputActivity.class);
				intent.putExtra(NumericInputActivity.DATATEXT_KEY, targetText);
				// The same code goes into the extra and into the request. So the info text shown
				// on the numeric screen always matches the field updated when it returns.
				intent.putExtra(NumericInputActivity.REQUEST_CODE_KEY, Globals.REQUEST_TARGETTEXT);
				intent.putExtra(NumericInputActivity.TITLE_KEY, getString(R.string.exam_data_title_target));
				startActivityForResult(intent, Globals.REQUEST_TARGETTEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Getting correct button
		correctButton = (Button)findViewById(R.id.exam_data_correct_questions_btn);
		correctButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, NumericInputActivity.class);
				intent.putExtra(NumericInputActivity.DATATEXT_KEY, correctText);
				intent.putExtra(NumericInputActivity.REQUEST_CODE_KEY, Globals.REQUEST_CORRECTTEXT);
				intent.putExtra(NumericInputActivity.TITLE_KEY, getString(R.string.exam_data_title_correct));
				startActivityForResult(intent, Globals.REQUEST_CORRECTTEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Getting incorrect button
		incorrectButton = (Button)findViewById(R.id.exam_data_incorrect_questions_btn);
		incorrectButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, NumericInputActivity.class);
				intent.putExtra(NumericInputActivity.DATATEXT_KEY, inCorrectText);
				intent.putExtra(NumericInputActivity.REQUEST_CODE_KEY, Globals.REQUEST_INCORRECTTEXT);
				intent.putExtra(NumericInputActivity.TITLE_KEY, getString(R.string.exam_data_title_incorrect));
				startActivityForResult(intent, Globals.REQUEST_INCORRECTTEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Getting academic mistakes button
		academicMistakesButton = (Button)findViewById(R.id.exam_data_academic_mistakes_btn);
		academicMistakesButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, NumericInputActivity.class);
				intent.putExtra(NumericInputActivity.DATATEXT_KEY, academicText);
				intent.putExtra(NumericInputActivity.REQUEST_CODE_KEY, Globals.REQUEST_ACADEMICTEXT);
				intent.putExtra(NumericInputActivity.TITLE_KEY, getString(R.string.exam_data_title_academic));
				startActivityForResult(intent, Globals.REQUEST_ACADEMICTEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Getting decision making mistakes button
		decisionMistakesButton = (Button)findViewById(R.id.exam_data_decision_making_mistake_btn);
		decisionMistakesButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, NumericInputActivity.class);
				intent.putExtra(NumericInputActivity.DATATEXT_KEY, decisionText);
				intent.putExtra(NumericInputActivity.REQUEST_CODE_KEY, Globals.REQUEST_DECISIONTEXT);
				intent.putExtra(NumericInputActivity.TITLE_KEY, getString(R.string.exam_data_title_decisionmaking));
				startActivityForResult(intent, Globals.REQUEST_DECISIONTEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Getting test taking mistakes button
		testTakingMistakesButton = (Button)findViewById(R.id.exam_data_test_taking_mistake_btn);
		testTakingMistakesButton.setOnClickListener( new View.OnClickListener(){
			public void onClick(View v){
				Intent intent = new Intent(ExamDataActivity.this, NumericInputActivity.class);
				intent.putExtra(NumericInputActivity.DATATEXT_KEY, testTakingText);
				intent.putExtra(NumericInputActivity.REQUEST_CODE_KEY, Globals.REQUEST_TESTTAKINGTEXT);
				intent.putExtra(NumericInputActivity.TITLE_KEY, getString(R.string.exam_data_title_testtaking));
				startActivityForResult(intent, Globals.REQUEST_TESTTAKINGTEXT);
				overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
			}
		});
		
		// Appends each starting value after the label the layout gives the button, separated by
		// four spaces. For a new exam the values are empty, so only the spaces are added.
		timeButton.append("    " + timeText);
		dateButton.append("    " + dateText);
		targetButton.append("    " + targetText);
		correctButton.append("    " + correctText);
		incorrectButton.append("    " + inCorrectText);
		academicMistakesButton.append("    " + academicText);
		decisionMistakesButton.append("    " + decisionText);
		testTakingMistakesButton.append("    " + testTakingText);
	}
	
	/**
	 * This method is handling activity results from date,time,target,correct,
	 * incorrect,academic,decision and test_taking screens and shows the
	 * returned value on the matching button.
	 */
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. A child screen left with back sets no result, so the field
		// keeps its old value.
		if( resultCode == RESULT_OK ){
			if( requestCode == Globals.REQUEST_DATETEXT ){
				String calRet = data.getStringExtra(DateExamTakenActivity.DATETEXT_KEY);
				// Missing or blank text is ignored. Clearing the field on a child screen therefore
				// never erases a value already entered.
				if( calRet != null && !calRet.trim().equals("") ){
					dateText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_date_btn);
					// The label is reset from the string resource before appending. Repeated edits
					// then show one value instead of stacking each new value after the old one.
					btn.setText(getString(R.string.exam_data_title_date));
					btn.append("    " + calRet);
				}
			}else if( requestCode == Globals.REQUEST_TIMETEXT ){
				String calRet = data.getStringExtra(TimeTakenExamActivity.TIMETEXT_KEY);
				if( calRet != null && !calRet.trim().equals("") ){
					timeText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_time_btn);
					btn.setText(getString(R.string.exam_data_title_time));
					btn.append("    " + calRet);
				}
			}else if( requestCode == Globals.REQUEST_TARGETTEXT ){
				// NumericInputActivity returns every numeric field under this one key, so only the
				// request code tells which field came back.
				String calRet = data.getStringExtra(NumericInputActivity.DATATEXT_KEY);
				if( calRet != null && !calRet.trim().equals("") ){
					targetText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_established_score_btn);
					btn.setText(getString(R.string.exam_data_title_target));
					btn.append("    " + calRet);
				}
			}else if( requestCode == Globals.REQUEST_CORRECTTEXT ){
				String calRet = data.getStringExtra(NumericInputActivity.DATATEXT_KEY);
				if( calRet != null && !calRet.trim().equals("") ){
					correctText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_correct_questions_btn);
					btn.setText(getString(R.string.exam_data_title_correct));
					btn.append("    " + calRet);
				}
			}else if( requestCode == Globals.REQUEST_INCORRECTTEXT ){
				String calRet = data.getStringExtra(NumericInputActivity.DATATEXT_KEY);
				if( calRet != null && !calRet.trim().equals("") ){
					inCorrectText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_incorrect_questions_btn);
					btn.setText(getString(R.string.exam_data_title_incorrect));
					btn.append("    " + calRet);
				}
			}else if( requestCode == Globals.REQUEST_ACADEMICTEXT ){
				String calRet = data.getStringExtra(NumericInputActivity.DATATEXT_KEY);
				if( calRet != null && !calRet.trim().equals("") ){
					academicText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_academic_mistakes_btn);
					btn.setText(getString(R.string.exam_data_title_academic));
					btn.append("    " + calRet);
				}
			}else if( requestCode == Globals.REQUEST_DECISIONTEXT ){
				String calRet = data.getStringExtra(NumericInputActivity.DATATEXT_KEY);
				if( calRet != null && !calRet.trim().equals("") ){
					decisionText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_decision_making_mistake_btn);
					btn.setText(getString(R.string.exam_data_title_decisionmaking));
					btn.append("    " + calRet);
				}
			}else if( requestCode == Globals.REQUEST_TESTTAKINGTEXT ){
				String calRet = data.getStringExtra(NumericInputActivity.DATATEXT_KEY);
				if( calRet != null && !calRet.trim().equals("") ){
					testTakingText = calRet;	
					Button btn = (Button) findViewById(R.id.exam_data_test_taking_mistake_btn);
					btn.setText(getString(R.string.exam_data_title_testtaking));
					btn.append("    " + calRet);
				}
			}
		}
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
	
	 private void setData(String id){
			examId = id;
			// Only the first row is used; its eight fields become the starting values.
			mDataList = DBStore.getInstance().getExamData(examId);
			if( !mDataList.isEmpty() ){
				timeText = mDataList.get(0).mTimeTaken;
				dateText = mDataList.get(0).mExamDate;
				targetText = mDataList.get(0).mTargetScore;
				correctText = mDataList.get(0).mCorrect;
				inCorrectText = mDataList.get(0).mInCorrect;
				academicText = mDataList.get(0).mAcademic;
				decisionText = mDataList.get(0).mDecision;
				testTakingText = mDataList.get(0).mTestTaking;
			}else{
				// Empty strings, not null, because both save methods call equals on every field
				// and the buttons append these values.
				timeText = "";
				dateText = "";
				targetText = "";
				correctText = "";
				inCorrectText = "";
				academicText = "";
				decisionText = "";
				testTakingText = "";
			} 
	 }
	 
	 private void examAllreadyTaken(){
		 // All eight values must be non-empty before any number is parsed.
		 if( dateText.equals("") || timeText.equals("") || 
				 targetText.equals("") || correctText.equals("") ||
				 inCorrectText.equals("") || academicText.equals("") || 
				 decisionText.equals("") || testTakingText.equals("")){
				 Toast.makeText(this, "Please fill all information", Toast.LENGTH_LONG).show();
		 }else{
			int correctAns = Integer.parseInt(correctText);
			int inCorrectAns = Integer.parseInt(inCorrectText);
			 
			// Example: 150 correct plus 50 incorrect is 200 and passes; 150 plus 40 is 190 and
			// shows this message.
			if( ( correctAns + inCorrectAns) != 200){
				 Toast.makeText(this, 
						 "The number of questions answered correctly plus the number of questions answered incorrectly must equal 200.", 
						 Toast.LENGTH_SHORT).show();
			}else if( (Integer.parseInt(academicText) + Integer.parseInt(decisionText)
					+ Integer.parseInt(testTakingText)) != inCorrectAns ){
				 // Reached when the mistake counts do not add up to the incorrect count. For
				 // example, 20 + 20 + 5 = 45 against 50 incorrect.
				 Toast.makeText(this, 
						 "The total number of academic, decision making, and test taking mistakes must equal the total number of questions answered incorrectly.", 
						 Toast.LENGTH_SHORT).show();
			}else{
				// Rewrites the stored row for examId with all eight values. The caller then gets
				// RESULT_OK with no extras.
				DBStore.getInstance().updateExamInformations(examId, dateText, 
						timeText, targetText, correctText, 
						inCorrectText, academicText, 
						decisionText, testTakingText);
				setResult(RESULT_OK);
				finish();
				//Animating closing activity
				overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
			}
		 }
	 }

	 /**
	  * Runs the same checks as examAllreadyTaken but is used when setData found no row, so on
	  * success it stores a new row.
	  */
	 private void saveExamInformation(){
		 if( dateText.equals("") || timeText.equals("") || 
			 targetText.equals("") || correctText.equals("") ||
			 inCorrectText.equals("") || academicText.equals("") || 
			 decisionText.equals("") || testTakingText.equals("")){
			 Toast.makeText(this, "Please fill all information", Toast.LENGTH_LONG).show();
		 }else{
			
			int correctAns = Integer.parseInt(correctText);
			int inCorrectAns = Integer.parseInt(inCorrectText);
			 
			// Example that passes both checks: 150 + 50 = 200, and academic 20 + decision 20 +
			// test taking 10 = 50, which matches the incorrect count.
			if( ( correctAns + inCorrectAns) != 200){
				  Toast.makeText(this, "The number of questions answered correctly plus the number of questions " +
				  		"answered incorrectly must equal 200.", Toast.LENGTH_LONG).show();
			}else if( (Integer.parseInt(academicText) + Integer.parseInt(decisionText)
					+ Integer.parseInt(testTakingText)) != inCorrectAns){
				  Toast.makeText(this, "The total number of academic, decision making, and test taking mistakes must equal the total number of questions " +
				  		"answered incorrectly.",	Toast.LENGTH_SHORT).show();
			}else{
				// Creates the row for examId. Later visits find it in setData and go through the
				// update path instead.
				DBStore.getInstance().saveExamInformations(examId, dateText, 
						timeText, targetText, correctText, 
						inCorrectText, academicText, 
						decisionText, testTakingText);
				setResult(RESULT_OK);
				finish();
				//Animating closing activity
				overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
			}
		}	
	 } 
}
