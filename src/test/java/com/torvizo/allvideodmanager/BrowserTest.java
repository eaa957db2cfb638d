/*
 * Robolectric tests of the browser tab. Each test opens the tab through AppScreens and drives the
 * address field, buttons, WebView client callbacks and touch events. It then checks what the
 * WebView shadow recorded as loaded, whether the bars are visible, and which download activity a
 * video link starts.
 */
package com.torvizo.allvideodmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
	private Browser_Activity browser;
	private WebView web;
	private EditText address;

	@Before
	public void openBrowserTab() {
		browser = (Browser_Activity) AppScreens.screen(AppScreens.start(), "browser");
		web = browser.findViewById(R.id.WebBrowser);
		address = browser.findViewById(R.id.txtSearch);
	}

	/**
	 * Types an address, presses Go and returns the URL the WebView was last told to load.
	 */
	private String go(String typed) {
		address.setText(typed);
		browser.findViewById(R.id.btnGo).performClick();
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void opensOnStartPageAndGoAddsHttpOnlyWithoutScheme() {
		assertEquals("http://www.google.com", address.getText().toString());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://www.google.com"));
		assertEquals("http://example.org/a", go("example.org/a"));
		assertEquals("http://example.org/b", go("http://example.org/b"));
		assertEquals("https://example.org/c", go("https://example.org/c"));
	}

	@Test
	public void backAndForwardGoThroughHistory() {
		// After two entries are pushed, the WebView is on the second. Back must therefore step to
		// the first entry, and Forward must return to the second.
		shadowOf(web).pushEntryToHistory("http://example.org/1");
		shadowOf(web).pushEntryToHistory("http://example.org/2");
		browser.findViewById(R.id.btnPre).performClick();
		assertEquals("http://example.org/1", web.getUrl());
		browser.findViewById(R.id.btnNext).performClick();
		assertEquals("http://example.org/2", web.getUrl());
	}

	@Test
	public void maximiseHidesBarsAndDoubleTapShowsThem() {
		View top = browser.findViewById(R.id.RBro);
		View tools = browser.findViewById(R.id.RTool);
		browser.findViewById(R.id.btnMax).performClick();
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, tools.getVisibility());
		// Two taps at the same point, with events at t, t+60, t+120 and t+180 ms. The second tap
		// starts 120 ms after the first.
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP,
				MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			web.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 10, 10, 0));
		}
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, tools.getVisibility());
	}

	@Test
	public void progressBarFollowsPageAndHidesAtHundred() {
		ProgressBar bar = browser.findViewById(R.id.progressBar1);
		// Any value below 100 shows the bar with that progress, and 100 hides it.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void videoLinksStartDownloadOtherLinksLoadHere() {
		ShadowWebView shadow = shadowOf(web);
		// A link that ends in a video extension is intercepted. A toast appears, and
		// AndroidDownloadManagerActivity starts with the link as its "url" extra.
		for (String link : new String[] {"http://h/a.mp4", "http://h/b.3gp", "http://h/c.avi"}) {
			assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
			assertEquals("Download Starting", ShadowToast.getTextOfLatestToast());
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(AndroidDownloadManagerActivity.class.getName(),
					started.getComponent().getClassName());
			assertEquals(link, started.getStringExtra("url"));
		}
		// A query string after the extension stops the link from counting as a video. Nothing
		// starts; the WebView loads the link and the address field shows it, although the call
		// still reports the link as handled.
		String page = "http://h/a.mp4?x=1";
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, page));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(page, shadow.getLastLoadedUrl());
		assertEquals(page, address.getText().toString());
	}
}
