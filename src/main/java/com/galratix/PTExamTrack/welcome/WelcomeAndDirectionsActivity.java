/*
 * Shows the welcome text and a first/last name form prefilled from the DBStore singleton. Tapping
 * save hides the keyboard, reads both fields, and passes them to DBStore's saveUserInfo and then
 * updateUserInfo. It then shows a message box whose button closes the screen the same way the back
 * key does.
 */
package com.galratix.PTExamTrack.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.R;
import com.mt.mtframework.MtUtils;

public class WelcomeAndDirectionsActivity extends Activity {
	
	private Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.welcome_and_directions_activity);
		
		TextView welcomeTextView = (TextView)findViewById(R.id.textViewWelcome);
		// Html.fromHtml turns the markup in the string resource into styled text, so tags in
		// welcome_text1 render instead of showing literally.
		welcomeTextView.setText(Html.fromHtml(getString(R.string.welcome_text1)));
		
		EditText firstNameEditText = (EditText)findViewById(R.id.welcome_direction_first_name);
		EditText lastNameEditText = (EditText)findViewById(R.id.welcome_direction_last_name);
		
		String firstName = DBStore.getInstance().getFirstName();
		String lastname = DBStore.getInstance().getLastName();
		
		// The EDITABLE buffer type lets save() read these fields back through getEditableText().
		firstNameEditText.setText(firstName, TextView.BufferType.EDITABLE);
		lastNameEditText.setText(lastname, TextView.BufferType.EDITABLE);
		
		saveButton = (Button) findViewById(R.id.welcome_direction_save_btn);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
			
		});
	}
	
	@Override
	public void onBackPressed() {
		finish();
		// Runs right after finish() so the closing screen uses the left-to-right enter/leave
		// animations instead of the default transition; the dialog in saveUserInfo goes through
		// this same path.
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
	}
	
	private void save() {
		
		InputMethodManager inputManager = (InputMethodManager)
				                                  getSystemService(Context.INPUT_METHOD_SERVICE); 

		        // The save button's window token identifies the window whose soft keyboard is
		        // dismissed before the dialog appears; HIDE_NOT_ALWAYS keeps it open only if it
		        // was shown with SHOW_FORCED.
		        inputManager.hideSoftInputFromWindow(saveButton.getWindowToken(), 
		                                         InputMethodManager.HIDE_NOT_ALWAYS);
		
		EditText firstName = (EditText)findViewById(R.id.welcome_direction_first_name);
		String fName = firstName.getEditableText().toString();
		
		EditText lastName = (EditText)findViewById(R.id.welcome_direction_last_name);
		String lName = lastName.getEditableText().toString();
		
		saveUserInfo(fName, lName);
	}
	
	/**
	 * Being protected, this can be overridden to change what is done with the entered names; both
	 * DBStore calls get the same values, in this order, before the confirmation appears.
	 */
	protected void saveUserInfo(String fName, String lName) {
	
		DBStore.getInstance().saveUserInfo(fName, lName);
		DBStore.getInstance().updateUserInfo(fName,lName);
		
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissing the message ends the activity through onBackPressed, so the slide-out
				// animation is applied too.
				onBackPressed();
			}
			
		};
		MtUtils.showMsgBox("User info added successfully.", this, onClick);
	}
}
