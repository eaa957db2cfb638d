/*
 * Main screen that builds a three-tab host in portrait, without a title bar and with the soft
 * keyboard hidden. Each tab's content is a group activity (browser, downloads list, settings)
 * launched from an intent. Tab changes call back into onTabChanged, which repaints the three
 * LinearLayout buttons. The tab ids given to newTabSpec are the strings onTabChanged compares
 * against, so they must be changed together.
 */
package com.torvizo.allvideodmanager;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

public class Tab_Activity extends TabActivity implements TabHost.OnTabChangeListener {
	
	/**
	 * Static handle to the running instance, set in onCreate, so other classes can reach this
	 * activity as a Context.
	 */
	public static Context Tabc;
	private TabHost tabHost;
	LinearLayout LBrowser,LMp3,LSetting;
	Context c;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.tab_main);
		
		// The guard limits this to versions above Gingerbread; permitAll turns off StrictMode's
		// checks on this thread, so disk or network calls made on the main thread are not flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		    StrictMode.ThreadPolicy policy = new 
		   StrictMode.ThreadPolicy
		      .Builder()
		      .permitAll()
		      .build();
		    StrictMode.setThreadPolicy(policy);
		  }

		
		LBrowser=(LinearLayout) findViewById(R.id.Browser);
		LMp3=(LinearLayout) findViewById(R.id.Video);
		LSetting=(LinearLayout) findViewById(R.id.Setting);
		Tabc=this;
		
		getResources();
		
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);

		// Each spec uses an empty indicator label, so the tab strip shows no text; setContent with
		// an intent runs the given activity inside the tab.
		Intent intent_tab1 = new Intent().setClass(this,
				Browser_Group_Activity.class);
		TabHost.TabSpec tabSpec_tab1 = tabHost
				.newTabSpec("browser").setIndicator("")
				.setContent(intent_tab1);
		
		Intent intent_tab2 = new Intent().setClass(this,
				Video_Group_Activity.class);
		TabHost.TabSpec tabSpec_tab2 = tabHost.newTabSpec("mp3").setIndicator("")
				.setContent(intent_tab2);
		
		Intent intent_tab3 = new Intent().setClass(this,
				Setting_Group_Activity.class);
		TabHost.TabSpec tabSpec_tab3 = tabHost.newTabSpec("setting").setIndicator("")
				.setContent(intent_tab3);

		
	    for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) 
	    {		     
	        tabHost.getTabWidget().getChildAt(i).setPadding(0,0,0,0); 
	        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
	        // In ARGB the top byte 00 is alpha, so this color is fully transparent.
	        tv.setTextColor(0x0004568c);
	    }
		
		
	    for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++){
	        TextView tv = (TextView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);

	    }
		
	    // All Tab Add
		tabHost.addTab(tabSpec_tab1);
		tabHost.addTab(tabSpec_tab2);
		tabHost.addTab(tabSpec_tab3);

	}



	@Override
	public void onTabChanged(String tabId) {
		

		// Tab ids arrive as given to newTabSpec; an id matching none of the three leaves the
		// backgrounds unchanged.
		if(tabId.equals("browser"))
		{
		    
		    LBrowser.setBackgroundResource(R.drawable.tabbrowser);
		    LMp3.setBackgroundResource(R.drawable.tabvideos);
		   LSetting.setBackgroundResource(R.drawable.tabsetting);
		    
		    
		}else if(tabId.equals("mp3"))
		{
		    LBrowser.setBackgroundResource(R.drawable.tabbrowser);
		    LMp3.setBackgroundResource(R.drawable.tabvideos);
		   LSetting.setBackgroundResource(R.drawable.tabsetting);
		}
		else if(tabId.equals("setting"))
		{
			 LBrowser.setBackgroundResource(R.drawable.tabbrowser);
			    LMp3.setBackgroundResource(R.drawable.tabvideos);
			   LSetting.setBackgroundResource(R.drawable.tabsetting);	
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		}
	
	

}
