/*
 * Shows a loading screen, then replaces itself with the main menu. Each time it is about to
 * appear, it hides the navigation toolbar and posts a message to its own handler, delayed 3000 ms.
 * When the message arrives, `onLoadingTimerExpire` inflates `MainMenuView` and hands it to the
 * navigation controller. Pending messages are dropped when the view disappears or is detached, so
 * the switch cannot fire afterwards.
 */
package com.galratix.PTExamTrack;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.mt.mtframework.MtNavigationControllerActivity;
import com.mt.mtframework.MtUtils;
import com.mt.mtframework.MtView;

public class LoadingView extends MtView {
	public static final int	VIEW_RESOURCE_ID = R.layout.loading_view;

	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void	OnInflated() {
	}

	public void	viewWillAppear() {
		
		Message msg = new Message();
		// The empty message only acts as a timer tick; `handleMessage` ignores its contents.
		mTimerHandler.sendMessageDelayed(msg, 3000);
		
		mNavigationController.getToolBar().setVisibility(View.GONE);
	}

	public void	viewWillDisappear() {
		// Passing null removes every pending message and callback on this handler, cancelling the
		// switch.
		mTimerHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void	onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mTimerHandler.removeCallbacksAndMessages(null);
	}

	public void	onLoadingTimerExpire() {
		showMainMenuScreen();
	}
	
	private void	showMainMenuScreen() {
		// `getContext()` is cast to the navigation activity, so this view must be inflated with
		// that activity as its context.
		MainMenuView mainMenu = (MainMenuView)MtUtils.getViewFromXML((MtNavigationControllerActivity)getContext(), MainMenuView.VIEW_RESOURCE_ID);
		mNavigationController.setView(mainMenu);
	}
	
	private class TimerHandler extends Handler 
	{
		@Override
		public void handleMessage(Message msg) {
			onLoadingTimerExpire();
		}
	};
	
	/**
	 * Created during field initialisation with the no-argument `Handler` constructor, so it is
	 * bound to the `Looper` of the thread that builds the view.
	 */
	private TimerHandler	mTimerHandler = new TimerHandler();
}
