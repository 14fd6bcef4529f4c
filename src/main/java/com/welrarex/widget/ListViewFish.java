/*
 * Abstract helper that builds a pull-to-refresh list filling the given FrameLayout. The
 * constructor sets the mode, takes the adapter from createAdapter, and routes item clicks to
 * mSetOnItemClickListenerContent, which subclasses may override.
 */
package com.welrarex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 在给定的FrameLayout里创建一个下拉刷新列表，子类提供适配器和条目点击内容
 */
public abstract class ListViewFish {
	public Context con;
	private PullToRefreshListView mListView;

	public ListViewFish(Context con, FrameLayout mFrameLayout, PullToRefreshBase.Mode mode) {
		this.con = con;
		mListView = new PullToRefreshListView(con);
		mListView.setMode(mode);
		// createAdapter is called from this constructor, before any subclass field initialisers
		// run, so implementations must not depend on those fields.
		mListView.setAdapter(createAdapter());
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSetOnItemClickListenerContent(parent, view, position, id);
			}
		});
		mFrameLayout.addView(mListView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 创建列表的适配器
	 */
	public abstract BaseAdapter createAdapter();

	/**
	 * 条目点击的内容，默认不做处理
	 */
	public void mSetOnItemClickListenerContent(AdapterView<?> parent, View view, int position, long id) {
	}
}
