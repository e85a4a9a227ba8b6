/*
 * Shows the about layout; Back closes it with a left-to-right slide.
 */
package com.galratix.PTExamTrack.about;

import android.app.Activity;
import android.os.Bundle;

import com.galratix.PTExamTrack.R;

/**
 * Shows a short description of the app.
 */
public class AboutAppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app_activity);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so this slide pair replaces the default exit transition.
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
	}
}
