/*
 * Shows a list of ten rows inside the simple_list frame layout, with pull-to-refresh turned off.
 * Each row is a freshly inflated item2 view with no data bound. The rows are collected into mList
 * and handed to a SimpleListAdapter2. The list widget itself comes from ListViewFish, which calls
 * back createAdapter and the item-click hook.
 */
package com.welrarex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welrarex.adapter.SimpleListAdapter2;
import com.welrarex.sjwsdx.R;
import com.welrarex.widget.ListViewFish;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛fragment。
 */
public class Forum extends BaseFragment {

    private FrameLayout mFrameLayout;
    public List<Object> mList;
    private SimpleListAdapter2 mAdapter;

    @Override
    protected int setResource() {
        return R.layout.simple_list;
    }

    /**
     * 控件的初始化
     */
    @Override
    protected void initView() {
        super.initView();
        mFrameLayout = (FrameLayout) view
                .findViewById(R.id.simple_list_FrameLayout);
        ctreateListView(mFrameLayout);

    }

    /**
     * listview的创建
     *
     * @param frameLayout
     */
    private void ctreateListView(FrameLayout frameLayout) {
        // Mode.DISABLED turns off both pull-down and pull-up on the list that ListViewFish builds
        // in frameLayout.
        new ListViewFish(getActivity(), frameLayout, PullToRefreshBase.Mode.DISABLED) {
            @Override
            public BaseAdapter createAdapter() {
                // mList is rebuilt each time createAdapter runs, so the field always holds the
                // latest ten views.
                mList = new ArrayList<Object>();
                for(int i = 0 ; i <10;i++){
                   View view=Forum.this.inflater.inflate(R.layout.item2, null);
                   mList.add(view);
                }

                mAdapter = new SimpleListAdapter2(con, mList);
                return mAdapter;
            }

            @Override
            public void mSetOnItemClickListenerContent(
                    AdapterView<?> parent, View view, int thisposition, long id) {
                // Defers entirely to the default click handling of ListViewFish.
                super.mSetOnItemClickListenerContent(parent, view, thisposition,
                        id);

            }

        };

    }

}
