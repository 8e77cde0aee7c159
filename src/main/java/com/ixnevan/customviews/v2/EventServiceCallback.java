/*
 * Shows the first string of a successful reply's "ok" array as a message on the list view. This
 * runs on the request thread. A failed request has a null code, so the body is read only when it
 * is present.
 */
package com.ixnevan.customviews.v2;

import com.ixnevan.network.RequestCallback;
import com.ixnevan.network.api.ResponseCodes;
import com.ixnevan.network.model.Response;
import com.ixnevan.utils.AppUtils;

import org.json.JSONException;

final class EventServiceCallback implements RequestCallback {
	final ListGameView view;

	EventServiceCallback(ListGameView view) {
		this.view = view;
	}

	@Override
	public final void onResponse(Response response) {
		if (AppUtils.isEqual(response.code, ResponseCodes.SUCCESS)) {
			try {
				view.showMessage(response.getJsonArray("ok").getString(0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
