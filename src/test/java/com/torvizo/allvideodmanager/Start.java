/*
 * Starts the app the way a launcher would. It asks the package manager which activity handles this
 * package's MAIN/LAUNCHER intent and builds that class with the same intent. It then selects each
 * tab in turn and prints the tab's tag and the screen its group shows.
 */
package com.torvizo.allvideodmanager;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example start, not a test: `mvn test -Dtest=Start` starts the app as Android would and prints
 * each tab's tag with the screen that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
		// asSubclass throws if the launcher class is not an Activity. The later cast to
		// TabActivity also requires the launcher to be a tab host.
		Class<? extends Activity> main =
				Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		launcher.setClassName(context, info.activityInfo.name);
		TabActivity app = (TabActivity) Robolectric.buildActivity(main, launcher).setup().get();
		System.out.println("started " + main.getSimpleName());
		TabHost tabs = app.getTabHost();
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			tabs.setCurrentTab(i);
			// Each tab's content is an ActivityGroup, and its LocalActivityManager holds the
			// screen currently shown.
			ActivityGroup group = (ActivityGroup) app.getCurrentActivity();
			Activity screen = group.getLocalActivityManager().getCurrentActivity();
			System.out.println("tab " + tabs.getCurrentTabTag() + ": "
					+ screen.getClass().getSimpleName());
		}
	}
}
