/*
 * Adapter for a list whose elements are already-built Views, returning element i as row i.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 条目本身就是现成的 View 的列表适配器
 */
public class SimpleListAdapter2 extends BaseAdapter {
	private List<Object> mList;

	public SimpleListAdapter2(Context context, List<Object> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every element must be a View, or the cast throws ClassCastException. A View can have only
	 * one parent, so the same View must not appear twice in the list.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每个位置固定返回自己的 View，不复用
		return (View) mList.get(position);
	}
}
