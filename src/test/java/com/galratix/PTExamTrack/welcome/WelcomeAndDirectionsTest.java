/*
 * Saves a first and last name on the welcome screen, confirms the success dialog, and checks that
 * the screen closes and shows the stored names when opened again. A second round with another last
 * name shows that saving again replaces the earlier name.
 */
package com.galratix.PTExamTrack.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.galratix.PTExamTrack.AppTestBase;
import com.galratix.PTExamTrack.PTExamTrackActivity;
import com.galratix.PTExamTrack.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WelcomeAndDirectionsTest extends AppTestBase {

	private static EditText field(WelcomeAndDirectionsActivity a, int id) {
		return (EditText) a.findViewById(id);
	}

	@Test
	public void saveKeepsTheNamesAndOkClosesTheScreen() {
		PTExamTrackActivity launcher = startApp();
		WelcomeAndDirectionsActivity welcome = clickAndOpen(launcher, launcher.findViewById(R.id.main_menu_welcome_btn), WelcomeAndDirectionsActivity.class);
		// On an empty database folder the fields start empty.
		assertEquals("", field(welcome, R.id.welcome_direction_first_name).getText().toString());

		for (String last : new String[] {"Smith", "Jones"}) {
			field(welcome, R.id.welcome_direction_first_name).setText("Ann");
			field(welcome, R.id.welcome_direction_last_name).setText(last);
			welcome.findViewById(R.id.welcome_direction_save_btn).performClick();
			AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("User info added successfully.", shadowOf(box).getMessage().toString());
			// Pressing OK and idling the looper lets the dialog's handler run, and that finishes
			// the welcome screen.
			box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(welcome.isFinishing());

			// A fresh screen reads the saved names back, so the second round's last name shows the
			// earlier one was overwritten.
			welcome = clickAndOpen(launcher, launcher.findViewById(R.id.main_menu_welcome_btn), WelcomeAndDirectionsActivity.class);
			assertEquals("Ann", field(welcome, R.id.welcome_direction_first_name).getText().toString());
			assertEquals(last, field(welcome, R.id.welcome_direction_last_name).getText().toString());
		}
	}
}
