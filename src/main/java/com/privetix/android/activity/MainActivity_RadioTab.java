/*
 * Adds nothing to SherlockFragmentActivity; the splash test expects this activity started after
 * loading.
 */
package com.privetix.android.activity;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class MainActivity_RadioTab extends SherlockFragmentActivity {
}
