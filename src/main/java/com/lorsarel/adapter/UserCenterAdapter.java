/*
 * FragmentPagerAdapter over a fixed array of fragments: page i is fragments[i], and the page count
 * is the array length.
 */
package com.lorsarel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 个人中心各页的 Fragment 适配器。
 */
public class UserCenterAdapter extends FragmentPagerAdapter {

	private Fragment[] fragments;

	public UserCenterAdapter(FragmentManager fm, Fragment[] fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}
}
