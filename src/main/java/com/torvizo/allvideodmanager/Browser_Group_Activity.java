/*
 * Starts Browser_Activity as a child activity named "Activity_Browser" when this tab group is
 * created.
 */
package com.torvizo.allvideodmanager;

import android.content.Intent;
import android.os.Bundle;

public class Browser_Group_Activity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("Activity_Browser", new Intent(this, Browser_Activity.class));
	}
}
