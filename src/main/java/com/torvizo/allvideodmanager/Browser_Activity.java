/*
 * Runs a single-screen web browser. Typed addresses load from the address field, the arrow buttons
 * move through the WebView history, and the max button hides both toolbars until a double tap on
 * the page shows them again. The chrome client sends load progress to pb1. The WebViewClient sends
 * any link ending in .mp4, .3gp or .avi to AndroidDownloadManagerActivity as the "url" extra, and
 * loads every other link in place while copying it into the address field.
 */
package com.torvizo.allvideodmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import java.lang.reflect.InvocationTargetException;

public class Browser_Activity extends Activity {
	ImageView btnNext,btnMax,btnPre;
	WebView WebBrowser;
	String url="";
	EditText txtSearch;
	Button btnGo;
	RelativeLayout RBro,Rtools;
	ProgressBar pb1;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.browser_layout);
		 
		//get id
		 btnNext=(ImageView)findViewById(R.id.btnNext);
		 btnPre=(ImageView)findViewById(R.id.btnPre);
		 btnMax=(ImageView)findViewById(R.id.btnMax);
		 pb1=(ProgressBar)findViewById(R.id.progressBar1);
		 
		 txtSearch=(EditText)findViewById(R.id.txtSearch);
		 btnGo=(Button)findViewById(R.id.btnGo);
		 btnGo.setOnClickListener(new OnClickListener() {
			 
			public void onClick(View v) {
				if(txtSearch.getText().toString().contains("http://")||txtSearch.getText().toString().contains("https://"))
				{
					WebBrowser.loadUrl(txtSearch.getText().toString());
				}
				else
				{
					WebBrowser.loadUrl("http://"+txtSearch.getText().toString());
				}
			}
		});
		 
		 RBro=(RelativeLayout)findViewById(R.id.RBro);
		 Rtools=(RelativeLayout) findViewById(R.id.RTool);
		 
		 WebBrowser=(WebView)findViewById(R.id.WebBrowser);
		 WebBrowser.loadUrl("http://www.google.com ");
		 // The field is filled by hand because the initial loadUrl call does not go through
		 // shouldOverrideUrlLoading, so it would not update the address field.
		 txtSearch.setText("http://www.google.com");
		 WebBrowser.getSettings().setSupportZoom(true);
		 WebBrowser.getSettings().setBuiltInZoomControls(true);
		 // The chrome client drives pb1; see MyWebChromeClient.
		 WebBrowser.setWebChromeClient(new MyWebChromeClient());
		 pb1.setProgress(0);
		
		 // setDisplayZoomControls only exists from Honeycomb on. Older releases reach the zoom
		 // buttons through reflection in the else branch instead.
		 if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB)
		 {
		 Runnable makeInvisible = new Runnable() {
		 public void run() 
		 {
		 WebBrowser.getSettings().setDisplayZoomControls(false);
		 }
		 };
		 makeInvisible.run();
		 }
		 else
		 {
		 try {

		 // The zoom controller is looked up by method name at runtime. Any of the four caught
		 // reflection failures is only printed, so the buttons then stay visible.
		 ZoomButtonsController zoom_controll =
		 (ZoomButtonsController) WebBrowser.getClass().getMethod(
		 "getZoomButtonsController")
		 .invoke(WebBrowser, null);
		 zoom_controll.getContainer().setVisibility(View.GONE);


		 } catch (IllegalAccessException e1) {
		 e1.printStackTrace();
		 } catch (IllegalArgumentException e1) {
		 e1.printStackTrace();
		 } catch (InvocationTargetException e1) {
		 e1.printStackTrace();
		 } catch (NoSuchMethodException e1) {
		 e1.printStackTrace();
		 }
		 }
		 
		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (WebBrowser.canGoForward()) {

					WebBrowser.goForward();
				}
			}
		});

		btnPre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (WebBrowser.canGoBack()) {

					WebBrowser.goBack();
				}
				
			}
		});
		
		btnMax.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			// Hiding both bars gives the page the whole screen. The double tap in
			// MyGestureDetector is the only shown way to bring them back.
			RBro.setVisibility(View.GONE);
			Rtools.setVisibility(View.GONE);
			}
		});
		
		final GestureDetector gd = new GestureDetector(new MyGestureDetector());
		View.OnTouchListener gl = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the page passes through the detector first. Its return value
				// decides whether the touch counts as handled by this listener.
				return gd.onTouchEvent(event);
			}
		};
		WebBrowser.setOnTouchListener(gl);
	
		WebBrowser.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
				// The suffix tests are case-sensitive, so ".MP4" or ".Avi" falls through to a
				// normal page load.
				if(url.endsWith(".mp4")){
					
					Toast.makeText(getApplicationContext(), "Download Starting",
							Toast.LENGTH_SHORT).show();
					Log.d("Download uri", url);
					Intent i1 = new Intent(getBaseContext(),
							AndroidDownloadManagerActivity.class);
					i1.putExtra("url", url);
					 startActivity(i1);
				}
				else if(url.endsWith(".3gp")){
					
					Toast.makeText(getApplicationContext(), "Download Starting",
							Toast.LENGTH_SHORT).show();
					Log.d("Download uri", url);
					Intent i1 = new Intent(getBaseContext(),
							AndroidDownloadManagerActivity.class);
					i1.putExtra("url", url);
					 startActivity(i1);
				}
				else if(url.endsWith(".avi"))
				{
					Toast.makeText(getApplicationContext(), "Download Starting",
							Toast.LENGTH_SHORT).show();
					Log.d("Download uri", url);
					Intent i1 = new Intent(getBaseContext(),
							AndroidDownloadManagerActivity.class);
					i1.putExtra("url", url);
					 startActivity(i1);
				}
				else
				{
					// Ordinary links load in the same view, and the field mirrors the new address.
					view.loadUrl(url);
					txtSearch.setText(url);
				}
				
				// Returning true stops the WebView from loading the address itself. Video links
				// therefore never open as pages, and other links load only through the call above.
				return true; 
			}
		});
		
		
	}
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
        public boolean onDoubleTap(MotionEvent e) {
        	 RBro.setVisibility(View.VISIBLE);
             Rtools.setVisibility(View.VISIBLE);
             return true;
        }
        public boolean onSingleTap(MotionEvent e) {
             Log.i("", "SingleTap");
             return true;
        }
	}
	
	 public void setValue(int pro){
		       pb1.setProgress(pro);
		    }
	  

		    /******************************
		     * Chrome client updating the progress bar
		     ******************************/
		    private class MyWebChromeClient extends WebChromeClient {

		        @Override
		        public void onProgressChanged(WebView view, int newProgress) {

		            // newProgress runs from 0 to 100 and is copied straight into the bar.
		            Browser_Activity.this.setValue(newProgress);

		            // The bar hides at 100 and is shown for any other value, so it comes back as
		            // soon as the next load reports progress.
		            if (newProgress == 100)
		                pb1.setVisibility(ProgressBar.GONE);
		            else 
		            {
		                pb1.setVisibility(ProgressBar.VISIBLE);
		            }

		            super.onProgressChanged(view, newProgress);
		        }
		    }
	 
}
