/*
 * Downloads the image at the first URL passed to execute into adImage.jpg, in a folder under
 * external storage named by ConstantAdIds.FOLDER_NAME, and reports success or failure to the
 * listener once done.
 */
package com.sdk.manager.utilities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;

import com.sdk.manager.ads.container.ImageRecievedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the promo image in the background to <external storage>/zombie_promo/adImage.jpg,
 * where TridroidAdsManager reads it, and tells the listener on the UI thread whether it succeeded.
 */
public class DownloadAdImage extends AsyncTask<String, Void, Boolean> {
	private ImageRecievedListener imageRecievedListener;

	public DownloadAdImage(ImageRecievedListener imageRecievedListener, Activity activityContext) {
		this.imageRecievedListener = imageRecievedListener;
	}

	@Override
	protected Boolean doInBackground(String... urls) {
		// FOLDER_NAME is appended straight onto the storage path with no separator added, so it
		// has to begin with one.
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + ConstantAdIds.FOLDER_NAME);
		// Creates the folder and any missing parents; an existing folder is left as it is, and any
		// real problem surfaces when the file is opened below.
		folder.mkdirs();
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				// Every download writes the same file name, so a new image replaces the previous
				// one.
				OutputStream out = new FileOutputStream(new File(folder, "adImage.jpg"));
				try {
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return true;
		} catch (IOException e) {
			AppLog.i("image download failed: " + e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean isSuccess) {
		// Runs on the UI thread with the result of doInBackground, so the listener may touch
		// views.
		imageRecievedListener.imageRecieved(isSuccess);
	}
}
