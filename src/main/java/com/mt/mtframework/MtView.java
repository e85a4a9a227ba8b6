package com.mt.mtframework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

/**
 * Base class for framework screens. Subclasses supply the inflation and appear/disappear
 * callbacks. The navigation controller is injected through setNavigationController, and setTitle
 * forwards to it only after that injection.
 */
public abstract class MtView extends LinearLayout
{

    public MtView(Context context,AttributeSet attrs)
    {
            super(context, attrs);
    }

    public MtView(Context context)
    {
            super(context);
    }
    
    public abstract void OnInflated();
    public abstract void viewWillAppear();
    public abstract void viewWillDisappear();
    
    protected MtNavigationController mNavigationController;

    public void setNavigationController(MtNavigationController n)
    {
            mNavigationController = n;
    }

    public boolean onBackKeyPressed()
    {	
    	// The default returns true; subclasses override it to handle the back key themselves.
    	return true;
    }


    public void setTitle(String sTitle)
    {
    	// Before a controller has been set, the title change is dropped.
    	if (mNavigationController != null)
    		mNavigationController.setTitle(sTitle);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {

    	// Returns false, adding no menu, unless a subclass overrides it.
    	return false;
    }


    public boolean onOptionsItemSelected(MenuItem item)
    {
    	
    	return false;
    }

    
   
}
