/*
 * doInBackground ignores its params: the request comes from the handler's getHttpRequestMethod,
 * and each run uses a new DefaultHttpClient. The full response body is read as one string and
 * handed back through onPostExecute.
 */
package com.belterio.main;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Runs the handler's request off the UI thread and hands the response body to onResponse on the
 * UI thread; a failed request hands on null.
 */
public class AsyncHttpTask extends AsyncTask<String, Void, String> {

	private HttpHandler httpHandler;

	public AsyncHttpTask(HttpHandler httpHandler) {
		this.httpHandler = httpHandler;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpResponse response = new DefaultHttpClient().execute(httpHandler.getHttpRequestMethod());
			// Any HTTP status, error codes included, is returned as a body; only an exception
			// gives null.
			return EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			Log.e("AsyncHttpTask", "Request failed", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread, so the handler may touch views, but it must accept a null result.
		httpHandler.onResponse(result);
	}
}
