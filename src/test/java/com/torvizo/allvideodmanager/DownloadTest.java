/*
 * End-to-end download tests. A local JDK HttpServer serves a 20000-byte body, and a link is
 * followed in the browser tab. The download activity that this starts runs its task to the end,
 * after which the test checks the file, the dialog, the toast and whether the activity is
 * finishing.
 */
package com.torvizo.allvideodmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private static final byte[] VIDEO = new byte[20000];
	private HttpServer server;
	private Tab_Activity app;

	@Before
	public void serveVideo() throws Exception {
		// This one nonzero byte means a file of zeros with the right length would not match VIDEO.
		VIDEO[7] = 42;
		// Port 0 lets the system pick a free port. Only /clip.mp4 has a handler, so any other path
		// gets a 404.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/clip.mp4", exchange -> {
			exchange.sendResponseHeaders(200, VIDEO.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(VIDEO);
			}
		});
		server.start();
		// doInBackground runs on the calling thread instead of a thread pool, so the download
		// finishes during setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = AppScreens.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Follows the link in the browser tab and runs the download that it starts. */
	private Activity follow(String name) {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
		Browser_Activity browser = (Browser_Activity) AppScreens.screen(app, "browser");
		WebView web = browser.findViewById(R.id.WebBrowser);
		// A .mp4 link makes the browser start the download activity, and that intent is then used
		// to build it. onCreate, run by setup, starts the task. Idling the looper then delivers
		// the queued progress updates and onPostExecute.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity download = Robolectric.buildActivity(AndroidDownloadManagerActivity.class, started)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return download;
	}

	@Test
	public void videoLinkEndsAsFileListedInVideosTab() throws Exception {
		Activity download = follow("clip.mp4");
		File file = new File(Environment.getExternalStorageDirectory(), "DhaiyuRV/clip.mp4");
		assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
		// All 20000 of 20000 bytes gives 20000 * 100 / 20000 = 100.
		assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
		assertTrue(download.isFinishing());

		// The videos tab reads the DhaiyuRV folder, so the new file is its only row.
		ListView list = AppScreens.screen(app, "mp3").findViewById(R.id.lstMp3);
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void failedFetchLeavesNoFileAndFinishes() {
		// The 404 makes the connection throw before any file is opened, so nothing is left on
		// disk.
		Activity download = follow("gone.mp4");
		assertFalse(new File(Environment.getExternalStorageDirectory(), "DhaiyuRV/gone.mp4").exists());
		assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
		assertTrue(download.isFinishing());
	}
}
