/*
 * Tests of the videos tab, which is reached by the tag "mp3". Empty files are created in the
 * DhaiyuRV folder and the tab is opened through AppScreens. The tests then check the ListView
 * rows, the toasts, GetFiles and what a row tap opens. Each test runs AsyncTasks on the calling
 * thread.
 */
package com.torvizo.allvideodmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
	private File folder;

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		folder = new File(Environment.getExternalStorageDirectory(), "DhaiyuRV");
	}

	/**
	 * The files are created empty because only their names matter to the list.
	 */
	private void put(String... names) throws Exception {
		folder.mkdirs();
		for (String name : names) {
			new File(folder, name).createNewFile();
		}
	}

	private static ListView list(DownLoad_List_Activity videos) {
		return videos.findViewById(R.id.lstMp3);
	}

	/**
	 * Builds the row view for a position, checks that it has a thumbnail view, and returns its
	 * label text.
	 */
	private static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		assertNotNull(row.findViewById(R.id.IThumb));
		return ((TextView) row.findViewById(R.id.lblMP3)).getText().toString();
	}

	@Test
	public void listsVideosInFolderAndReadsItAgainOnResume() throws Exception {
		// notes.txt is skipped, so there are two rows. Their order is not fixed, so the names are
		// compared as a set.
		put("a.mp4", "b.3gp", "notes.txt");
		Tab_Activity app = AppScreens.start();
		DownLoad_List_Activity videos = (DownLoad_List_Activity) AppScreens.screen(app, "mp3");
		assertEquals(2, list(videos).getAdapter().getCount());
		assertEquals(new HashSet<>(Arrays.asList("a.mp4", "b.3gp")),
				new HashSet<>(Arrays.asList(row(list(videos), 0), row(list(videos), 1))));

		put("c.avi");
		// Switching away and back resumes the screen, which reads the folder again. An mbitList
		// size of 3, not 5, shows the list is rebuilt rather than added to.
		AppScreens.screen(app, "setting");
		AppScreens.screen(app, "mp3");
		assertEquals(3, list(videos).getAdapter().getCount());
		assertEquals(3, videos.mbitList.size());

		for (File video : folder.listFiles()) {
			video.delete();
		}
		AppScreens.screen(app, "setting");
		AppScreens.screen(app, "mp3");
		// The toast for an empty folder on resume spells "Not" with a capital, while the one on
		// first opening, in the next test, does not. Each assertion matches the exact text for its
		// case.
		assertTrue(ShadowToast.showedToast("Sorry Video Not Found"));
		ListAdapter rows = list(videos).getAdapter();
		assertTrue(rows == null || rows.getCount() == 0);
	}

	@Test
	public void noVideosShowsSorryToast() {
		DownLoad_List_Activity videos =
				(DownLoad_List_Activity) AppScreens.screen(AppScreens.start(), "mp3");
		assertTrue(ShadowToast.showedToast("Sorry Video not Found"));
		assertNull(list(videos).getAdapter());
	}

	@Test
	public void getFilesFolderRules() throws Exception {
		DownLoad_List_Activity videos =
				(DownLoad_List_Activity) AppScreens.screen(AppScreens.start(), "mp3");
		File missing = new File(folder, "missing");
		// A missing folder is created and gives null. An empty folder also gives null. A folder
		// holding only an .mp3 file gives an empty list.
		assertNull(videos.GetFiles(missing.getPath()));
		assertTrue(missing.isDirectory());
		assertNull(videos.GetFiles(missing.getPath()));
		new File(missing, "song.mp3").createNewFile();
		assertEquals(0, videos.GetFiles(missing.getPath()).size());
	}

	@Test
	public void tappingRowOpensFileAsVideo() throws Exception {
		put("a.mp4");
		DownLoad_List_Activity videos =
				(DownLoad_List_Activity) AppScreens.screen(AppScreens.start(), "mp3");
		ListView list = list(videos);
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(new File(folder, "a.mp4")), open.getData());
		assertEquals("video/*", open.getType());
	}
}
