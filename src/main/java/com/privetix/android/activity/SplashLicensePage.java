/*
 * A splash page that shows its drawable inside the given layout and sends clicks on buttonId to
 * the listener. Setting a non-zero layout is what makes SplashPage inflate it.
 */
package com.privetix.android.activity;

import android.view.View;

public class SplashLicensePage extends SplashPage {

	public SplashLicensePage(int layout, int imageViewId, int drawable, int buttonId,
			View.OnClickListener listener) {
		super(drawable);
		this.layout = layout;
		this.imageViewId = imageViewId;
		this.buttonId = buttonId;
		this.listener = listener;
	}
}
