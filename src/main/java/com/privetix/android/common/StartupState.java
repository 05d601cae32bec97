package com.privetix.android.common;

/**
 * Process-wide flag that records that the primary config list has loaded.
 */
public class StartupState {

	public static boolean loaded = false;
}
