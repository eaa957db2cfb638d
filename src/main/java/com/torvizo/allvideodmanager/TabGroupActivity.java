/*
 * Starts a child activity under the given id in the group's LocalActivityManager. When that call
 * returns a window, its decor view becomes the group's content and replaces the screen shown
 * before.
 */
package com.torvizo.allvideodmanager;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

/**
 * A tab's activity group: it runs its child screens through its LocalActivityManager and shows
 * the current child's window as its own content.
 */
public class TabGroupActivity extends ActivityGroup {
	public void startChildActivity(String Id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(Id, intent);
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}
}
