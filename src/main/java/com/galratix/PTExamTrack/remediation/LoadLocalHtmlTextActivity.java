/*
 * Shows one remediation page picked by the file name passed in the launching intent, under a title
 * from the same intent. Known page names are built from string resources, and some add bullet rows
 * below the text. Any other name is read from the app's assets as HTML. The lifeline page also
 * shows a button that builds an exam summary from the database, fills an HTML template, writes it
 * to the external cache and offers it to a mail app. navigateToWebViewActivity sets both extras
 * and starts this screen with a slide animation.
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
import android.widget.Button;
import android.widget.LinearLayout;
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

public class LoadLocalHtmlTextActivity extends Activity
{
	/**
	 * Intent extra keys that navigateToWebViewActivity writes and onCreate reads.
	 */
	public static final String FILENAME_KEY = "filename_key";
	public static final String TITLE_KEY = "title_key";
	
	// Container for the bullet points
	private LinearLayout bulletContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_local_html_text_activity);
		
		// Retrieve the parameters
		Intent intent = getIntent();
		// The file name must be present, because equals is called on it below. A missing
		// FILENAME_KEY extra throws before any content is shown.
		String fileName = intent.getStringExtra(FILENAME_KEY);
		String title = intent.getStringExtra(TITLE_KEY);
		
		// Set title
		TextView textViewTitle = (TextView) findViewById(R.id.titleText);
		textViewTitle.setText(title);
		
		// Special case for the "LifeLine" screen
		if (fileName.equals("remediation_lifeline.htm")) {
			// The send button is made visible and wired up only for the lifeline page.
			Button sendDataButton = (Button) findViewById(R.id.buttonSendData);
			sendDataButton.setVisibility(View.VISIBLE);
			sendDataButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking runs the whole summary build, file write and mail chooser inside
					// the click handler.
					LoadLocalHtmlTextActivity.this.getAllExamSummaryHtmlString();
				}
			});
		}
		
		// Page content
		TextView textView = (TextView) findViewById(R.id.remediationTextView);
		
		// This must be assigned before any addBullet call, because addBullet appends to this
		// container.
		bulletContainer = (LinearLayout) findViewById(R.id.bulletContainer);
		
		// Names are matched exactly. A matched name renders string resources and never opens the
		// asset of that name.
		if (fileName.equals("remediation_time.htm")) {
			textView.setText(Html.fromHtml(getString(R.string.remediation_time_text1)));
			addBullet(R.string.remediation_time_point1);
			addBullet(R.string.remediation_time_point2);
			addBullet(R.string.remediation_time_point3);
			addBullet(R.string.remediation_time_point4);
			addBullet(R.string.remediation_time_point5);
		} else if (fileName.equals("remediation_scores.htm")) {
			textView.setText(Html.fromHtml(getString(R.string.remediation_scores_text1)));
		} else if (fileName.equals("remediation_portfolio.htm")) {
			textView.setText(Html.fromHtml(getString(R.string.remediation_portfolio_text1)));
		} else if (fileName.equals("remediation_academic.htm")) {
			textView.setText(Html.fromHtml(getString(R.string.remediation_academic_text1)));
			addBullet(R.string.remediation_academic_point1);
			addBullet(R.string.remediation_academic_point2);
			addBullet(R.string.remediation_academic_point3);
			addBullet(R.string.remediation_academic_point4);
			addBullet(R.string.remediation_academic_point5);
			addBullet(R.string.remediation_academic_point6);
		} else if (fileName.equals("remediation_decision_making.htm")) {
			textView.setText(Html.fromHtml(getString(R.string.remediation_decision_making_text1)));
			addBullet(R.string.remediation_decision_making_point1);
			addBullet(R.string.remediation_decision_making_point2);
			addBullet(R.string.remediation_decision_making_point3);
			addBullet(R.string.remediation_decision_making_point4);
			addBullet(R.string.remediation_decision_making_point5);
			addBullet(R.string.remediation_decision_making_point6);
			addBullet(R.string.remediation_decision_making_point7);
			addBullet(R.string.remediation_decision_making_point8);
		} else if (fileName.equals("remediation_test_taking.htm")) {
			textView.setText(Html.fromHtml(getString(R.string.remediation_test_taking_text1)));
			addBullet(R.string.remediation_test_taking_point1);
			addBullet(R.string.remediation_test_taking_point2);
			addBullet(R.string.remediation_test_taking_point3);
			addBullet(R.string.remediation_test_taking_point4);
			addBullet(R.string.remediation_test_taking_point5);
			addBullet(R.string.remediation_test_taking_point6);
		} else if (fileName.equals("remediation_lifeline.htm")) {
			textView.setText(Html.fromHtml(getString(R.string.remediation_lifeline_text1)));
		} else {
			// Fallback for any other name: the asset is read into a string and rendered as HTML,
			// and try-with-resources closes the stream.
			AssetManager mgr = getAssets();
			String sHTML = null;
			try (InputStream in = mgr.open(fileName, AssetManager.ACCESS_BUFFER)) {
				sHTML = MtUtils.StreamToString(in);
			} catch (IOException e) {
				e.printStackTrace();
			}

			textView.setText(Html.fromHtml(sHTML));
		}
	}
	
	@Override
	public void onBackPressed() {
		// The activity finishes before the transition is overridden, so leaving uses the
		// left-to-right slide, the reverse of the entry slide.
		finish();
		overridePendingTransition(R.anim.enter_left_to_right,
				R.anim.leave_left_to_right);
	}
	
	/**
	 * Each call appends one BulletView to the container, so bullets appear in the order they are
	 * added.
	 */
	private void addBullet(int id)
	{
		BulletView bulletView = new BulletView(this);
		bulletContainer.addView(bulletView);
		bulletView.setContent(getString(id));
	}

    /**
     * Joins tblExamData with tblExamInfo on exam_id and builds two HTML table rows per exam. It
     * places them into the AllExamSummary.htm template, writes the result to a temp file and opens
     * a mail chooser with that file attached. Despite its name, it returns nothing.
     */
    public void getAllExamSummaryHtmlString()
    {
        String sQuery = "SELECT ed.exam_id, ed.exam_date, ed.time_taken, ed.target_score, ed.answered_correctly, ed.answered_incorrectly, ed.academic_mistakes, ed.decision_mistakes, ed.test_mistakes, em.title FROM tblExamData AS ed, tblExamInfo AS em WHERE ed.exam_id=em.exam_id";
        ArrayList<PTEDataHolder> dataList = DBStore.getInstance().getExamDataWithQuery(sQuery);

        String sHtmlTarget = "";
        String sHtmlPortfolio = "";

        ArrayList<PTEDataHolder> examData;
        // The loop runs over every result row. With no rows it is skipped, and both placeholders
        // are replaced with empty strings.
        int y = dataList.size() - 1;
        for (int x = 0; x <= y; x++) {
            // Quotes in the id are doubled so the SQL literal stays intact
            examData = DBStore
                    .getInstance()
                    .getExamInfo(
                            String.format(
                                    "SELECT isUserAdded,image_name,exam_id,title,description,retail_price,company,website,phone_no,other_info, author, access_period FROM tblExamInfo WHERE exam_id LIKE '%s'",
                                    String.valueOf(dataList.get(x).mExamId).replace("'", "''")));

            String sExamDate = dataList.get(x).mExamDate;
            String sExamTime = dataList.get(x).mTimeTaken;
            String sTargetScore = dataList.get(x).mTargetScore;
            String sCorrectAns = dataList.get(x).mCorrect;
            String sIncorrectAns = dataList.get(x).mInCorrect;
            String sAcademicMistakes = dataList.get(x).mAcademic;
            String sDecisionMistakes = dataList.get(x).mDecision;
            String sTestMistakes = dataList.get(x).mTestTaking;
            // The title comes from the first matching info row, so this needs at least one row for
            // the exam id. If the LIKE matches several rows, the first one wins.
            String sExamName = examData.get(0).mTitle;

            // Target-score row with six cells: date, time taken, exam name, correct answers,
            // target score and the difference.
            String sHtml0 = String
                    .format("<tr><td align='center'>%s</td>", sExamDate);
            String sHtml1 = String.format("<td align='center'>%s</td>",
                    sExamTime);
            String sHtml2 = String.format("<td align='center'>%s</td>",
                    sExamName);
            String sHtml3 = String.format("<td align='center'>%s</td>",
                    sCorrectAns);
            String sHtml4 = String.format("<td align='center'>%s</td>",
                    sTargetScore);
            // Both strings must parse as integers. For example, 150 correct against a target of
            // 140 gives 10, shown as "(+10)". 130 correct gives -10, shown as "(-10)", because %d
            // prints the minus sign itself.
            int nDiffrence = Integer.parseInt(sCorrectAns)
                    - Integer.parseInt(sTargetScore);
            String sHtml5 = String.format(
                    "<td align='center'>(%s%d)</td></tr>", (nDiffrence < 0 ? ""
                            : "+"), nDiffrence);

            // Portfolio row with seven cells: date, time taken, exam name, incorrect answers, then
            // academic, decision and test-taking mistakes.
            String sHtmlA = String
                    .format("<tr><td align='center'>%s</td>", sExamDate);
            String sHtmlB = String.format("<td align='center'>%s</td>",
                    sExamTime);
            String sHtmlC = String.format("<td align='center'>%s</td>",
                    sExamName);
            String sHtmlD = String.format("<td align='center'>%s</td>",
                    sIncorrectAns);
            String sHtmlE = String.format("<td align='center'>%s</td>",
                    sAcademicMistakes);
            String sHtmlF = String.format("<td align='center'>%s</td>",
                    sDecisionMistakes);
            String sHtmlG = String.format("<td align='center'>%s</td></tr>",
                    sTestMistakes);

            String sNewHtmlTarget = String.format("%s%s%s%s%s%s", sHtml0,
                    sHtml1, sHtml2, sHtml3, sHtml4, sHtml5);
            String sNewHtmlPortfolio = String.format("%s%s%s%s%s%s%s", sHtmlA,
                    sHtmlB, sHtmlC, sHtmlD, sHtmlE, sHtmlF, sHtmlG);

            // Rows are appended in the order the query returned them.
            sHtmlTarget = String.format("%s%s", sHtmlTarget, sNewHtmlTarget);
            sHtmlPortfolio = String.format("%s%s", sHtmlPortfolio,
                    sNewHtmlPortfolio);
        }

        AssetManager mgr = getAssets();
        String sHTML = "";
        // If the template cannot be opened or read, sHTML stays empty and an empty file is still
        // written and attached.
        try (InputStream in = mgr.open("AllExamSummary.htm",
                    AssetManager.ACCESS_BUFFER)) {
            String sTemplate = MtUtils.StreamToString(in);

            // String.replace swaps every occurrence of each placeholder, so the template may
            // repeat them.
            String sWithTarget = sTemplate.replace("#TARGETSCORE#", sHtmlTarget);
            sHTML = sWithTarget.replace("#PORTFOLIOANALYSIS#", sHtmlPortfolio);

        } catch (IOException e) {
            e.printStackTrace();
        }

        /* delete an earlier summary file in the cache dir */
        File outputDir = getExternalCacheDir();
        // Only the first file whose path contains the prefix is deleted, then the loop stops.
        File[] aFileList = outputDir.listFiles();
        for (File f : aFileList) {
            String sStr = f.getPath();

            if (sStr.contains("email_exam_summary")) {
                f.delete();
                break;
            }
        }

        File outputFile = null;
        try {
            // createTempFile adds a generated part between the prefix and the suffix, so each run
            // makes a new file name. That is why the older file is found by a substring match.
            outputFile = File.createTempFile("email_exam_summary", ".html",
                    outputDir);
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                // getBytes uses the platform default charset.
                out.write(sHTML.getBytes());
            }
        } catch (IOException e) {
            // Without a written file there is nothing to attach, so no mail is offered.
            Log.e("BROKEN", "Could not write file " + e.getMessage());
            return;
        }

        // The attachment is passed as a file Uri to the cached copy.
        Uri fileUri = Uri.fromFile(outputFile);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Exam Results - PTExamTrack Android Application");
        // The mail body is an empty Spanned; the summary travels only as the attachment.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(""));
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        try {
            // Any failure to show the chooser is only logged, and the screen stays as it is.
            startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
        } catch (Exception e) {
            Log.e("LoadLocalHtmView", e.getMessage());
            Log.e("LoadLocalHtmView", e.toString());
        }
    }
	
	/**
	 * The context must be an Activity, because it is cast to one to start the screen and set the
	 * right-to-left slide.
	 */
	public static void navigateToWebViewActivity(Context context, String fileName, String title)
	{
		// Navigate to the HTML viewer activity
		Intent intent = new Intent(context, LoadLocalHtmlTextActivity.class);
		
		intent.putExtra(FILENAME_KEY, fileName);
		intent.putExtra(TITLE_KEY, title);
		
		Activity activity = (Activity) context;
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.enter_right_to_left,
				R.anim.leave_right_to_left);
	}
}
