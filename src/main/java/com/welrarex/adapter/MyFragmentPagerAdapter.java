/*
 * Feeds a caller-supplied list of fragments to a ViewPager, with page i being list element i.
 * FragmentPagerAdapter first looks for an already added fragment by its tag, so getItem is only
 * asked for a page the first time that page is created.
 */
package com.welrarex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> mList;

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.mList = list;
	}

	@Override
	public Fragment getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		return mList.size();
	}
}
