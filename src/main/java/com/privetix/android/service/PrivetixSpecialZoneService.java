/*
 * Fetches the same config but fills only the secondary list, leaving StartupState untouched.
 */
package com.privetix.android.service;

import com.privetix.android.common.config.ConfigCache;

public class PrivetixSpecialZoneService extends AllConfigService {

	@Override
	void onConfig(byte[] body) {
		ConfigCache.fill(body, "secondary", ConfigCache.getInstance().secondaryList, true);
	}
}
