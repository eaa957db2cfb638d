/*
 * Host for the tab Tab_Activity tags "mp3": on creation it starts DownLoad_List_Activity as a
 * child under the key "Activity_video".
 */
package com.torvizo.allvideodmanager;

import android.content.Intent;
import android.os.Bundle;

public class Video_Group_Activity extends TabGroupActivity{

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	   
		startChildActivity("Activity_video", new Intent(this,
				DownLoad_List_Activity.class));
		
	}
	
}
