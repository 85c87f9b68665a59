/*
 * Subclasses supply an HTTP request and a response callback; execute passes this handler and its
 * parameters to a new AsyncHttpTask.
 */
package com.belterio.main;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class HttpHandler {

	public abstract HttpUriRequest getHttpRequestMethod();

	public abstract void onResponse(String response);

	public void execute(String... params) {
		AsyncHttpTask asyncHttpTask = new AsyncHttpTask(this);
		asyncHttpTask.execute(params);
	}
}
