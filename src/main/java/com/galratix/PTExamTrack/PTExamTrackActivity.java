package com.galratix.PTExamTrack;

import android.os.Bundle;

import com.mt.mtframework.MtNavigationControllerActivity;
import com.mt.mtframework.MtUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Launcher: opens the exam database, sets up the image loader and shows the loading screen,
 * which moves on to the main menu.
 */
public class PTExamTrackActivity extends MtNavigationControllerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DBStore.createInstance(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		setNavigationContent((LoadingView)MtUtils.getViewFromXML(this, LoadingView.VIEW_RESOURCE_ID));
	}
}
