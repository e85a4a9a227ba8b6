/*
 * Exercises the navigation controller behind the launcher. Pushed views go onto its flipper, and
 * the toolbar title follows the top view, falling back to the view below or the home title. Back
 * pops one view at a time until only the root is left, after which Back finishes the activity.
 */
package com.mt.mtframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galratix.PTExamTrack.AppTestBase;
import com.galratix.PTExamTrack.PTExamTrackActivity;

import org.junit.Test;

public class MtNavigationControllerTest extends AppTestBase {

	/** A screen that only counts how often it appears. */
	static class CountingView extends MtView {
		/**
		 * Incremented on each viewWillAppear, so a test can count how often the view came back to
		 * the top.
		 */
		int mAppeared;
		CountingView(Context c) { super(c); }
		public void OnInflated() {}
		public void viewWillAppear() { mAppeared++; }
		public void viewWillDisappear() {}
	}

	private static String title(MtNavigationController n) {
		return ((TextView) n.getToolBar().mTitleView.getChildAt(0)).getText().toString();
	}

	private static void pressBack(PTExamTrackActivity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void pushKeepsTitlesAndBackPopsUntilTheRootLetsTheActivityFinish() {
		PTExamTrackActivity launcher = startApp();
		MtNavigationController nav = ((MtNavigationControllerActivity) launcher).mNavigationController;
		assertEquals("PT Exam Track", title(nav));

		CountingView second = new CountingView(launcher);
		nav.pushView(second, true);
		second.setTitle("Second");
		CountingView third = new CountingView(launcher);
		// Third is pushed with no title, so the toolbar keeps the title of the view below it.
		nav.pushView(third, false);
		assertEquals("Second", title(nav));
		third.setTitle("Third");

		pressBack(launcher);
		assertEquals(2, nav.mFlipper.getChildCount());
		assertEquals("Second", title(nav));
		// Second appeared once when pushed and again when third was popped off it.
		assertEquals(2, second.mAppeared);
		pressBack(launcher);
		assertEquals("PT Exam Track", title(nav));
		assertFalse(launcher.isFinishing());

		// With only the root left, Back reaches the activity, which finishes.
		pressBack(launcher);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void untitledViewPushedOverAnUntitledRootKeepsTheHomeTitle() {
		PTExamTrackActivity launcher = startApp();
		MtNavigationController nav = ((MtNavigationControllerActivity) launcher).mNavigationController;
		// setView swaps the root for an untitled view; the home title set afterwards fills in for
		// it and for the untitled view pushed on top.
		nav.setView(new CountingView(launcher));
		launcher.setHomeTitle("Home");
		nav.pushView(new CountingView(launcher), true);
		assertEquals("Home", title(nav));
		pressBack(launcher);
		assertEquals(1, nav.mFlipper.getChildCount());
		assertEquals("Home", title(nav));
	}
}
