/*
 * Receives a request's result on that request's worker thread, once per request.
 */
package com.ixnevan.network;

import com.ixnevan.network.model.Response;

public interface RequestCallback {

	void onResponse(Response response);
}
