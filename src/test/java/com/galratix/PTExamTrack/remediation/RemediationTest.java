/*
 * Checks the remediation screens. These are text pages built from a string resource plus
 * BulletView rows, the portfolio intro and its three pages, and seven licensing buttons that each
 * open a product page whose image arrives through the image loader. Pages that render an asset
 * file into a WebView are covered too, along with the Lifeline send button. That button writes an
 * HTML summary of the stored exams into the external cache and offers it through a share chooser.
 */
package com.galratix.PTExamTrack.remediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galratix.PTExamTrack.AppTestBase;
import com.galratix.PTExamTrack.DBStore;
import com.galratix.PTExamTrack.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class RemediationTest extends AppTestBase {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Checks a text page: its title, its main text as the HTML string rendered to plain text, and
	 * one bullet row per expected string, in order. Bullet text is compared with the raw string.
	 */
	private static void assertPage(LoadLocalHtmlTextActivity page, String title, int text, int... bullets) {
		View root = page.getWindow().getDecorView();
		assertEquals(title, text(root, R.id.titleText));
		assertEquals(Html.fromHtml(page.getString(text)).toString(), text(root, R.id.remediationTextView));
		LinearLayout container = (LinearLayout) page.findViewById(R.id.bulletContainer);
		assertEquals(bullets.length, container.getChildCount());
		for (int i = 0; i < bullets.length; i++) {
			// Child 0 of each BulletView is the sign taken from R.string.bullet; the content
			// TextView is found by id.
			assertEquals(page.getString(R.string.bullet), ((TextView) ((BulletView) container.getChildAt(i)).getChildAt(0)).getText().toString());
			assertEquals(page.getString(bullets[i]), text(container.getChildAt(i), R.id.textViewContent));
		}
	}

	@Test
	public void textPagesShowTitleTextAndBulletsInOrder() {
		RemediationActivity menu = openFromMainMenu(R.id.remediation, RemediationActivity.class);
		assertPage(clickAndOpen(menu, menu.findViewById(R.id.buttonTime), LoadLocalHtmlTextActivity.class), "Time", R.string.remediation_time_text1,
				R.string.remediation_time_point1, R.string.remediation_time_point2, R.string.remediation_time_point3,
				R.string.remediation_time_point4, R.string.remediation_time_point5);
		// The Scores and Lifeline pages have no bullets, so their containers must be empty.
		assertPage(clickAndOpen(menu, menu.findViewById(R.id.buttonScores), LoadLocalHtmlTextActivity.class), "Scores", R.string.remediation_scores_text1);
		LoadLocalHtmlTextActivity lifeline = clickAndOpen(menu, menu.findViewById(R.id.buttonLifeline), LoadLocalHtmlTextActivity.class);
		assertPage(lifeline, "Lifeline", R.string.remediation_lifeline_text1);
		// The Lifeline page shows the send-data button, unlike the asset page checked at the end
		// of this class.
		assertEquals(View.VISIBLE, lifeline.findViewById(R.id.buttonSendData).getVisibility());
	}

	@Test
	public void portfolioShowsItsIntroAndOpensItsThreePages() {
		RemediationActivity menu = openFromMainMenu(R.id.remediation, RemediationActivity.class);
		PortfolioActivity portfolio = clickAndOpen(menu, menu.findViewById(R.id.buttonPortfolio), PortfolioActivity.class);
		assertEquals(Html.fromHtml(portfolio.getString(R.string.remediation_portfolio_text1)).toString(),
				text(portfolio.getWindow().getDecorView(), R.id.remediation_portfolio_desc));
		assertPage(clickAndOpen(portfolio, portfolio.findViewById(R.id.remediation_portfolio_academic_button), LoadLocalHtmlTextActivity.class),
				"Academic", R.string.remediation_academic_text1, R.string.remediation_academic_point1, R.string.remediation_academic_point2,
				R.string.remediation_academic_point3, R.string.remediation_academic_point4, R.string.remediation_academic_point5,
				R.string.remediation_academic_point6);
		assertPage(clickAndOpen(portfolio, portfolio.findViewById(R.id.remediation_portfolio_decision_making_button), LoadLocalHtmlTextActivity.class),
				"Decision making", R.string.remediation_decision_making_text1, R.string.remediation_decision_making_point1,
				R.string.remediation_decision_making_point2, R.string.remediation_decision_making_point3, R.string.remediation_decision_making_point4,
				R.string.remediation_decision_making_point5, R.string.remediation_decision_making_point6, R.string.remediation_decision_making_point7,
				R.string.remediation_decision_making_point8);
		assertPage(clickAndOpen(portfolio, portfolio.findViewById(R.id.remediation_portfolio_testing_button), LoadLocalHtmlTextActivity.class),
				"Test taking", R.string.remediation_test_taking_text1, R.string.remediation_test_taking_point1, R.string.remediation_test_taking_point2,
				R.string.remediation_test_taking_point3, R.string.remediation_test_taking_point4, R.string.remediation_test_taking_point5,
				R.string.remediation_test_taking_point6);
	}

	@Test
	public void eachLicensingButtonOpensItsProductWithItsImage() throws Exception {
		RemediationActivity menu = openFromMainMenu(R.id.remediation, RemediationActivity.class);
		LicensingResourcesActivity resources = clickAndOpen(menu, menu.findViewById(R.id.buttonLicensingResources), LicensingResourcesActivity.class);
		int[] buttons = {R.id.remediation_license_button1, R.id.remediation_license_button2, R.id.remediation_license_button3,
				R.id.remediation_license_button4, R.id.remediation_license_button5, R.id.remediation_license_button6, R.id.remediation_license_button7};
		int[] colours = {0xff1f5fbf, 0xff2e9e4e, 0xffe08a1e, 0xff1a9aa6, 0xff8b2d2d, 0xff7a3db8, 0xffc23b80};
		for (int i = 0; i < buttons.length; i++) {
			ResourceActivity product = clickAndOpen(resources, resources.findViewById(buttons[i]), ResourceActivity.class);
			// The product page's heading is the first child of the image's parent layout and must
			// repeat the button's label.
			assertEquals(((TextView) resources.findViewById(buttons[i])).getText().toString(),
					((TextView) ((LinearLayout) ((View) product.findViewById(R.id.imageViewProduct)).getParent()).getChildAt(0)).getText().toString());
			ImageView image = (ImageView) product.findViewById(R.id.imageViewProduct);
			// The image loader decodes off the main thread, so the loop sleeps and drains the main
			// looper up to 100 times, about five seconds, until a drawable is set.
			for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// Each product image is checked by one pixel at (5, 5) against the expected value at
			// the same index.
			assertEquals(colours[i], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
		}
	}

	/**
	 * Presses send and checks that a chooser wrapping an ACTION_SEND of type text/html was
	 * started. Its stream must point to the single file in the external cache, named
	 * email_exam_summary…html. Returns that file.
	 */
	private static File sendData(Activity page) throws Exception {
		page.findViewById(R.id.buttonSendData).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/html", send.getType());
		File attached = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		File[] inCache = page.getExternalCacheDir().listFiles();
		// Exactly one file must be in the cache after each send, also after a repeated send, so an
		// earlier summary never stays beside the new one.
		assertEquals(1, inCache.length);
		assertEquals(attached, inCache[0]);
		assertTrue(attached.getName().startsWith("email_exam_summary") && attached.getName().endsWith(".html"));
		return attached;
	}

	private static void assertShowsAsset(LoadLocalHtmlActivity page, String title, String asset) throws Exception {
		assertEquals(title, text(page.getWindow().getDecorView(), R.id.titleText));
		String shown = shadowOf((WebView) page.findViewById(R.id.remediationWebview)).getLastLoadDataWithBaseURL().data;
		// The WebView's data must equal the asset file's text exactly, so the page loads it
		// unchanged.
		assertEquals(new String(Files.readAllBytes(new File("src/main/assets/" + asset).toPath())), shown);
	}

	@Test
	public void lifelineSendDataMailsTheAllExamSummaryFromBothPages() throws Exception {
		RemediationActivity menu = openFromMainMenu(R.id.remediation, RemediationActivity.class);
		// Exam 3 is saved with 150 correct against a target of 140, which the summary shows as
		// (+10), and with mistakes of 20, 20 and 10 out of 50 incorrect.
		DBStore.getInstance().saveExamInformations("3", "3-4-2026", "3:45", "140", "150", "50", "20", "20", "10");
		LoadLocalHtmlTextActivity lifeline = clickAndOpen(menu, menu.findViewById(R.id.buttonLifeline), LoadLocalHtmlTextActivity.class);
		// Sent twice: the second send must still leave one cache file, and that file's HTML is
		// kept for the comparison below.
		sendData(lifeline);
		String html = new String(Files.readAllBytes(sendData(lifeline).toPath()));
		assertTrue(html.contains("<td align='center'>Complete Study Guide - Sample Exam 3</td><td align='center'>150</td><td align='center'>140</td><td align='center'>(+10)</td></tr>"));
		assertTrue(html.contains("<td align='center'>50</td><td align='center'>20</td><td align='center'>20</td><td align='center'>10</td></tr>"));

		// The Lifeline asset page, opened through navigateToWebViewActivity, must send the same
		// summary HTML as the text page.
		LoadLocalHtmlActivity.navigateToWebViewActivity(menu, "remediation_lifeline.htm", "Lifeline");
		LoadLocalHtmlActivity page = open(menu, LoadLocalHtmlActivity.class);
		assertShowsAsset(page, "Lifeline", "remediation_lifeline.htm");
		assertEquals(html, new String(Files.readAllBytes(sendData(page).toPath())));
	}

	@Test
	public void loadLocalHtmlActivityShowsTheAssetUnderItsTitle() throws Exception {
		RemediationActivity menu = openFromMainMenu(R.id.remediation, RemediationActivity.class);
		LoadLocalHtmlActivity.navigateToWebViewActivity(menu, "AllExamSummary.htm", "All exams");
		LoadLocalHtmlActivity page = open(menu, LoadLocalHtmlActivity.class);
		assertShowsAsset(page, "All exams", "AllExamSummary.htm");
		// The All exams asset page keeps the send button hidden.
		assertEquals(View.GONE, page.findViewById(R.id.buttonSendData).getVisibility());
	}
}
