/*
 * Settings screen with two controls: a rate button that opens the app's store listing in whatever
 * app handles the link, and an image toggle that acquires or releases a screen-dim wake lock. The
 * toggle listener and onDestroy share the boolean wakeLockOn and the wakeLock field, and they
 * release the lock only while the flag is true.
 */
package com.torvizo.allvideodmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class Setting_Activity extends Activity {
	Button btnRateUs;
	ImageView ISwitch;
	/**
	 * True exactly while wakeLock holds an acquired lock; both release calls depend on it.
	 */
	boolean wakeLockOn=false;
	 PowerManager.WakeLock wakeLock;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_layout);
		

		btnRateUs=(Button) findViewById(R.id.btnRateUs);
		btnRateUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(Intent.ACTION_VIEW);
			        // ACTION_VIEW with an https URI lets the system pick a handler; startActivity
			        // throws if none is installed.
			        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.torvizo.allvideodmanager"));
			        startActivity(intent);
			}
		});
		ISwitch=(ImageView) findViewById(R.id.ISwitch);
		ISwitch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggle a screen-dim wake lock
				if(!wakeLockOn)
				{
					ISwitch.setImageResource(R.drawable.on);
					wakeLockOn=true;
					 PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
					 // Each switch-on builds a fresh lock and overwrites the field; acquire() with
					 // no timeout holds it until the off branch or onDestroy releases it.
					 wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
						        "My wakelook");
						        wakeLock.acquire();
						        Toast toast =  Toast.makeText(getApplicationContext(), "Wake Lock ON", Toast.LENGTH_SHORT);
						        toast.show();
				}
				else if(wakeLockOn)
				{
					ISwitch.setImageResource(R.drawable.off);
					wakeLockOn=false;
			        wakeLock.release();
			        Toast toast =  Toast.makeText(getApplicationContext(), "Wake Lock OFF", Toast.LENGTH_SHORT);
			        toast.show();
				}
				
				
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		// A lock still held when the screen goes would keep the screen on with nothing to release it.
		if(wakeLockOn)
			wakeLock.release();
		super.onDestroy();
	}

}
