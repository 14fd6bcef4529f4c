/*
 * Lists FilterCourses rows with an optional checkbox per row, and tracks selection in isSelect, a
 * map from row position to checked state. Selection changes come from toggle, setSelectAll and
 * direct checkbox taps. Each of these updates the map, then reports the number of checked rows to
 * the OnSelectChangeListener if one is set. Mode 2 hides the info line, and each bind reads the
 * public isShowDownLoadStateImage flag to show or hide the state icon. setIsEdit and
 * setSelectNoEdit redraw the list so checkbox visibility follows isEdit.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.bean.FilterCourses;
import com.welrarex.sjwsdx.R;

import java.util.HashMap;
import java.util.List;

/**
 * 课程列表适配器（富媒体、收藏、下载），编辑状态下显示复选框
 */
public class ListAdapter2 extends BaseAdapter {
	private Context mContext;
	private List<FilterCourses> mCourses;
	private boolean isEdit = false;
	// 1 收藏，2 下载，3 富媒体
	private int mode;
	// 是否显示下载状态图标
	public boolean isShowDownLoadStateImage = false;
	// 每个条目的选中状态，key为条目位置
	private HashMap<Integer, Boolean> isSelect = new HashMap<Integer, Boolean>();
	private OnSelectChangeListener mOnSelectChangeListener;

	/**
	 * count is the number of map entries that are currently true.
	 */
	public interface OnSelectChangeListener {
		void onSelectChange(int count);
	}

	public ListAdapter2(Context context, List<FilterCourses> courses, int mode) {
		this.mContext = context;
		this.mCourses = courses;
		this.mode = mode;
	}

	public void setOnSelectChangeListener(OnSelectChangeListener listener) {
		this.mOnSelectChangeListener = listener;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	public boolean getIsEdit() {
		return isEdit;
	}

	/**
	 * 退出编辑状态并取消所有选中
	 */
	public void setSelectNoEdit() {
		isEdit = false;
		isSelect.clear();
		notifyDataSetChanged();
	}

	/**
	 * 全选或全不选
	 */
	public void setSelectAll(boolean selectAll) {
		// Writes an entry for every index from 0 to getCount()-1. For example, 4 rows with true
		// give a count of 4, and with false give 0.
		isSelect.clear();
		for (int i = 0; i < getCount(); i++) {
			isSelect.put(i, selectAll);
		}
		notifyDataSetChanged();
		if (mOnSelectChangeListener != null) {
			mOnSelectChangeListener.onSelectChange(getSelectCount());
		}
	}

	/**
	 * 切换一个条目的选中状态
	 */
	public void toggle(int position) {
		// A position never touched has no entry and counts as unchecked, so its first toggle
		// checks it.
		Boolean checked = isSelect.get(position);
		isSelect.put(position, !(checked != null && checked));
		notifyDataSetChanged();
		if (mOnSelectChangeListener != null) {
			mOnSelectChangeListener.onSelectChange(getSelectCount());
		}
	}

	/**
	 * Returns the live map, so changes made through it alter the adapter's selection directly.
	 */
	public HashMap<Integer, Boolean> getIsSelect() {
		return isSelect;
	}

	public int getSelectCount() {
		int count = 0;
		// Selection is keyed by position, not by course. If mCourses changes order or size without
		// the map being cleared, the entries stay on the old indexes.
		for (Boolean b : isSelect.values()) {
			if (b) {
				count++;
			}
		}
		return count;
	}

	@Override
	public int getCount() {
		return mCourses == null ? 0 : mCourses.size();
	}

	@Override
	public Object getItem(int position) {
		return mCourses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_adapter2, parent, false);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_list2_checkbox);
			holder.name = (TextView) convertView.findViewById(R.id.item_list2_name);
			holder.info = (TextView) convertView.findViewById(R.id.item_list2_info);
			holder.state = (ImageView) convertView.findViewById(R.id.item_list2_download_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FilterCourses course = mCourses.get(position);
		holder.name.setText(course.getCourseBase().getName());
		holder.info.setText("讲师：" + course.getCourseBase().getTeacher_name() + "  时长："
				+ course.getCourseBase().getMinutes() + "分钟");
		holder.info.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
		holder.state.setVisibility(isShowDownLoadStateImage ? View.VISIBLE : View.GONE);
		holder.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// Each bind resets the checkbox from the map, since a recycled row may still show another
		// position's state.
		Boolean checked = isSelect.get(position);
		holder.checkBox.setChecked(checked != null && checked);
		final CheckBox checkBox = holder.checkBox;
		// A new listener is set on each bind so that it captures the current position. CheckBox
		// flips its own state before calling onClick, so isChecked() already holds the new value
		// and no redraw is needed.
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelect.put(position, checkBox.isChecked());
				if (mOnSelectChangeListener != null) {
					mOnSelectChangeListener.onSelectChange(getSelectCount());
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		CheckBox checkBox;
		TextView name, info;
		ImageView state;
	}
}
