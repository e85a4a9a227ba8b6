/*
 * Renders exam score reports in a WebView by filling placeholder markers in an HTML template read
 * from assets. onCreate reads the exam id and template name from the launching Intent and loads
 * that exam's score record and info row. It then picks one of two builders by template name: a
 * single exam's target-score table, bar graph and mistake-type pie chart, or one table row per
 * stored exam. Both builders replace the template's markers with generated HTML, enable JavaScript
 * and load the page with the asset folder as base URL. mExamData and mScoreExamData are fields
 * shared between onCreate and the builders.
 */
package com.galratix.PTExamTrack.summary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.PTEDataHolder;
import com.galratix.PTExamTrack.R;
import com.mt.mtframework.MtUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SampleExamSummaryDetailActivity extends Activity {
	public static final String EXAM_ID_KEY = "exam_id_key";
	public static final String FILENAME_KEY = "filename_key";
	private WebView mWebView;
	private int mExamID;
	private String mFilename;
	private ArrayList<PTEDataHolder> mExamData, mScoreExamData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sample_exam_summary_detail_activity);

		Intent intent = getIntent();
		// Falls back to -1 when the launching Intent carries no exam id.
		mExamID = intent.getIntExtra(EXAM_ID_KEY, -1);
		mFilename = intent.getStringExtra(FILENAME_KEY);
		mWebView = (WebView)findViewById(R.id.examSummaryWebview);

		mScoreExamData = DBStore.getInstance().getExamData(String.valueOf(mExamID));
		// LIKE is given the id text with no wildcards, so it only matches an exam_id equal to that
		// text.
		mExamData = DBStore.getInstance().getExamInfo(
				String.format("SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo WHERE exam_id LIKE '%s'",
						String.valueOf(mExamID)));

		// Any other file name leaves the WebView without content.
		if (mFilename.equals("ExamSummary.htm"))
			loadSelectedExamSummary();
		else if (mFilename.equals("AllExamSummary.htm"))
			getAllExamSummaryHtmlString();
	}

	private void loadSelectedExamSummary() {
		// Every get(0) below assumes at least one score record and one info row exist for mExamID.
		mScoreExamData = DBStore.getInstance().getExamData(String.valueOf(mExamID));

		//Target Score
		String sHtmlText0 = "<b>(Best view in landscape)</b><br><br>";
		String sHtmlText1 ="<b>Target Score</b><br><br><table width=\"100%%\" cellpadding=\"2\" cellspacing=\"0\" border=\"1\" style=\"border-collapse:collapse;\" class=\"bodytext\">";
		String sHtmlText2 = "<tr style=\"background-color:#666666;\" class=\"whitetext\"><td></td><td align='center'><b>Score</b></td><td align='center'><b>Target Score</b></td><td align='center'><b>(+/-)</b></td></tr>";

		// Difference is correct minus target, for example 70 - 75 = -5. The minus sign comes from
		// the int itself, so only zero or positive values get an explicit "+", giving "-5" or
		// "+5".
		int targetDifference = Integer.parseInt(mScoreExamData.get(0).mCorrect)
				- Integer.parseInt(mScoreExamData.get(0).mTargetScore);

		String strTargetDifference;
		if (targetDifference < 0)
			strTargetDifference = "";
		else
			strTargetDifference = "+";
		strTargetDifference += targetDifference;
		String sHtmlText3 = String.format(
				"<tr><td align='center' width='40%%'>%s</td><td align='center' width='20%%'>%s</td><td align='center' width='20%%'>%s</td><td align='center' width='20%%'>(%s)</td></tr></table>",
				mExamData.get(0).mTitle, mScoreExamData.get(0).mCorrect, mScoreExamData.get(0).mTargetScore, strTargetDifference);

		String sHtmlText4 = String.format(
				"<p>&nbsp;</p><b>Score - %s</b><br><br><table align=\"center\" cellspacing=\"0\" cellpadding=\"0\" summary=\"Target Score\" id=\"bargraph\" width=\"300px\">",
				mExamData.get(0).mTitle);

		// Bar widths in pixels: the larger value gets 150 and the smaller is scaled by integer
		// division. Target 80 with correct 60 gives a score bar of 60*150/80 = 112 and a target
		// bar of 150; equal values give 150 for both.
		int nScoreWeight = 150, nTargetWeight = 150;
		if (Integer.parseInt(mScoreExamData.get(0).mTargetScore)
				> Integer.parseInt(mScoreExamData.get(0).mCorrect)) {
			nScoreWeight = (Integer.parseInt(mScoreExamData.get(0).mCorrect) * nTargetWeight)
					/ Integer.parseInt(mScoreExamData.get(0).mTargetScore);
		} else {
			nTargetWeight = (Integer.parseInt(mScoreExamData.get(0).mTargetScore) * nScoreWeight)
					/ Integer.parseInt(mScoreExamData.get(0).mCorrect);
		}
		String sHtmlText5 = String.format(
				"<tr><td width='30%%' style='border-right:1px solid #e5e5e5; border-bottom:1px solid #e5e5e5; border-top:1px solid #e5e5e5'>Score</td><td class=\"value\" style='border-bottom:1px solid #e5e5e5;'><img src=\"bar-blue.png\" width=\"%d\" height=\"40\" />%d</td></tr>",
				nScoreWeight, Integer.parseInt(mScoreExamData.get(0).mCorrect));
		String sHtmlText6 = String.format(
				"<tr><td style='border-right:1px solid #e5e5e5; border-bottom:1px solid #e5e5e5;'>Target Score</td><td class=\"value\"><img src=\"bar-purple.png\" width=\"%d\" height=\"40\" />%d</td></tr></table>",
				nTargetWeight, Integer.parseInt(mScoreExamData.get(0).mTargetScore));


		//Portfolio Score
		String sHtmlText7= "<p>&nbsp;</p><b>Portfolio Score</b><br><br><table width=\"100%\" cellpadding=\"2\" cellspacing=\"0\" border=\"1\" style=\"border-collapse:collapse;\" class=\"bodytext\">";
		String sHtmlText8 = "<tr style=\"background-color:#666666;\" class=\"whitetext\"><td></td><td align='center'><b>Incorrect Items</b></td><td align='center'><b>Academic</b></td><td align='center'><b>Decision Making</b></td><td align='center'><b>Test Taking</b></td></tr>";
		String sHtmlText9 = String.format(
				"<tr><td align='center'>%s</td><td align='center'>%s</td><td align='center'>%s</td><td align='center'>%s</td><td align='center'>%s</td></tr></table>",
				mExamData.get(0).mTitle, mScoreExamData.get(0).mInCorrect, mScoreExamData.get(0).mAcademic,
				mScoreExamData.get(0).mDecision, mScoreExamData.get(0).mTestTaking);
		// Joins the ten fragments in order into the text for the #EXAMSUMMARY# marker; the pie
		// chart is built separately for #PIECHART#.
		String sHtmlText = String.format("%s%s%s%s%s%s%s%s%s%s", sHtmlText0, sHtmlText1, sHtmlText2, sHtmlText3, sHtmlText4,
				sHtmlText5, sHtmlText6, sHtmlText7, sHtmlText8, sHtmlText9);


		String sPieChart0 = String.format("<b>Portfolio - %s</b>", mExamData.get(0).mTitle);
		// The inline script needs a pie constructor available in the page; it adds three slices
		// from the mistake counts and draws them into the pieCanvas div.
		String sPieChart1 ="<table><tr><td><div id=\"pieCanvas\" style=\"overflow:auto; position:relative; height:330px; width:200px;\"></div><script>var p = new pie();";
		String sPieChart2 = String.format("p.add(\"Academic\",%s);", mScoreExamData.get(0).mAcademic);
		String sPieChart3 = String.format("p.add(\"Decision Making\",%s);", mScoreExamData.get(0).mDecision);
		String sPieChart4 = String.format("p.add(\"Test Taking\",%s);", mScoreExamData.get(0).mTestTaking);
		String sPieChart5 = String.format("p.render(\"pieCanvas\", \"Pie Graph\")");
		String sPieChart6 ="</script></td><td valign=\"top\" style=\"padding-top:35px;\"><table class=\"bodytext\" cellpadding=\"5\" cellspacing=\"0\" border=\"1\" style=\"border-collapse:collapse; border-color:#ffffff;\">";

		// Each share is rounded to a whole percent of the incorrect items. For example, 20
		// incorrect with 8 academic gives 40, and 5 decision-making mistakes gives 25.
		float fAcademicPer = Math.round((Float.parseFloat(mScoreExamData.get(0).mAcademic)/Float.parseFloat(mScoreExamData.get(0).mInCorrect))*100.0);
		float fDecisionMakingPer = Math.round((Float.parseFloat(mScoreExamData.get(0).mDecision)/Float.parseFloat(mScoreExamData.get(0).mInCorrect))*100.0);
		// Test Taking takes the remainder (35 in that example), so the three legend values add up
		// to 100, or are all 0 when there are no incorrect items.
		float fTestTakingPer = Integer.parseInt(mScoreExamData.get(0).mInCorrect) == 0 ? 0 : (float) Math.round(100.0 - (fAcademicPer+fDecisionMakingPer));

		// %.0f prints the rounded share with no decimals and %% prints a literal percent sign,
		// giving "Academic (40%)".
		String sPieChart7 = String.format("<tr><td><img src=\"Blue-Square.png\" width=\"20\" height=\"20\"></td><td>Academic (%.0f%%)</td></tr>", fAcademicPer);
		String sPieChart8 = String.format("<tr><td><img src=\"Green-Square.png\" width=\"20\" height=\"20\"></td><td>Decision Making (%.0f%%)</td></tr>", fDecisionMakingPer);
		String sPieChart9 = String.format("<tr><td><img src=\"Orange-Square.png\" width=\"20\" height=\"20\"></td><td>Test Taking (%.0f%%)</td></tr></table>",fTestTakingPer);
		String sPieChart = String.format("%s%s%s%s%s%s%s%s%s%s",sPieChart0,sPieChart1,sPieChart2,sPieChart3,sPieChart4,
				sPieChart5,sPieChart6,sPieChart7,sPieChart8,sPieChart9);

		AssetManager mgr = getAssets();
		// try-with-resources closes the asset stream. An IOException is only printed, so the
		// WebView stays empty when the template cannot be read.
		try (InputStream in = mgr.open(mFilename, AssetManager.ACCESS_BUFFER)) {
			String sHTML = MtUtils.StreamToString(in);
			// String.replace swaps every occurrence of each marker, not only the first.
			String sPageHtml = sHTML.replace("#EXAMSUMMARY#", sHtmlText).replace("#PIECHART#", sPieChart);

			mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			mWebView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
			mWebView.getSettings().setJavaScriptEnabled(true);
			// The asset base URL lets relative references such as bar-blue.png and the square
			// legend images load from the app's assets.
			mWebView.loadDataWithBaseURL("file:///android_asset/", sPageHtml, "text/html", "utf-8", null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String getAllExamSummaryHtmlString() {
		// The join yields one row per stored score record, each paired with its exam-info row
		// through exam_id.
		String query = "SELECT ed.exam_id, ed.exam_date, ed.time_taken, ed.target_score, ed.answered_correctly, ed.answered_incorrectly, ed.academic_mistakes, ed.decision_mistakes, ed.test_mistakes, em.title FROM tblExamData AS ed, tblExamInfo AS em WHERE ed.exam_id=em.exam_id";
		ArrayList<PTEDataHolder> dataList = DBStore.getInstance().getExamDataWithQuery(query);

		// Row accumulators; when the query returns no records, both markers are replaced with
		// empty text.
		String targetRows = "";
		String portfolioRows = "";
		int y = dataList.size() -1;
		for (int x = 0; x <= y; ++x) {
			// Each iteration overwrites the mExamData field with that exam's info row, so after
			// the loop it holds the info for the last record.
			mExamData = DBStore.getInstance().getExamInfo(
					String.format("SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo WHERE exam_id LIKE '%s'",
							dataList.get(x).mExamId));

			String examDate = dataList.get(x).mExamDate;
			String examTime = dataList.get(x).mTimeTaken;
			String targetScore = dataList.get(x).mTargetScore;
			String correctAns = dataList.get(x).mCorrect;
			String incorrectAns = dataList.get(x).mInCorrect;
			String academicMistakes = dataList.get(x).mAcademic;
			String decisionMistakes = dataList.get(x).mDecision;
			String testMistakes = dataList.get(x).mTestTaking;
			String examName = mExamData.get(0).mTitle;

			String htmlTarget0 = String.format("<tr><td align='center'>%s</td>", examDate);
			String htmlTarget1 = String.format("<td align='center'>%s</td>", examTime);
			String htmlTarget2 = String.format("<td align='center'>%s</td>", examName);
			String htmlTarget3 = String.format("<td align='center'>%s</td>", correctAns);
			String htmlTarget4 = String.format("<td align='center'>%s</td>", targetScore);

			int diffrence = Integer.parseInt(correctAns) - Integer.parseInt(targetScore);
			// Same sign rule as the single-exam table: 80 correct against 75 target gives "(+5)",
			// and an equal score gives "(+0)".
			String htmlTarget5 = String.format("<td align='center'>(%s%d)</td></tr>",(diffrence < 0 ? "" : "+"), diffrence);

			String htmlPortfolio0 = String.format("<tr><td align='center'>%s</td>", examDate);
			String htmlPortfolio1 = String.format("<td align='center'>%s</td>", examTime);
			String htmlPortfolio2 = String.format("<td align='center'>%s</td>", examName);
			String htmlPortfolio3 = String.format("<td align='center'>%s</td>", incorrectAns);
			String htmlPortfolio4 = String.format("<td align='center'>%s</td>", academicMistakes);
			String htmlPortfolio5 = String.format("<td align='center'>%s</td>", decisionMistakes);
			String htmlPortfolio6 = String.format("<td align='center'>%s</td></tr>", testMistakes);

			String htmlTarget = String.format("%s%s%s%s%s%s",htmlTarget0, htmlTarget1, htmlTarget2, htmlTarget3, htmlTarget4, htmlTarget5);
			String htmlPortfolio = String.format("%s%s%s%s%s%s%s",htmlPortfolio0, htmlPortfolio1, htmlPortfolio2, htmlPortfolio3, htmlPortfolio4, htmlPortfolio5, htmlPortfolio6);

			// append this exam's rows to the accumulated table rows
			targetRows = String.format("%s%s",targetRows, htmlTarget);
			portfolioRows = String.format("%s%s",portfolioRows, htmlPortfolio);
		}

		AssetManager mgr = getAssets();
		try (InputStream in = mgr.open(mFilename, AssetManager.ACCESS_BUFFER)) {
			String sHTML = MtUtils.StreamToString(in);
			// Target rows fill #TARGETSCORE# and mistake-breakdown rows fill #PORTFOLIOANALYSIS#,
			// keeping the two tables in the same record order.
			String sPageHtml = sHTML.replace("#TARGETSCORE#", targetRows).replace("#PORTFOLIOANALYSIS#", portfolioRows);
			mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			mWebView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.loadDataWithBaseURL("file:///android_asset/", sPageHtml, "text/html", "utf-8", null);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The page is delivered through the WebView, so the returned string is always empty and
		// onCreate ignores it.
		return "";
	}

	@Override
	public void onBackPressed() {
		// Finishes first and then applies the left-to-right slide, matching the back animation of
		// the list screen.
		finish();
		overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
	}
}
