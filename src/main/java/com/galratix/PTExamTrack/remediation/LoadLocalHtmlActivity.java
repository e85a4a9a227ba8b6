/*
 * Displays a bundled HTML asset in a WebView under a caller-supplied title, and for one asset also
 * offers to mail a summary of every recorded exam. Launch goes through navigateToWebViewActivity,
 * which passes the asset name and title as extras that onCreate reads back. For the lifeline page,
 * the send button queries DBStore for exam results and builds two sets of table rows. It
 * substitutes them into the AllExamSummary.htm template, writes the result to a file in the
 * external cache directory and offers that file through an ACTION_SEND chooser.
 */
package com.galratix.PTExamTrack.remediation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.PTEDataHolder;
import com.galratix.PTExamTrack.R;
import com.mt.mtframework.MtUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LoadLocalHtmlActivity extends Activity {

    /**
     * These extra keys are shared by navigateToWebViewActivity, which writes them, and onCreate,
     * which reads them.
     */
    public static final String FILENAME_KEY = "filename_key";
    public static final String TITLE_KEY = "title_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_local_html_activity);

        Intent intent = getIntent();
        String fileName = intent.getStringExtra(FILENAME_KEY);
        String title = intent.getStringExtra(TITLE_KEY);

        final TextView textViewTitle = (TextView)findViewById(R.id.titleText);
        textViewTitle.setText(title);

        // Only the asset named exactly "remediation_lifeline.htm" gets the send button made
        // visible and wired; other pages keep the layout's setting for it.
        if(fileName.equals("remediation_lifeline.htm")) {
            Button sendDataButton = (Button)findViewById(R.id.buttonSendData);
            sendDataButton.setVisibility(View.VISIBLE);
            sendDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAllExamSummaryHtmlString();
                }
            });
        }

        final WebView webView = (WebView)findViewById(R.id.remediationWebview);
        final AssetManager mgr = getAssets();
        String sHTML=null;
        // The asset is read whole into a string, and try-with-resources closes the stream. On an
        // IOException, sHTML is left null.
        try (InputStream in = mgr.open(fileName, AssetManager.ACCESS_BUFFER)) {
            sHTML = MtUtils.StreamToString(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        webView.getSettings().setJavaScriptEnabled(true);

        // The asset-folder base URL lets relative links and images in the page resolve to other
        // files among the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/",sHTML,"text/html","utf-8",null);
    }

    /******************************************************************************************
     * Method: onBackPressed - When the hardware back button is pressed, we override the default
     * functionality to also perform our transition animation - sliding left-to-right
     * Parameters: None
     * Returns: Void
     *******************************************************************************************/
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.enter_left_to_right, R.anim.leave_left_to_right);
    }

    public void getAllExamSummaryHtmlString()
    {
        // Implicit join on exam_id: one row for each tblExamData entry whose exam also has a
        // tblExamInfo row.
        String sQuery = "SELECT ed.exam_id, ed.exam_date, ed.time_taken, ed.target_score, ed.answered_correctly, ed.answered_incorrectly," +
                " ed.academic_mistakes, ed.decision_mistakes, ed.test_mistakes, em.title" +
                " FROM tblExamData AS ed, tblExamInfo AS em" +
                " WHERE ed.exam_id=em.exam_id";

        ArrayList<PTEDataHolder> dataList = DBStore.getInstance().getExamDataWithQuery(sQuery);
        String sTargetRows = "";
        String sPortfolioRows = "";

        // y is fixed at the last index before the loop starts. An empty list runs no iterations,
        // so both placeholders are later replaced with empty text.
        for (int x=0 , y = dataList.size()-1; x <= y; x++)
        {
            // Escape single quotes so the id cannot break out of the SQL literal
            String sExamId = dataList.get(x).mExamId == null ? null : dataList.get(x).mExamId.replace("'", "''");
            // A separate lookup for each exam supplies its title, and the title is taken from the
            // first matching row.
            ArrayList<PTEDataHolder> examData = DBStore.getInstance().getExamInfo(String.format("SELECT isUserAdded,image_name,exam_id,title,description,retail_price," +
                    "company,website,phone_no,other_info, author, access_period FROM tblExamInfo WHERE exam_id LIKE '%s'", sExamId));
            String sExamDate = dataList.get(x).mExamDate;
            String sExamTime = dataList.get(x).mTimeTaken;
            String sTargetScore = dataList.get(x).mTargetScore;
            String sCorrectAns = dataList.get(x).mCorrect;
            String sIncorrectAns = dataList.get(x).mInCorrect;
            String sAcademicMistakes = dataList.get(x).mAcademic;
            String sDecisionMistakes = dataList.get(x).mDecision;
            String sTestMistakes = dataList.get(x).mTestTaking;
            String sExamName = examData.get(0).mTitle;

          /* TargetScore */
            String sHtmlTarget0 = String.format("<tr><td align='center'>%s</td>",sExamDate);
            String sHtmlTarget1 = String.format("<td align='center'>%s</td>",sExamTime);
            String sHtmlTarget2 = String.format("<td align='center'>%s</td>",sExamName);
            String sHtmlTarget3 = String.format("<td align='center'>%s</td>",sCorrectAns);
            String sHtmlTarget4 = String.format("<td align='center'>%s</td>",sTargetScore);
            // Both counts must parse as integers. With 150 correct and a target of 140, the
            // difference is 10 and the cell shows "(+10)". With 130 correct it is -10 and the
            // prefix is empty, since %d prints the minus itself, giving "(-10)". Zero gives
            // "(+0)".
            int nDiffrence = Integer.parseInt(sCorrectAns) - Integer.parseInt(sTargetScore);

            String sHtmlTarget5 = String.format("<td align='center'>(%s%d)</td></tr>",nDiffrence < 0 ? "":"+", nDiffrence);
           /*Portfolio */
            String sHtmlPortfolio0 = String.format("<tr><td align='center'>%s</td>",sExamDate);
            String sHtmlPortfolio1 = String.format("<td align='center'>%s</td>",sExamTime);
            String sHtmlPortfolio2 = String.format("<td align='center'>%s</td>",sExamName);
            String sHtmlPortfolio3 = String.format("<td align='center'>%s</td>",sIncorrectAns);
            String sHtmlPortfolio4 = String.format("<td align='center'>%s</td>",sAcademicMistakes);
            String sHtmlPortfolio5 = String.format("<td align='center'>%s</td>",sDecisionMistakes);
            String sHtmlPortfolio6 = String.format("<td align='center'>%s</td></tr>",sTestMistakes);

            // The target row holds date, time, title, correct count, target and the signed
            // difference. The portfolio row holds date, time, title, incorrect count and the three
            // mistake counts.
            String sHtmlTarget = String.format("%s%s%s%s%s%s",sHtmlTarget0,sHtmlTarget1,sHtmlTarget2,sHtmlTarget3,sHtmlTarget4,sHtmlTarget5);
            String sHtmlPortfolio = String.format("%s%s%s%s%s%s%s",sHtmlPortfolio0,sHtmlPortfolio1,sHtmlPortfolio2,sHtmlPortfolio3,sHtmlPortfolio4,sHtmlPortfolio5,sHtmlPortfolio6);

            // Rows are appended in query order, so each table lists exams in the order DBStore
            // returned them.
            sTargetRows = String.format("%s%s",sTargetRows,sHtmlTarget);
            sPortfolioRows = String.format("%s%s",sPortfolioRows,sHtmlPortfolio);
        }

        final AssetManager mgr = getAssets();
        String sSummaryHtml="";
        try (InputStream in = mgr.open("AllExamSummary.htm", AssetManager.ACCESS_BUFFER)) {
            String sHTML = MtUtils.StreamToString(in);
            // Each placeholder is replaced wherever it occurs. If the template can't be read,
            // sSummaryHtml stays empty, and an empty file is still written and offered.
            sSummaryHtml = sHTML.replace("#TARGETSCORE#", sTargetRows).replace("#PORTFOLIOANALYSIS#", sPortfolioRows);
        } catch (IOException e) {
            e.printStackTrace();
        }

        File outputDir = getExternalCacheDir();
        File[] files = outputDir.listFiles();

        // Removes at most one earlier summary file, the first whose path contains the prefix,
        // before a new one is made.
        for(File file : files){
            if(file.getPath().contains("email_exam_summary")){
                file.delete();
                break;
            }
        }

        File outputFile =null;
        try {
            // createTempFile inserts a generated string between prefix and suffix, so each call
            // yields a new name. Earlier files can therefore only be found by the prefix search
            // above.
            outputFile = File.createTempFile("email_exam_summary", ".html",outputDir );

            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                // getBytes() encodes with the platform default charset.
                out.write(sSummaryHtml.getBytes());
            }
        } catch (IOException e) {
            // Without a written file there is nothing to attach, so no mail is offered.
            Log.e("BROKEN", "Could not write file " + e.getMessage());
            return;
        }

        final Uri fileUri = Uri.fromFile(outputFile);

        // The send intent carries the subject, an empty body and the summary file as EXTRA_STREAM.
        // Its text/html type decides which apps the chooser lists.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Exam Results - PTExamTrack Android Application");
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(""));
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        try {
            // A chooser is always shown rather than a default app. A failure to start it is only
            // logged, so the user sees nothing.
            startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
        } catch (Exception e) {
            Log.e("LoadLocalHtmView", e.getMessage());
            Log.e("LoadLocalHtmView", e.toString());
        }
    }

    /******************************************************************************************
     * Method: navigateToWebViewActivity - Static method to perform the initial launch
     * of this activity from anywhere else
     * Parameters:
     * @param context - The context (typically, the calling activity)
     * @param fileName - The .htm filename of the local asset that this class will load into a webview
     * @param title - The title to be displayed in the title bar
     * Returns: Void
     *******************************************************************************************/
    public static void navigateToWebViewActivity(final Context context, final String fileName, final String title) {
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // throws ClassCastException before the launch.
        Intent intent = new Intent(context, LoadLocalHtmlActivity.class);
        intent.putExtra(FILENAME_KEY, fileName);
        intent.putExtra(TITLE_KEY, title);
        Activity activity = (Activity)context;
        activity.startActivity(intent);
        // Forward navigation slides right-to-left, matching the left-to-right slide played in
        // onBackPressed.
        activity.overridePendingTransition(R.anim.enter_right_to_left, R.anim.leave_right_to_left);
    }
}
