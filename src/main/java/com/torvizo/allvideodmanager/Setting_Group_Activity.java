/*
 * Host for the settings tab: on creation it starts Setting_Activity as a child activity under the
 * key "Activity_Setting".
 */
package com.torvizo.allvideodmanager;

import android.content.Intent;
import android.os.Bundle;

public class Setting_Group_Activity extends TabGroupActivity{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		startChildActivity("Activity_Setting", new Intent(this,
				Setting_Activity.class));
		
	}
}
