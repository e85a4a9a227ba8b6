/*
 * Stores scores for two exams, opens the summary list and checks the generated detail HTML. For
 * each exam that means the score difference sign, the bar widths, the mistake shares and the pie
 * data. The All Exams page must hold a target row and a portfolio row per exam, with its
 * placeholders filled.
 */
package com.galratix.PTExamTrack.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galratix.PTExamTrack.AppTestBase;
import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.PTExamTrackActivity;
import com.galratix.PTExamTrack.R;

import org.junit.Test;

public class SampleExamSummaryTest extends AppTestBase {

	/** Stores scores for exam 2 (above its target) and exam 5 (below it), then opens the list. */
	private SampleExamSummaryActivity openListWithTwoExams() {
		PTExamTrackActivity launcher = startApp();
		DBStore.getInstance().saveExamInformations("2", "3-4-2026", "3:45", "140", "150", "50", "20", "20", "10");
		DBStore.getInstance().saveExamInformations("5", "4-1-2026", "4:10", "130", "120", "80", "30", "30", "20");
		return clickAndOpen(launcher, launcher.findViewById(R.id.sample_exam_summary_btn), SampleExamSummaryActivity.class);
	}

	/**
	 * Opens the row at the given index and returns the HTML loaded into the detail WebView.
	 */
	private String openRow(SampleExamSummaryActivity list, int index) {
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.sample_exam_summary_rel);
		SampleExamSummaryDetailActivity detail = clickAndOpen(list, rows.getChildAt(index), SampleExamSummaryDetailActivity.class);
		return shadowOf((WebView) detail.findViewById(R.id.examSummaryWebview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void examRowShowsTargetSignBarScaleAndPieShares() {
		SampleExamSummaryActivity list = openListWithTwoExams();
		LinearLayout rows = (LinearLayout) list.findViewById(R.id.sample_exam_summary_rel);
		// One row per exam with scores, plus the closing All Exams row; exam 5 is titled "Online
		// Advantage - Exam 2".
		assertEquals(3, rows.getChildCount());
		assertEquals("Complete Study Guide - Sample Exam 2", ((TextView) rows.getChildAt(0)).getText().toString());
		assertEquals("All Exams", ((TextView) rows.getChildAt(2)).getText().toString());

		String above = openRow(list, 0);
		assertTrue(above.contains("(+10)"));
		// Exam 2 has 150 correct against a target of 140, giving (+10). Both bars keep their raw
		// widths of 150 and 140, and mistakes of 20, 20 and 10 out of 50 give 40%, 40% and 20%.
		assertTrue(above.contains("bar-blue.png\" width=\"150\""));
		assertTrue(above.contains("bar-purple.png\" width=\"140\""));
		assertTrue(above.contains("Academic (40%)") && above.contains("Decision Making (40%)") && above.contains("Test Taking (20%)"));
		assertTrue(above.contains("p.add(\"Test Taking\",10);"));

		String below = openRow(list, 1);
		assertTrue(below.contains("Online Advantage - Exam 2"));
		assertTrue(below.contains("(-10)"));
		// Exam 5 has 120 against 130, giving (-10). The widths 138 and 150 fit scaling by 150 over
		// the larger value: 120 × 150 / 130 ≈ 138.46. The shares 37.5%, 37.5% and 25% read 38, 38
		// and 24, so they still sum to 100.
		assertTrue(below.contains("bar-blue.png\" width=\"138\""));
		assertTrue(below.contains("bar-purple.png\" width=\"150\""));
		assertTrue(below.contains("Academic (38%)") && below.contains("Decision Making (38%)") && below.contains("Test Taking (24%)"));
	}

	@Test
	public void allExamsShowsATargetAndAPortfolioRowForEachExam() {
		String html = openRow(openListWithTwoExams(), 2);
		assertTrue(html.contains("<td align='center'>Complete Study Guide - Sample Exam 2</td><td align='center'>150</td><td align='center'>140</td><td align='center'>(+10)</td></tr>"));
		assertTrue(html.contains("<td align='center'>Online Advantage - Exam 2</td><td align='center'>120</td><td align='center'>130</td><td align='center'>(-10)</td></tr>"));
		assertTrue(html.contains("<td align='center'>Complete Study Guide - Sample Exam 2</td><td align='center'>50</td><td align='center'>20</td><td align='center'>20</td><td align='center'>10</td></tr>"));
		assertTrue(html.contains("<td align='center'>Online Advantage - Exam 2</td><td align='center'>80</td><td align='center'>30</td><td align='center'>30</td><td align='center'>20</td></tr>"));
		// Both placeholder markers must have been replaced in the finished page.
		assertTrue(!html.contains("#TARGETSCORE#") && !html.contains("#PORTFOLIOANALYSIS#"));
	}
}
