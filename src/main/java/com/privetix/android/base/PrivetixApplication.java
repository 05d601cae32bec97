/*
 * Copies the channel id and config URL from string resources into static state.
 * Application.onCreate runs before any activity or service is created, so those readers see the
 * values already set.
 */
package com.privetix.android.base;

import android.app.Application;

import com.privetix.android.R;
import com.privetix.android.common.config.ConfigCache;

public class PrivetixApplication extends Application {

	public static String channelId;

	@Override
	public void onCreate() {
		super.onCreate();
		channelId = getString(R.string.channel_id);
		ConfigCache.getInstance().configUrl = getString(R.string.config_url);
	}
}
