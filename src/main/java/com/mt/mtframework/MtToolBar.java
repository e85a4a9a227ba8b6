/*
 * Builds a fixed-height header bar as a horizontal LinearLayout with a left slot, an optional
 * centred title slot and a right slot, all sized from the screen width when the bar is built.
 * Every constructor ends in init, which gets pixel sizes through MtUtils and adds the children in
 * left, title, right order. Callers then fill the slots with setLeftView, setRightView, setTitle
 * or setTitleView. They may also resize the title slot after a rotation or replace the background.
 */
package com.mt.mtframework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MtToolBar extends LinearLayout 
{
	LinearLayout mLeftView;
	LinearLayout mRightView;
	LinearLayout mTitleView;
	TextView mTitle;
	/**
	 * Height in dip. It is converted to pixels wherever it is used, so a change affects bars built
	 * or resized afterwards.
	 */
	public static int HEADER_HEIGHT=44;
	/**
	 * Must be set before init runs, which is why the boolean constructor assigns it before calling
	 * init. When true, mTitleView and mTitle stay null.
	 */
	boolean mHasNoTitle = false;
	
	public MtToolBar(Context context) 
	{
		super(context);
		init();
	}
	
	public MtToolBar(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init();
	}
	
	public MtToolBar(Context context, boolean bNoTitle) 
	{
		super(context);
		mHasNoTitle = bNoTitle;
		init();
	}
	
	public void init()
	{
		// At density 1.5 the 44 dip height becomes 66 pixels.
		int nHeight = MtUtils.convertDIPToPixels(HEADER_HEIGHT, getContext());
		// getDisplay casts the context to Activity, so the bar must be created with an Activity
		// context.
		DisplayMetrics dm = MtUtils.getDisplay(getContext());
		int nWidth = dm.widthPixels;
		setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT, 
							nHeight));

		GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0xff434343,
				0xff232323, 	 	
				0xff000000});
		
		setBackgroundDrawable(g);
		
	
		int nTwoPx = MtUtils.convertDIPToPixels(2, getContext());
		int nThreePx = MtUtils.convertDIPToPixels(3, getContext());
		
		// For a 480-pixel-wide screen the wings get 96 pixels each and the centre 288, which fills
		// the width exactly.
		int nWingsWidth = (int) (nWidth * 0.20);
		int nCenterWidth = (int) (nWidth * 0.60);
		
		// without a title the left and right views share the whole width
		if (mHasNoTitle==true)
			nWingsWidth = nWidth / 2;
	
		mLeftView = new LinearLayout(getContext());
		mLeftView.setPadding(nTwoPx, nThreePx, nTwoPx, nTwoPx);
		mLeftView.setLayoutParams(new LinearLayout.LayoutParams(nWingsWidth,
				nHeight));
		// The order of the addView calls fixes the on-screen order from left to right.
		addView(mLeftView);

		if (mHasNoTitle==false)
		{
			mTitleView = new LinearLayout(getContext());
			mTitleView.setLayoutParams(new LinearLayout.LayoutParams(nCenterWidth,
					nHeight));
			mTitleView.setPadding(nTwoPx, nThreePx, nTwoPx, nTwoPx);
			mTitleView.setGravity(Gravity.CENTER);
			addView(mTitleView);
			mTitle = new TextView(getContext());
			mTitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
			mTitle.setGravity(Gravity.CENTER);
			mTitle.setTextColor(Color.WHITE);
			mTitle.setTextSize(16);
			mTitle.setTypeface(Typeface.create("", Typeface.BOLD));
			mTitle.setEllipsize(TruncateAt.END);
			mTitleView.addView(mTitle);
		}
		
		mRightView = new LinearLayout(getContext());
		mRightView.setPadding(nTwoPx, nThreePx, nTwoPx, nTwoPx);
		mRightView.setLayoutParams(new LinearLayout.LayoutParams(nWingsWidth,
				nHeight));
		// Right-gravity pushes the right slot's content against the screen's right edge.
		mRightView.setGravity(Gravity.RIGHT);
		addView(mRightView);
		
	}
	
	public void setTitlePositionLandscape()
	{
		// Sizes come from the current display metrics, so calling this after a rotation uses the
		// new width.
		int nHeight = MtUtils.convertDIPToPixels(HEADER_HEIGHT, getContext());
		DisplayMetrics dm = MtUtils.getDisplay(getContext());
		int nWidth = dm.widthPixels;
		int nWingsWidth = (int) (nWidth * 0.20);
		int nCenterWidth = (int) (nWidth * 0.60);
		// The centre slot is widened by a fixed 150 pixels beyond 60% of the width. The wing
		// widths are left unchanged.
		mTitleView.setLayoutParams(new LinearLayout.LayoutParams(nCenterWidth+150, 
				nHeight));	
		mTitle.setGravity(Gravity.CENTER);
	}
	
	public void setTitlePositionPortrait()
	{
		int nHeight = MtUtils.convertDIPToPixels(HEADER_HEIGHT, getContext());
		DisplayMetrics dm = MtUtils.getDisplay(getContext());
		int nWidth = dm.widthPixels;
		int nWingsWidth = (int) (nWidth * 0.20);
		int nCenterWidth = (int) (nWidth * 0.60);
		mTitleView.setLayoutParams(new LinearLayout.LayoutParams(nCenterWidth, 
				nHeight));
		mTitle.setGravity(Gravity.CENTER);
	}
	public void setTitle(String s)
	{
		// Does nothing on a bar built without a title.
		if (mTitle!=null)
			mTitle.setText(s);
	}
		
	public void setLeftView(View v) 
	{
		// Any earlier content is removed first, so passing null just empties the slot.
		mLeftView.removeAllViews();
		if (v != null) 
		{
			v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.FILL_PARENT));
			mLeftView.addView(v);
		}
	}

	/**
	 * Works the same way as setLeftView, but for the right slot.
	 */
	public void setRightView(View v) 
	{
		mRightView.removeAllViews();
		if (v != null) 
		{
			v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.FILL_PARENT));
			mRightView.addView(v);
		}
	}
	
	public void setTitleView(View v)
	{
		// Replaces the default title TextView, so setTitle has no visible effect afterwards.
		mTitleView.removeAllViews();
		// v must already have a background. A LightingColorFilter with a white multiplier keeps
		// the original colours and adds the fixed tint on top.
		v.getBackground().setColorFilter(new LightingColorFilter(0xffffffff, 0xff153f68));
		v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				MtUtils.convertDIPToPixels(40,getContext())));
		mTitleView.addView(v);
	}
	
	public void setHeaderDrawable(Drawable d)
	{
		this.setBackgroundDrawable(d);
	}
}
