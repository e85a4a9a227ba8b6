/*
 * Runs the main menu screen. When it is about to appear, it sets the title, tints the scroll
 * view's background, and registers itself as click listener on the about-app row and four buttons.
 * `onClick` switches on the clicked view's id, starts the matching activity, and applies a
 * right-to-left slide transition. Every branch casts `getContext()` to `Activity`, so the view
 * must be inflated with an activity context.
 */
package com.galratix.PTExamTrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.galratix.PTExamTrack.about.AboutAppActivity;
import com.galratix.PTExamTrack.data.SampleExamDataActivity;
import com.galratix.PTExamTrack.remediation.RemediationActivity;
import com.galratix.PTExamTrack.summary.SampleExamSummaryActivity;
import com.galratix.PTExamTrack.welcome.WelcomeAndDirectionsActivity;
import com.mt.mtframework.MtView;

public class MainMenuView extends MtView implements View.OnClickListener {
	public static final int	VIEW_RESOURCE_ID = R.layout.main_menu_view;

	public MainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainMenuView(Context context) {
		super(context);
	}

	public void	OnInflated() {
	}

	/**
	 * Listeners are set again on each appearance; a view holds only one click listener, so
	 * repeated appearances replace it rather than adding handlers.
	 */
	public void	viewWillAppear() {
		mNavigationController.setTitle("PT Exam Track");
		
		ScrollView rel = (ScrollView)findViewById(R.id.main_menu_scroll);
		// `Color.rgb` gives an opaque color with red 204, green 204 and blue 153.
		rel.setBackgroundColor(Color.rgb(204, 204, 153));
		
		RelativeLayout aboutapp = (RelativeLayout)findViewById(R.id.about_app_rel);
		aboutapp.setOnClickListener(this);

		Button welcome = (Button)findViewById(R.id.main_menu_welcome_btn);
		welcome.setOnClickListener(this);
		
		Button data = (Button)findViewById(R.id.sample_exam_data_btn);
		data.setOnClickListener(this);
		
		Button summary = (Button)findViewById(R.id.sample_exam_summary_btn);
		summary.setOnClickListener(this);
		
		Button remediation = (Button)findViewById(R.id.remediation);
		remediation.setOnClickListener(this);
	}

	public void	viewWillDisappear() {
	}

	/**
	 * Ids not listed here fall through the switch with no action.
	 */
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.sample_exam_summary_btn: {
				Activity activity = (Activity)getContext();
				Intent i = new Intent(activity, SampleExamSummaryActivity.class);
				activity.startActivity(i);
				// Called right after `startActivity` so the enter and leave animations apply to
				// this transition instead of the default one.
				activity.overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
				break;
			}
			
			case R.id.sample_exam_data_btn: {
				Intent i = new Intent(getContext(), SampleExamDataActivity.class);
				Activity activity = (Activity)getContext();
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
				break;
			}
			
			case R.id.remediation: {
				Activity activity = (Activity)getContext();
				Intent i = new Intent(getContext(), RemediationActivity.class);
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
				break;
			}
			
			case R.id.main_menu_welcome_btn: {
				Intent i = new Intent(getContext(), WelcomeAndDirectionsActivity.class);
				Activity activity = (Activity)getContext();
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
				break;
			}
			
			case R.id.about_app_rel: {
				Intent i = new Intent(getContext(), AboutAppActivity.class);
				Activity activity = (Activity)getContext();
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
				break;
			}
		}
	}
}
