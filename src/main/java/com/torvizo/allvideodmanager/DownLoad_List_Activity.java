package com.torvizo.allvideodmanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class DownLoad_List_Activity extends Activity {
	File sdCardRoot;
	ArrayList<String> FilesInFolder ;
	ListView lstVideos;
	ArrayList<Bitmap>mbitList=new ArrayList<Bitmap>();

	TextView tv_title;
	  public static final int progress_bar_type = 0; 
	    private ProgressDialog pDialog;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mp3_layout);
		
		sdCardRoot=Environment.getExternalStorageDirectory();
		
		lstVideos=(ListView)findViewById(R.id.lstMp3);
		FilesInFolder=GetFiles(sdCardRoot+"/DhaiyuRV");
		if(FilesInFolder==null)
		{
			Toast.makeText(getBaseContext(), "Sorry Video not Found", Toast.LENGTH_SHORT).show();
		}
		else
		{
			new LoadThumbnails().execute();
		}
		
		lstVideos.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes FilesInFolder, which is also the order of mbitList.
				File file = new File(sdCardRoot + "/DhaiyuRV/"
						+ FilesInFolder.get(position));

				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setDataAndType(Uri.fromFile(file), "video/*");

				startActivity(intent);
			}
		});
		
	}
	/**
	 * Returns null when the folder is unreadable or empty. mkdirs creates it on first run, so a
	 * new folder also gives null. A folder holding only other file types gives an empty list, not
	 * null.
	 */
	public ArrayList<String> GetFiles(String DirectoryPath) {
		ArrayList<String> MyFiles = new ArrayList<String>();
		File f = new File(DirectoryPath);

		f.mkdirs();
		File[] files = f.listFiles();
		// listFiles() gives null when the folder can't be read
		if (files == null || files.length == 0)
			MyFiles = null;
		else {
			for (int i=0; i<files.length; i++)
				if(files[i].getName().endsWith(".mp4")||files[i].getName().endsWith(".3gp")||files[i].getName().endsWith(".avi"))
					MyFiles.add(files[i].getName());
		}

		return MyFiles;
	}
	@Override
	protected void onRestart() {

		super.onRestart();
	}
	@Override
	protected void onResume() {
		// The folder is read again here, so files added while away show up. The old rows are taken
		// down first, as their adapter reads FilesInFolder; a finished load sets new ones.
		lstVideos.setAdapter(null);
		FilesInFolder=GetFiles(sdCardRoot+"/DhaiyuRV");
		if(FilesInFolder==null)
		{
			Toast.makeText(getBaseContext(), "Sorry Video Not Found", Toast.LENGTH_SHORT).show();
		}
		else
		{
			new LoadThumbnails().execute();
		}
		super.onResume();
	}
	
	  /**
     * Showing Dialog
     * */
	
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case progress_bar_type: // we set this to 0
            // The dialog is built on the parent activity, so this activity must run inside one.
            pDialog = new ProgressDialog(getParent());
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setMessage("Loading...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            return pDialog;
        default:
            return null;
        }
    }
    
	
	 class LoadThumbnails extends AsyncTask<String, String, String> {
		    // Each load makes thumbnails for the files it was started with and hands both on when
		    // done, so no earlier load's thumbnails are left in the list.
		    ArrayList<String> files = FilesInFolder;
		    ArrayList<Bitmap> thumbs = new ArrayList<Bitmap>();

	        /**
	         * Before starting background thread
	         * Show Progress Bar Dialog
	         * */
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            showDialog(progress_bar_type);
	        }

	        /**
	         * Creating video thumbnails in background thread
	         * */
	        @Override
	        protected String doInBackground(String... f_url) {
	                // Thumbnails are added in list order, so thumbs index i belongs to
	                // files index i. createVideoThumbnail can return null, and that row
	                // then shows no image.
	                for (int i = 0; i < files.size(); i++) {
	                File image = new File(sdCardRoot + "/DhaiyuRV/"
								+ files.get(i));
				    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(image+ "", MediaStore.Images.Thumbnails.MICRO_KIND);
				    thumbs.add(thumb);
	              }   
	            return null;
	        }

	        /**
	         * Updating progress bar
	         * */
	        protected void onProgressUpdate(String... progress) {
	            // setting progress percentage
	            pDialog.setProgress(Integer.parseInt(progress[0]));
	        }

	        /**
	         * After completing background task
	         * Dismiss the progress dialog
	         * **/
	        @Override
	        protected void onPostExecute(String file_url) {
	            // dismiss the dialog after the thumbnails were made
	            dismissDialog(progress_bar_type);
	    		
	    	    // The adapter is set only after every thumbnail exists, because getView reads
	    	    // mbitList by position.
	    	    FilesInFolder = files;
	    	    mbitList = thumbs;
	    	    lstVideos.setAdapter(new dataListAdapter());
	        }

	    }
	class dataListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return FilesInFolder.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are built from position directly, so no item object is needed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(
					R.layout.mp3_item, parent, false);
			TextView tv_name = (TextView) row
					.findViewById(R.id.lblMP3);
			ImageView IThumb=(ImageView)row.findViewById(R.id.IThumb);
			
			tv_name.setText(FilesInFolder.get(position));
			IThumb.setImageBitmap(mbitList.get(position));
			return row;
		}

	}
}
