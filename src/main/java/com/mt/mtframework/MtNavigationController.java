/*
 * Keeps a stack of MtView screens in one ViewFlipper under an MtToolBar, both inside a vertical
 * LinearLayout returned by getContent. The flipper's last child is the top of the stack. pushView
 * adds the next child and shows it sliding in from the right; popView shows the previous child
 * sliding back and removes the old top. Titles are stored per view in mHashTitles and sent to the
 * toolbar on each move, with mHomeTitle as the fallback when popping. setView must run before any
 * method that reads the current view or the header.
 */
package com.mt.mtframework;

import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.ViewFlipper;

import java.util.Hashtable;

public class MtNavigationController {

	ViewFlipper mFlipper;
	LinearLayout mContentLayout;
	MtToolBar mHeaderView;
	MtNavigationControllerActivity mContext;
	String mHomeTitle;
	/**
	 * Left is used by pushView (the old view exits left and the new one enters from the right
	 * edge) and Right by popView (the reverse). Distances are whole parent widths, so 0 to -1.0
	 * moves a view one full width left, over 500 ms.
	 */
	TranslateAnimation  mOutAnimationLeft, mInAnimationLeft, mOutAnimationRight, mInAnimationRight;
	/**
	 * Hashtable rejects null keys and values, so every title stored here must be non-null.
	 */
	Hashtable<MtView, String> mHashTitles = new Hashtable<MtView, String>();
	
	public MtNavigationController(MtNavigationControllerActivity activity)
	{
		mContext = activity;
		
		mOutAnimationLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		mOutAnimationLeft
				.setInterpolator(AnimationUtils
						.loadInterpolator(mContext,
								android.R.anim.decelerate_interpolator));
		mOutAnimationLeft.setDuration(500);
	  
		mInAnimationLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		mInAnimationLeft
				.setInterpolator(AnimationUtils
						.loadInterpolator(mContext,
								android.R.anim.decelerate_interpolator));
		mInAnimationLeft.setDuration(500);

		mOutAnimationRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		mOutAnimationRight
				.setInterpolator(AnimationUtils
						.loadInterpolator(mContext,
								android.R.anim.decelerate_interpolator));
		mOutAnimationRight.setDuration(500);
		 
		mInAnimationRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		mInAnimationRight
				.setInterpolator(AnimationUtils
						.loadInterpolator(mContext,
								android.R.anim.decelerate_interpolator));
		mInAnimationRight.setDuration(500);
		
		// The flipper is created once and reused; setView empties it rather than replacing it.
		mFlipper = new ViewFlipper(activity);
	 }
	
