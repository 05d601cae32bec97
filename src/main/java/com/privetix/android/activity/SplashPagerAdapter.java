/*
 * Feeds a fixed, prebuilt list of SplashPage fragments to a ViewPager by position.
 */
package com.privetix.android.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SplashPagerAdapter extends FragmentPagerAdapter {

	private final List<SplashPage> pages;

	public SplashPagerAdapter(Context context, FragmentManager fm, List<SplashPage> pages) {
		super(fm);
		// The list is kept by reference, not copied.
		this.pages = pages;
	}

	@Override
	public SplashPage getItem(int position) {
		// FragmentPagerAdapter asks for an item only when it has no fragment for that position, so
		// these instances are reused.
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
