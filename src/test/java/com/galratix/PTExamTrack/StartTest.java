/*
 * Follows the launcher's first screens. A loading view shows with the toolbar hidden, then about
 * three seconds later the main menu shows with the toolbar and the app title, and the about button
 * starts AboutAppActivity.
 */
package com.galratix.PTExamTrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galratix.PTExamTrack.about.AboutAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTestBase {

	@Test
	public void launcherShowsLoadingThenMainMenuThatOpensAbout() {
		PTExamTrackActivity launcher = Robolectric.buildActivity(PTExamTrackActivity.class).setup().get();
		// The navigation container is the content root's first child; its child 0 is the toolbar
		// and child 1 the flipper holding the screens.
		ViewGroup navigation = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		ViewFlipper flipper = (ViewFlipper) navigation.getChildAt(1);
		assertTrue(flipper.getCurrentView() instanceof LoadingView);
		assertEquals(View.GONE, navigation.getChildAt(0).getVisibility());

		// At 2900 ms the loading view is still current; the next 100 ms reaches the three-second
		// mark and the flip to the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(flipper.getCurrentView() instanceof LoadingView);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		assertTrue(flipper.getCurrentView() instanceof MainMenuView);
		View toolBar = navigation.getChildAt(0);
		assertEquals(View.VISIBLE, toolBar.getVisibility());
		// The title text is the first child of the toolbar's second child.
		TextView title = (TextView) ((ViewGroup) ((ViewGroup) toolBar).getChildAt(1)).getChildAt(0);
		assertEquals("PT Exam Track", title.getText().toString());

		clickAndOpen(launcher, launcher.findViewById(R.id.about_app_rel), AboutAppActivity.class);
	}
}
