package com.galratix.PTExamTrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** Starts every test on an empty database folder, and follows the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final File DB_DIR = new File("/data/data/com.galratix.PTExamTrack/databases/");

	@Before
	public void emptyDatabaseFolder() {
		File[] files = DB_DIR.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
		DBStore.removeInstance();
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
	}

	/** Runs the launcher past its loading screen and returns it showing the main menu. */
	protected PTExamTrackActivity startApp() {
		PTExamTrackActivity launcher = Robolectric.buildActivity(PTExamTrackActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return launcher;
	}

	/** Starts the app and opens the screen behind a main menu button. */
	protected <T extends Activity> T openFromMainMenu(int buttonId, Class<T> expected) {
		PTExamTrackActivity launcher = startApp();
		return clickAndOpen(launcher, launcher.findViewById(buttonId), expected);
	}

	/** Clicks a view and opens the activity that the click started. */
	protected <T extends Activity> T clickAndOpen(Activity from, View view, Class<T> expected) {
		view.performClick();
		return open(from, expected);
	}

	/** Opens the activity that `from` started last, with the intent it was given. */
	protected <T extends Activity> T open(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Hands the result that `callee` finished with back to `caller`. */
	protected void returnResult(Activity caller, Activity callee) {
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}
}
