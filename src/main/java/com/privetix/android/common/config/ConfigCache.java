/*
 * Process-wide singleton holding the config URL and two string lists filled from one JSON
 * response.
 */
package com.privetix.android.common.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConfigCache {

	private static final ConfigCache instance = new ConfigCache();

	public static ConfigCache getInstance() {
		return instance;
	}

	public final List<String> primaryList = new ArrayList<>();
	public final List<String> secondaryList = new ArrayList<>();
	public String configUrl;

	public String getConfigUrl() {
		return configUrl;
	}

	/**
	 * Reads the string array under key and copies it into list, clearing list first when replace
	 * is set. For example, {"primary":["p1"]} with key "primary" gives [p1]. A malformed body or
	 * missing key is only printed, and list is left unchanged because clear runs after the array
	 * is found.
	 */
	public static void fill(byte[] body, String key, List<String> list, boolean replace) {
		try {
			JSONArray array = new JSONObject(new String(body)).getJSONArray(key);
			if (replace) {
				list.clear();
			}
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
