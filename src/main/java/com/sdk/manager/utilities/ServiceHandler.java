package com.sdk.manager.utilities;

import android.os.AsyncTask;

import com.sdk.manager.ads.container.JsonReceived;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the document at url in the background as soon as it is created, and hands its body to
 * the listener on the UI thread. When the fetch fails (a bad URL, no server, an error status) the
 * listener is never called.
 */
public class ServiceHandler extends AsyncTask<String, Void, String> {
	private JsonReceived jsonReceived;

	public ServiceHandler(String url, JsonReceived jsonReceived) {
		this.jsonReceived = jsonReceived;
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					body.write(buffer, 0, read);
				}
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			AppLog.i("fetch failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String body) {
		if (body != null) {
			jsonReceived.onJsonRecieved(body);
		}
	}
}
