/*
 * Remediation menu with five buttons. Time, scores and lifeline open LoadLocalHtmlTextActivity
 * through navigateToWebViewActivity with a page name and title. Portfolio and licensing resources
 * start their own activities directly. Every forward move uses the right-to-left slide, and back
 * uses the reverse.
 */
package com.galratix.PTExamTrack.remediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galratix.PTExamTrack.R;

public class RemediationActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remediation_activity);
		
		// Time
		Button timeButton = (Button) findViewById(R.id.buttonTime);
		timeButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The time page is built from a string resource plus five bullets in
				// LoadLocalHtmlTextActivity.
				LoadLocalHtmlTextActivity.navigateToWebViewActivity(RemediationActivity.this, "remediation_time.htm", "Time");
			}
		});
		
		// Scores
		Button scoresButton = (Button) findViewById(R.id.buttonScores);
		scoresButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The scores page shows a single string resource with no bullets.
				LoadLocalHtmlTextActivity.navigateToWebViewActivity(RemediationActivity.this, "remediation_scores.htm", "Scores");
			}
		});
		
		// Portfolio
		Button portfolioButton = (Button) findViewById(R.id.buttonPortfolio);
		portfolioButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Started directly, with the same right-to-left slide pair that
				// navigateToWebViewActivity applies, so all forward moves from this menu look
				// alike.
				Intent intent = new Intent(RemediationActivity.this, PortfolioActivity.class);
				RemediationActivity.this.startActivity(intent);
				RemediationActivity.this.overridePendingTransition(R.anim.enter_right_to_left,
						R.anim.leave_right_to_left);
			}
		});
		
		// Licensing resources
		Button licensingResourcesButton = (Button) findViewById(R.id.buttonLicensingResources);
		licensingResourcesButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Same direct start and slide as the portfolio button.
				Intent intent = new Intent(RemediationActivity.this, LicensingResourcesActivity.class);
				RemediationActivity.this.startActivity(intent);
				RemediationActivity.this.overridePendingTransition(R.anim.enter_right_to_left,
						R.anim.leave_right_to_left);
			}
		});
		
		// Lifeline
		Button lifelineButton = (Button) findViewById(R.id.buttonLifeline);
		lifelineButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// Only this page name makes LoadLocalHtmlTextActivity show its send-data button
				// for mailing the exam summary.
				LoadLocalHtmlTextActivity.navigateToWebViewActivity(RemediationActivity.this, "remediation_lifeline.htm", "Lifeline");
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Finishing before the override makes the exit use the left-to-right slide.
		finish();
		overridePendingTransition(R.anim.enter_left_to_right,
				R.anim.leave_left_to_right);
	}
}
