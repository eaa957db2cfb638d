/*
 * Test helpers. start builds the launcher Tab_Activity through create, start and resume. screen
 * selects a tab by its tag and goes through that tab's ActivityGroup to the child activity it
 * shows.
 */
package com.torvizo.allvideodmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Starts the app at its launcher activity and reaches a tab's screen as a user's tap does. */
final class AppScreens {
	static Tab_Activity start() {
		return Robolectric.buildActivity(Tab_Activity.class).setup().get();
	}

	static Activity screen(Tab_Activity app, String tag) {
		app.getTabHost().setCurrentTabByTag(tag);
		// Idling the main looper runs the work queued by the tab change, so the group's current
		// child is read only after that work is done.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ActivityGroup) app.getCurrentActivity()).getLocalActivityManager()
				.getCurrentActivity();
	}
}
