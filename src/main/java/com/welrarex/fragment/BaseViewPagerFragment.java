/*
 * Base for fragments built on the activity_main pager layout: once the base class has inflated the
 * view, initView finds the pager, obtains the page fragments from initData and hands them to a
 * MyFragmentPagerAdapter.
 */
package com.welrarex.fragment;

import android.support.v4.app.Fragment;

import com.welrarex.adapter.MyFragmentPagerAdapter;
import com.welrarex.sjwsdx.R;
import com.welrarex.widget.DisabledSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerFragment extends BaseFragment {
    private List<Fragment> mList;
    public DisabledSlideViewPager mMainViewPager;


    @Override
    protected int setResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mMainViewPager = (DisabledSlideViewPager) view.findViewById(R.id.main_activity_viewpager);
        // The list is kept across view re-creation, so initData runs only the first time and later
        // views reuse the same fragments.
        if (mList == null) mList = initData();
        MyFragmentPagerAdapter adpter = new MyFragmentPagerAdapter(this.getActivity().getSupportFragmentManager(), mList);
        mMainViewPager.setAdapter(adpter);
    }

    protected abstract ArrayList<Fragment> initData();
}
