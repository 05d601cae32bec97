/*
 * Background service that fetches the config URL once when it is created, then stops itself
 * whether the request succeeds or fails. The base onConfig replaces the primary list and marks
 * startup loaded. Subclasses override onConfig to fill other lists from the same response.
 */
package com.privetix.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.privetix.android.common.StartupState;
import com.privetix.android.common.config.ConfigCache;
import com.privetix.android.net.HttpHelper;

import cz.msebera.android.httpclient.Header;

public class AllConfigService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Meant to be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		// Relies on PrivetixApplication having set configUrl before this runs.
		HttpHelper.get(ConfigCache.getInstance().getConfigUrl(), null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				onConfig(body);
				stopSelf();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				stopSelf();
			}
		});
	}

	void onConfig(byte[] body) {
		ConfigCache.fill(body, "primary", ConfigCache.getInstance().primaryList, true);
		StartupState.loaded = true;
	}
}
