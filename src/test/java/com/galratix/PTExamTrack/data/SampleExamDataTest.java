/*
 * Drives the sample exam data screens: the list of bundled and user-added exams, the add-exam
 * screen, the detail page drawn in a WebView, and the entry screen. Each date, time and number
 * button on the entry screen opens an input activity whose result is handed back. Save checks run
 * in a fixed order: all fields filled, correct plus incorrect equals 200, then the three mistake
 * counts sum to the incorrect count. The first valid save inserts a row and a later one updates
 * it.
 */
package com.galratix.PTExamTrack.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galratix.PTExamTrack.AppTestBase;
import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SampleExamDataTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the add-exam screen from the exam7 button, types the name, presses Done and hands that
	 * screen's result back to the list, which is when a new row can appear.
	 */
	private void addExam(SampleExamDataActivity list, String name) {
		OtherExamActivity other = clickAndOpen(list, list.findViewById(R.id.ptexam_exam7_btn), OtherExamActivity.class);
		((EditText) other.findViewById(R.id.other_exam_name)).setText(name);
		other.findViewById(R.id.buttonDone).performClick();
		// Done finishes the add screen even for an empty name; whether a row is made is left to
		// the list.
		assertTrue(other.isFinishing());
		returnResult(list, other);
	}

	@Test
	public void listShowsTheNineBundledExamsAndEachAddedOneButNotAnEmptyName() {
		SampleExamDataActivity list = openFromMainMenu(R.id.sample_exam_data_btn, SampleExamDataActivity.class);
		assertEquals("Complete Study Guide - Sample Exam 1", text(list, R.id.ptexam_exam1_btn));
		assertEquals("Online Advantage - Exam 4", text(list, R.id.ptexam_exam8_btn));
		assertEquals("ACE - Practice Exam", text(list, R.id.ptexam_exam10_btn));

		addExam(list, "My own exam");
		// An empty name is sent too, but only the two named exams become rows, so the count below
		// is 2.
		addExam(list, "");
		addExam(list, "Another exam");
		LinearLayout added = (LinearLayout) list.findViewById(R.id.sample_data_custom_exam_lin);
		assertEquals(2, added.getChildCount());
		assertEquals("My own exam", ((TextView) added.getChildAt(0)).getText().toString());
		// The second named exam's row has view id 11, and opening it passes "11" as the exam id,
		// so the row id and the exam id match.
		assertEquals(11, added.getChildAt(1).getId());

		ExamDataActivity entry = clickAndOpen(list, added.getChildAt(1), ExamDataActivity.class);
		assertEquals("11", entry.getIntent().getStringExtra(ExamDataActivity.EXAMID_KEY));

		OtherExamActivity other = clickAndOpen(list, list.findViewById(R.id.ptexam_exam7_btn), OtherExamActivity.class);
		EditText name = (EditText) other.findViewById(R.id.other_exam_name);
		name.setText("Exam saved with Enter");
		// Enter in the name field saves like Done: the returned result adds a third row and no
		// dialog is shown.
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		returnResult(list, other);
		assertEquals(3, added.getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void detailIconOpensThatExamsPageWithItsImage() {
		SampleExamDataActivity list = openFromMainMenu(R.id.sample_exam_data_btn, SampleExamDataActivity.class);
		SampleExamDataDetailActivity detail = clickAndOpen(list, list.findViewById(R.id.ptexam_exam9_detail_btn), SampleExamDataDetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.load_summary_exam_web_view1);
		// The detail page is loaded with loadDataWithBaseURL; its HTML holds the exam's title, its
		// description and a drawable resource URL for the cover image.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("Review Book  Sample Exam"));
		assertTrue(html.contains("The sample exam at the back of the review book."));
		assertTrue(html.contains("file:///android_res/drawable/pt_bookcover_hires.png"));

		// Exam 9's title is changed in the database file through another connection. The exam10
		// detail button then shows the new title, so that button maps to exam_id 9 and the page
		// reads the title each time it opens.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DB_DIR, "userDB.zip").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE tblExamInfo SET title = 'ACE Practice Exam' WHERE exam_id = 9");
		db.close();
		detail = clickAndOpen(list, list.findViewById(R.id.ptexam_exam10_detail_btn), SampleExamDataDetailActivity.class);
		web = (WebView) detail.findViewById(R.id.load_summary_exam_web_view1);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("'bodytextlarge'>ACE Practice Exam</td>"));
	}

	/**
	 * Opens a numeric input screen from the given entry button, types the value, presses Done and
	 * returns its result to the entry screen.
	 */
	private void enterNumber(ExamDataActivity entry, int buttonId, String value) {
		NumericInputActivity input = clickAndOpen(entry, entry.findViewById(buttonId), NumericInputActivity.class);
		((EditText) input.findViewById(R.id.sample_data_numeric_edit_text)).setText(value);
		input.findViewById(R.id.buttonDone).performClick();
		returnResult(entry, input);
	}

	private void enterDateAndTime(ExamDataActivity entry) {
		DateExamTakenActivity date = clickAndOpen(entry, entry.findViewById(R.id.exam_data_date_btn), DateExamTakenActivity.class);
		((DatePicker) date.findViewById(R.id.date_exam_datepicker_text)).updateDate(2026, 2, 4);
		date.findViewById(R.id.buttonDone).performClick();
		returnResult(entry, date);

		TimeTakenExamActivity time = clickAndOpen(entry, entry.findViewById(R.id.exam_data_time_btn), TimeTakenExamActivity.class);
		((Spinner) time.findViewById(R.id.time_exam_hour)).setSelection(3);
		((Spinner) time.findViewById(R.id.time_exam_minute)).setSelection(45);
		shadowOf(Looper.getMainLooper()).idle();
		time.findViewById(R.id.buttonDone).performClick();
		returnResult(entry, time);
	}

	@Test
	public void eachFieldScreenReturnsItsValueToItsButton() {
		SampleExamDataActivity list = openFromMainMenu(R.id.sample_exam_data_btn, SampleExamDataActivity.class);
		ExamDataActivity entry = clickAndOpen(list, list.findViewById(R.id.ptexam_exam2_btn), ExamDataActivity.class);
		enterDateAndTime(entry);
		enterNumber(entry, R.id.exam_data_established_score_btn, "140");
		// Each button label is its caption, four spaces, then the returned value.
		assertEquals("Date exam taken    3-4-2026", text(entry, R.id.exam_data_date_btn));
		assertEquals("Time taken    3:45", text(entry, R.id.exam_data_time_btn));
		assertEquals("Target score    140", text(entry, R.id.exam_data_established_score_btn));

		// The numeric screen is titled for the field it edits, and its info button reveals help
		// text ending with the 200 rule.
		NumericInputActivity incorrect = clickAndOpen(entry, entry.findViewById(R.id.exam_data_incorrect_questions_btn), NumericInputActivity.class);
		assertEquals("Answered incorrectly", text(incorrect, R.id.titleText));
		incorrect.findViewById(R.id.sample_data_numeric_exam_info).performClick();
		assertEquals(View.VISIBLE, incorrect.findViewById(R.id.sample_data_numeric_info_text).getVisibility());
		assertTrue(text(incorrect, R.id.sample_data_numeric_info_text).endsWith("must equal 200."));
	}

	@Test
	public void saveRefusesBadScoresThenInsertsAndLaterUpdates() {
		SampleExamDataActivity list = openFromMainMenu(R.id.sample_exam_data_btn, SampleExamDataActivity.class);
		ExamDataActivity entry = clickAndOpen(list, list.findViewById(R.id.ptexam_exam1_btn), ExamDataActivity.class);
		Button save = (Button) entry.findViewById(R.id.buttonSave);
		enterDateAndTime(entry);
		enterNumber(entry, R.id.exam_data_established_score_btn, "140");
		enterNumber(entry, R.id.exam_data_correct_questions_btn, "150");
		enterNumber(entry, R.id.exam_data_incorrect_questions_btn, "40");
		enterNumber(entry, R.id.exam_data_academic_mistakes_btn, "20");
		enterNumber(entry, R.id.exam_data_decision_making_mistake_btn, "20");
		// Five of the six values are set and the test-taking count is missing, so save stops at
		// the fill check.
		save.performClick();
		assertEquals("Please fill all information", ShadowToast.getTextOfLatestToast());

		// Now 150 + 40 = 190, not 200, so the total rule fails next.
		enterNumber(entry, R.id.exam_data_test_taking_mistake_btn, "10");
		save.performClick();
		assertEquals("The number of questions answered correctly plus the number of questions answered incorrectly must equal 200.", ShadowToast.getTextOfLatestToast());

		// 150 + 50 = 200 passes, but 21 + 20 + 10 = 51 differs from 50, so the mistake rule fails
		// and nothing has been stored yet.
		enterNumber(entry, R.id.exam_data_incorrect_questions_btn, "50");
		enterNumber(entry, R.id.exam_data_academic_mistakes_btn, "21");
		save.performClick();
		assertEquals("The total number of academic, decision making, and test taking mistakes must equal the total number of questions answered incorrectly.", ShadowToast.getTextOfLatestToast());
		assertTrue(DBStore.getInstance().getExamData("1").isEmpty());

		// 20 + 20 + 10 = 50 matches, so save finishes the entry screen, and the list shows the
		// saved toast once it receives the result.
		enterNumber(entry, R.id.exam_data_academic_mistakes_btn, "20");
		save.performClick();
		assertTrue(entry.isFinishing());
		returnResult(list, entry);
		assertEquals("Data is saved.", ShadowToast.getTextOfLatestToast());
		assertEquals("150", DBStore.getInstance().getExamData("1").get(0).mCorrect);

		// Reopening exam 1 fills the buttons from the stored row. Then 160 + 40 = 200 and 10 + 20
		// + 10 = 40, so this save updates that row instead of adding a second one.
		ExamDataActivity again = clickAndOpen(list, list.findViewById(R.id.ptexam_exam1_btn), ExamDataActivity.class);
		assertEquals("Answered correctly    150", text(again, R.id.exam_data_correct_questions_btn));
		enterNumber(again, R.id.exam_data_correct_questions_btn, "160");
		enterNumber(again, R.id.exam_data_incorrect_questions_btn, "40");
		enterNumber(again, R.id.exam_data_academic_mistakes_btn, "10");
		again.findViewById(R.id.buttonSave).performClick();
		assertTrue(again.isFinishing());
		assertEquals(1, DBStore.getInstance().getExamData("1").size());
		assertEquals("160", DBStore.getInstance().getExamData("1").get(0).mCorrect);
	}
}
