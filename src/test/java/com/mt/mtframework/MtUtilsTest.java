/*
 * Robolectric tests for the MtUtils helpers and MtToolBar. The first test posts to a local HTTP
 * server, then tries the same URL once the server has stopped. The next checks the intents that
 * the mail and link helpers start from the activity that startApp returns. The last two cover
 * UTF-8 stream decoding, and a failed inflate next to toolbar slot replacement.
 */
package com.mt.mtframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galratix.PTExamTrack.AppTestBase;
import com.galratix.PTExamTrack.PTExamTrackActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MtUtilsTest extends AppTestBase {

	@Test
	public void hitURLPostsAndReportsAnUnreachableServer() throws Exception {
		List<String> methods = new ArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			methods.add(exchange.getRequestMethod());
			// The handler answers 404 with no body, yet hitURL must still return true, so true
			// means the server answered, not that the request succeeded.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ping";
		try {
			assertTrue(MtUtils.hitURL(url));
		} finally {
			// Stopping in finally frees the port even if the assertion fails, and leaves the URL
			// unreachable for the false case below.
			server.stop(0);
		}
		assertEquals(List.of("POST"), methods);
		assertFalse(MtUtils.hitURL(url));
	}

	@Test
	public void mailAndLinkOpenTheirIntents() {
		PTExamTrackActivity launcher = startApp();
		MtUtils.sendMail("me@mail.example", "Hello", launcher);
		// The started activity wraps the send intent, so the mail details are read from its
		// EXTRA_INTENT extra.
		Intent send = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"me@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));

		MtUtils.openURL("http://www.publisher.example/", launcher);
		Intent view = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.publisher.example/", view.getDataString());
	}

	@Test
	public void streamToStringDecodesUtf8PastOneBufferAndTakesNull() throws Exception {
		StringBuilder text = new StringBuilder();
		// Each é is two bytes in UTF-8, so the stream holds 1200 bytes.
		for (int i = 0; i < 600; i++)
			text.append("é");
		assertEquals(text.toString(), MtUtils.StreamToString(new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8))));
		assertEquals("", MtUtils.StreamToString(null));
	}

	@Test
	public void inflateFailureShowsTheErrorAndToolbarSlotsHoldOneView() {
		PTExamTrackActivity launcher = startApp();
		// Resource id 0 names no layout, so inflation fails, null comes back and an error dialog
		// is shown.
		assertNull(MtUtils.getViewFromXML(launcher, 0));
		assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());

		MtToolBar bar = new MtToolBar(launcher);
		bar.setLeftView(new TextView(launcher));
		View right = new TextView(launcher);
		bar.setRightView(new TextView(launcher));
		// Setting the right view twice must leave only the second one, so each setter replaces the
		// slot's child; passing null empties the slot.
		bar.setRightView(right);
		assertEquals(1, bar.mRightView.getChildCount());
		assertEquals(right, bar.mRightView.getChildAt(0));
		bar.setLeftView(null);
		assertEquals(0, bar.mLeftView.getChildCount());
	}
}
