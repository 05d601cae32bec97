/*
 * Drives the splash screen from the main thread. A msgRetry message hides the tip and requests
 * page 1 again. Any other message enters the main activity once isReady holds. Otherwise it shows
 * the loading tip and posts msgCheckReady again after msgDelay, so it keeps polling until ready.
 */
package com.privetix.android.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privetix.android.R;

class SplashHandler extends Handler {

	final PrivetixSplashActivity activity;

	SplashHandler(PrivetixSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		View tipView = activity.tipView;
		if (msg.what == activity.msgRetry) {
			if (tipView.isShown()) {
				tipView.startAnimation(activity.tipDismissAnim);
				tipView.setVisibility(View.GONE);
			}
			activity.requestData(1);
		} else if (activity.isReady()) {
			activity.enterMainActivity();
		} else {
			// The isShown check keeps the show animation from replaying on every poll.
			if (!tipView.isShown()) {
				activity.tipText.setText(R.string.tip_loading);
				activity.progressBar.setVisibility(View.VISIBLE);
				tipView.setVisibility(View.VISIBLE);
				tipView.startAnimation(activity.tipShowAnim);
			}
			sendEmptyMessageDelayed(activity.msgCheckReady, activity.msgDelay);
		}
	}
}