	public void setView(MtView view)
	{
		// Resets the stack and the stored titles so the given view becomes the only screen.
		mFlipper.removeAllViews();
		mHashTitles.clear();
		mFlipper.setLayoutParams(new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		if(mContentLayout != null)
		{
			mContentLayout.removeAllViews();
		}
		else
		{
			mContentLayout = new LinearLayout(mContext);
			mContentLayout.setLayoutParams(new TableLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			mContentLayout.setOrientation(LinearLayout.VERTICAL);
		}
		// A new toolbar showing mHomeTitle is made on each call, and the content layout is rebuilt
		// as toolbar followed by flipper.
		mHeaderView = new MtToolBar(mContext);
		mHeaderView.setTitle(mHomeTitle);
		mContentLayout.addView(mHeaderView);
		
		mContentLayout.addView(mFlipper);
		
		mFlipper.addView(view);
		view.setNavigationController(this);
		view.viewWillAppear();
	}
	 
	public ViewGroup getContent()
	{
		return mContentLayout;
	}
	 
	public void setTitle(String title)
	{
		// The title belongs to the topmost view, the flipper's last child; on an empty flipper
		// getChildAt returns null and Hashtable.put throws.
		MtView view = (MtView)mFlipper.getChildAt(mFlipper.getChildCount()-1);
		mHashTitles.put(view, title);
		if(mHeaderView != null)
			mHeaderView.setTitle(title);
	}
	
	public void setHomeTitle(String sTitle)
	{
		mHomeTitle = sTitle;
		if(mHeaderView != null)
			mHeaderView.setTitle(sTitle);
	}
	
	public void setTitlePositionPortrait()
	{
		// mHeaderView is null until setView has run.
		mHeaderView.setTitlePositionPortrait();
	}
	
	public void setTitlePositionLandscape()
	{
		mHeaderView.setTitlePositionLandscape();
	}
	
	public void pushView(MtView view, boolean animated)
	{
		view.setNavigationController(this);
		
		// Read before addView while the old top is still current, so it gets viewWillDisappear and
		// its title can be passed on.
		MtView currentView = (MtView)mFlipper.getCurrentView();
		currentView.viewWillDisappear();
		
		String sOldTitle = mHashTitles.get(currentView);

		mFlipper.addView(view);
		if(animated)
		{
			mFlipper.setInAnimation(mInAnimationLeft);
    	 	mFlipper.setOutAnimation(mOutAnimationLeft);
		}
		else
		{
			mFlipper.setInAnimation(null);
			mFlipper.setOutAnimation(null);
		}
    	view.viewWillAppear();
    	
    	if(mHeaderView != null)
		{
    		String sTitle = mHashTitles.get(view);
    		// A view with no stored title inherits the previous view's title, if that has one, and
    		// the toolbar keeps showing it.
    		if(sTitle!=null)
    			mHeaderView.setTitle(sTitle);
    		else if(sOldTitle!=null)
    			mHashTitles.put(view, sOldTitle);
		}
    	
    	// Displays the new last child, with the animations chosen above or with none.
    	mFlipper.showNext();
	}
	
	public void popView(boolean animated)
	{
		MtView currentView = (MtView)mFlipper.getCurrentView();
		currentView.viewWillDisappear();
		if(animated)
    	{
    		mFlipper.setInAnimation(mInAnimationRight);
    	 	mFlipper.setOutAnimation(mOutAnimationRight);
    	}
		else
		{
			mFlipper.setInAnimation(null);
			mFlipper.setOutAnimation(null);
		}
    	// nCurrent - 2 is the view under the top; e.g. with 3 views it is index 1, which gets
    	// viewWillAppear and its own title or mHomeTitle.
    	int nCurrent = mFlipper.getChildCount();
    	if(nCurrent-2>=0)
    	{
        	MtView view = (MtView)mFlipper.getChildAt(nCurrent-2);
        	view.viewWillAppear();
    		String sTitle = mHashTitles.get(view);
			if(mHeaderView != null)
			{
				if(sTitle != null)
					mHeaderView.setTitle(sTitle);
				else
					mHeaderView.setTitle(mHomeTitle);
			}
    	}
		mFlipper.showPrevious();
		// The old top is removed after the flipper has moved to the view below, and its stored
		// title is discarded, so the stack shrinks by one.
		mFlipper.removeView(currentView);
		mHashTitles.remove(currentView);
		
	}
	
	public boolean processBackKey()
	{
		MtView view = (MtView)mFlipper.getCurrentView();
		// A true from the current view's onBackKeyPressed pops a stack of two or more views and
		// returns false; only a single-view stack returns true. A false from the view also returns
		// false.
		if(view.onBackKeyPressed())
		{
			if(mFlipper.getChildCount()>1)
				popView(true);
			else
			{
				return true;
			}
		}
		return false;
	}

	public MtToolBar getToolBar()
	{
		return mHeaderView;
	}
	
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Menu creation and selection go to whichever view is on screen.
		MtView view = (MtView)mFlipper.getCurrentView();
		return view.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item)
	{
		MtView view = (MtView)mFlipper.getCurrentView();
		return view.onOptionsItemSelected(item);
	}
}
