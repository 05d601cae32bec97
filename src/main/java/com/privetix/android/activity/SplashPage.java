/*
 * Fragment for one guide page. When layout is 0 it shows only the drawable in a plain ImageView.
 * When layout is set it inflates that layout, puts the drawable into imageViewId and wires the
 * listener to buttonId.
 */
package com.privetix.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SplashPage extends Fragment {

	final int drawable;
	// Set by SplashLicensePage.
	int layout, imageViewId, buttonId;
	View.OnClickListener listener;

	public SplashPage(int drawable) {
		this.drawable = drawable;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A value of 0 means no subclass assigned a layout.
		if (layout == 0) {
			ImageView view = new ImageView(getActivity());
			view.setImageResource(drawable);
			return view;
		}
		// Passing false leaves attaching the view to the fragment manager, which adds it to the
		// container itself.
		View view = inflater.inflate(layout, container, false);
		((ImageView) view.findViewById(imageViewId)).setImageResource(drawable);
		view.findViewById(buttonId).setOnClickListener(listener);
		return view;
	}
}
