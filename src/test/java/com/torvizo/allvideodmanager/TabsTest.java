/*
 * Tab layout tests for Tab_Activity. For each tab index, the parallel arrays below give its tag,
 * group class, child screen, indicator view, indicator image, and a view that must be on screen.
 * The second test shows that changing tabs runs onTabChanged.
 */
package com.torvizo.allvideodmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	@Test
	public void startShowsThreeTabsEachWithItsGroupScreenAndImage() {
		Tab_Activity app = AppScreens.start();
		assertEquals(3, app.getTabHost().getTabWidget().getTabCount());
		String[] tags = {"browser", "mp3", "setting"};
		Class<?>[] groups = {Browser_Group_Activity.class, Video_Group_Activity.class,
				Setting_Group_Activity.class};
		Class<?>[] screens = {Browser_Activity.class, DownLoad_List_Activity.class,
				Setting_Activity.class};
		int[] images = {R.drawable.tabbrowser, R.drawable.tabvideos, R.drawable.tabsetting};
		int[] views = {R.id.Browser, R.id.Video, R.id.Setting};
		int[] shown = {R.id.WebBrowser, R.id.lstMp3, R.id.btnRateUs};
		// Index i in every array describes the same tab, so all the arrays must stay in tag order.
		for (int i = 0; i < 3; i++) {
			Activity screen = AppScreens.screen(app, tags[i]);
			assertEquals(screens[i], screen.getClass());
			assertEquals(tags[i], app.getTabHost().getCurrentTabTag());
			assertEquals(groups[i], app.getCurrentActivity().getClass());
			assertTrue(screen.findViewById(shown[i]).isShown());
			View tab = app.findViewById(views[i]);
			assertEquals(images[i], shadowOf(tab.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void changingTabCallsOnTabChanged() {
		Tab_Activity app = AppScreens.start();
		View browser = app.findViewById(R.id.Browser);
		// The browser tab's background is cleared and then the tab is switched. The image coming
		// back shows that the tab host called onTabChanged for the switch.
		browser.setBackground(null);
		AppScreens.screen(app, "setting");
		assertEquals(R.drawable.tabbrowser,
				shadowOf(browser.getBackground()).getCreatedFromResId());
		browser.setBackground(null);
		// An unknown tag sets no image, so the cleared background stays null.
		app.onTabChanged("other");
		assertNull(browser.getBackground());
	}
}
