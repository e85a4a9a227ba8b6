/*
 * Shows the portfolio introduction from a string resource and three buttons. Each button opens
 * LoadLocalHtmlTextActivity with the academic, decision-making or test-taking page name and its
 * title. Those names match branches there that build the text and bullet rows from string
 * resources. Back finishes the screen with the reverse slide.
 */
package com.galratix.PTExamTrack.remediation;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galratix.PTExamTrack.R;

public class PortfolioActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remediation_portfolio_activity);
		
		// Introduction
		TextView textViewIntro = (TextView) findViewById(R.id.remediation_portfolio_desc);
		textViewIntro.setText(Html.fromHtml(getString(R.string.remediation_portfolio_text1)));
		
		// Academic button
		Button academic = (Button) findViewById(R.id.remediation_portfolio_academic_button);
		academic.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The page name must match the literal checked in
				// LoadLocalHtmlTextActivity.onCreate. Any other name is opened as an asset file
				// instead.
				LoadLocalHtmlTextActivity.navigateToWebViewActivity(PortfolioActivity.this, "remediation_academic.htm", "Academic");
			}
		});
		
		// Decision making button
		Button decision = (Button) findViewById(R.id.remediation_portfolio_decision_making_button);
		decision.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LoadLocalHtmlTextActivity.navigateToWebViewActivity(PortfolioActivity.this, "remediation_decision_making.htm", "Decision making");
			}
		});
		
		// Test taking button
		Button testTaking = (Button) findViewById(R.id.remediation_portfolio_testing_button);
		testTaking.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LoadLocalHtmlTextActivity.navigateToWebViewActivity(PortfolioActivity.this, "remediation_test_taking.htm", "Test taking");
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Finishing before the override makes the exit use the left-to-right slide, mirroring how
		// the screen was entered.
		finish();
		overridePendingTransition(R.anim.enter_left_to_right,
				R.anim.leave_left_to_right);
	}
}
