/*
 * Handles the splash screen's config response for one page. On success it parses the "primary"
 * array into the shared ConfigCache and sets StartupState.loaded. On failure it puts the
 * load-failed text in the tip, hides the spinner and shows the tip.
 */
package com.privetix.android.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.privetix.android.R;
import com.privetix.android.common.StartupState;
import com.privetix.android.common.config.ConfigCache;

import cz.msebera.android.httpclient.Header;

class SplashConfigResponseHandler extends AsyncHttpResponseHandler {

	final PrivetixSplashActivity activity;
	final int pageNum;

	SplashConfigResponseHandler(PrivetixSplashActivity activity, int pageNum) {
		this.activity = activity;
		this.pageNum = pageNum;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		// Only page 1 replaces the list and later pages append, so a fresh load must start at page
		// 1.
		ConfigCache.fill(body, "primary", ConfigCache.getInstance().primaryList, pageNum == 1);
		// This is set even when fill could not parse the body, because fill catches its own
		// errors.
		StartupState.loaded = true;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		activity.tipText.setText(R.string.tip_load_failed);
		activity.progressBar.setVisibility(View.GONE);
		activity.tipView.setVisibility(View.VISIBLE);
	}
}
