/*
 * Downloads the link in the "url" extra into the DhaiyuRV folder while a progress dialog shows how
 * far it has got, then closes the activity. onCreate starts a DownloadFileFromURL task. The task's
 * onPreExecute calls showDialog, which builds the dialog in onCreateDialog and keeps it in
 * pDialog. doInBackground copies the response into the file and publishes percentages, which
 * onProgressUpdate writes into pDialog. onPostExecute dismisses the dialog, shows a success or
 * failure toast and finishes the activity. The task's own call order makes sure pDialog exists
 * before the first progress update.
 */
package com.torvizo.allvideodmanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the video under the "url" extra into the DhaiyuRV folder, where
 * DownLoad_List_Activity lists it, named after the link's last path segment.
 */
public class AndroidDownloadManagerActivity extends Activity {
	public static final int progress_bar_type = 0;
	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new DownloadFileFromURL().execute(getIntent().getStringExtra("url"));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type:
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading file. Please wait...");
			pDialog.setIndeterminate(false);
			// The maximum of 100 matches the whole-number percentages that doInBackground
			// publishes. Because setCancelable(false) below keeps the user from closing the
			// dialog, only onPostExecute removes it.
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(false);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		/**
		 * Returns the saved file's path, or null when the fetch failed; a partly written file is
		 * deleted then.
		 */
		@Override
		protected String doInBackground(String... f_url) {
			File folder = new File(Environment.getExternalStorageDirectory() + "/DhaiyuRV");
			folder.mkdirs();
			File file = new File(folder, Uri.parse(f_url[0]).getLastPathSegment());
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(f_url[0]).openConnection();
				try {
					int lengthOfFile = connection.getContentLength();
					InputStream input = connection.getInputStream();
					OutputStream output = new FileOutputStream(file);
					try {
						byte data[] = new byte[8192];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							total += count;
							// getContentLength returns -1 when the server sends no length, so no
							// progress is published and the bar stays at 0. For example, a
							// 20000-byte body read as 8192, 8192 and 3616 bytes publishes 40, 81
							// and 100. total is a long, so total * 100 cannot overflow.
							if (lengthOfFile > 0) {
								publishProgress("" + (int) ((total * 100) / lengthOfFile));
							}
							output.write(data, 0, count);
						}
					} finally {
						output.close();
						input.close();
					}
				} finally {
					connection.disconnect();
				}
				return file.getPath();
			} catch (Exception e) {
				file.delete();
				return null;
			}
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String file_url) {
			dismissDialog(progress_bar_type);
			Toast.makeText(getApplicationContext(),
					file_url == null ? "Download Failed" : "Download Complete",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
