/*
 * Hosts an MtNavigationController as the whole content view, created by setNavigationContent, and
 * routes the back key and the options menu to it; the menu calls return false while no controller
 * exists.
 */
package com.mt.mtframework;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class MtNavigationControllerActivity extends Activity {
	
	MtNavigationController mNavigationController;

	 @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
	     if(keyCode == KeyEvent.KEYCODE_BACK)
	     {
	    	 // setNavigationContent must have run, since the controller is used here without a
	    	 // null check; a false result returns without calling super, which skips the default
	    	 // back handling.
	    	 if(mNavigationController.processBackKey()==false)
	    		 return false;
	     }
	      
	     
	     return super.onKeyDown(keyCode, event);
	}
	 
	public void setNavigationContent(MtView view)
	{
		// Each call builds a new controller and discards the previous stack; setHomeTitle does
		// nothing until this has run.
		mNavigationController = new MtNavigationController(this);
		mNavigationController.setView(view);
		super.setContentView(mNavigationController.getContent());
	}
	
	public void setHomeTitle(String sTitle) 
	{
		if(mNavigationController != null)
			mNavigationController.setHomeTitle(sTitle);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if(mNavigationController != null)
			return mNavigationController.onCreateOptionsMenu(menu);
		else
			return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(mNavigationController != null)
			return mNavigationController.onOptionsItemSelected(item);
		else
			return false;
	}
}
