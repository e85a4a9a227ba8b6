/*
 * Shows one product screen chosen by the RESOURCE_KEY extra. Each TYPE_ constant selects its own
 * layout and one drawable. The drawable is then loaded into the imageViewProduct view through the
 * shared Universal Image Loader instance. Back finishes with the left-to-right slide.
 */
package com.galratix.PTExamTrack.remediation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.galratix.PTExamTrack.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResourceActivity extends Activity
{
	// Intent keys
	public static final String RESOURCE_KEY = "RESOURCE_KEY";
	
	// Resource types
	public static final String TYPE_COMPLETE_STUDY_GUIDE = "TYPE_COMPLETE_STUDY_GUIDE";
	/**
	 * Callers put one of these values under RESOURCE_KEY. They are compared with equals, so they
	 * must match exactly.
	 */
	public static final String TYPE_EXAM1AND2 = "TYPE_EXAM1AND2";
	public static final String TYPE_ACE = "TYPE_ACE";
	public static final String TYPE_FLASH_CARDS = "TYPE_FLASH_CARDS";
	public static final String TYPE_CONTENT_MASTER = "TYPE_CONTENT_MASTER";
	public static final String TYPE_ON_CAMPUS_REVIEW = "TYPE_ON_CAMPUS_REVIEW";
	public static final String TYPE_QOD = "TYPE_QOD";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The shared ImageLoader must already be initialised with a configuration before
		// displayImage is called, or the library throws.
		ImageLoader imageLoader = ImageLoader.getInstance();
		
		// Depending on the resource type, use the appropriate layout
		String resourceType = getIntent().getStringExtra(RESOURCE_KEY);
		// The resource type must be present, because equals is called on it below.
		String uri = "";
		
		if (resourceType.equals(ResourceActivity.TYPE_COMPLETE_STUDY_GUIDE)) {
			setContentView(R.layout.resource_complete_study_guide_activity);
			uri = "drawable://" + R.drawable.pt_studyguide;
		} else if (resourceType.equals(ResourceActivity.TYPE_EXAM1AND2)) {
			setContentView(R.layout.resource_exam1and2_activity);
			uri = "drawable://" + R.drawable.onlineadvantagelogo;
		} else if (resourceType.equals(ResourceActivity.TYPE_ACE)) {
			setContentView(R.layout.resource_ace_activity);
			uri = "drawable://" + R.drawable.ace_mac;
		} else if (resourceType.equals(ResourceActivity.TYPE_FLASH_CARDS)) {
			setContentView(R.layout.resource_flash_cards_activity);
			uri = "drawable://" + R.drawable.pt_flashcards;
		} else if (resourceType.equals(ResourceActivity.TYPE_CONTENT_MASTER)) {
			// The content-master type uses the layout named resource_iphone_app_activity.
			setContentView(R.layout.resource_iphone_app_activity);
			uri = "drawable://" + R.drawable.pt_pta_content_master;
		} else if (resourceType.equals(ResourceActivity.TYPE_ON_CAMPUS_REVIEW)) {
			setContentView(R.layout.resource_on_campus_review_activity);
			uri = "drawable://" + R.drawable.pt_bookcover_hires;
		} else if (resourceType.equals(ResourceActivity.TYPE_QOD)) {
			setContentView(R.layout.resource_physical_activity);
			uri = "drawable://" + R.drawable.pt_questionoftheday;
		}
		
		// Always load the image
		ImageView imageView = (ImageView) findViewById(R.id.imageViewProduct);
		// displayImage loads the image asynchronously and sets it on the view when ready. Every
		// layout chosen above is searched for the same view id.
		imageLoader.displayImage(uri, imageView);
	}
	
	@Override
	public void onBackPressed() {
		// Finishing before the override makes the exit use the left-to-right slide.
		finish();
		overridePendingTransition(R.anim.enter_left_to_right,
				R.anim.leave_left_to_right);
	}
}
