/*
 * Lists MyCourseInfo rows showing name, teacher, duration, learned time and an exam label, and
 * supports an edit mode with a checkbox per row. isSelect maps row position to checked state and
 * is rebuilt all false whenever a list is given. In edit mode, each checkbox or row tap writes to
 * the map and then passes the whole map to MyLesson.onCheckStatuseChange. Outside edit mode, a row
 * tap opens VisualizationCourseActivity for that course. setList and setEdit do not redraw, so
 * callers follow them with notifyDataSetChanged.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.fragment.MyLesson;
import com.welrarex.sjwsdx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的课程列表适配器，编辑状态下显示复选框
 */
public class MyCourceListAdapter extends BaseAdapter {
	private Context mContext;
	private List<MyCourseInfo> myCourceList;
	/**
	 * Edit-mode click handlers call onCheckStatuseChange on this object, so it must be non-null
	 * whenever edit mode is used.
	 */
	private MyLesson mLesson;
	// 是否为编辑状态
	public boolean isEdit = false;
	// 是否全选
	private boolean selectAll = false;
	// 每个条目的选中状态，key为条目位置
	private HashMap<Integer, Boolean> isSelect = new HashMap<Integer, Boolean>();

	public MyCourceListAdapter(Context context, List<MyCourseInfo> list, MyLesson lesson) {
		this.mContext = context;
		this.myCourceList = list;
		this.mLesson = lesson;
		// Runs after the list is stored, because getCount() reads the list to size the map.
		refreshSelectStatues();
	}

	public void setList(ArrayList<MyCourseInfo> list) {
		this.myCourceList = list;
		refreshSelectStatues();
	}

	public List<MyCourseInfo> getMyCourceList() {
		return myCourceList;
	}

	public void setEdit(boolean edit) {
		this.isEdit = edit;
	}

	public boolean getEdit() {
		return isEdit;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public void setSelectAll(boolean selectAll) {
		// Only records the flag and does not change any entry in isSelect.
		this.selectAll = selectAll;
	}

	public HashMap<Integer, Boolean> getIsSelect() {
		return isSelect;
	}

	/**
	 * 取消所有选中
	 */
	public void reSetCheckStatues() {
		// Keeps the existing keys and sets each value to false. Replacing the value of a key
		// already present is not a structural change, so it is allowed while iterating keySet.
		for (Integer key : isSelect.keySet()) {
			isSelect.put(key, false);
		}
		selectAll = false;
	}

	/**
	 * 按当前数据重建选中状态（全部未选中）
	 */
	public void refreshSelectStatues() {
		// With three courses the map becomes {0=false, 1=false, 2=false}, and with a null list it
		// stays empty.
		isSelect.clear();
		for (int i = 0; i < getCount(); i++) {
			isSelect.put(i, false);
		}
		selectAll = false;
	}

	@Override
	public int getCount() {
		return myCourceList == null ? 0 : myCourceList.size();
	}

	@Override
	public Object getItem(int position) {
		return myCourceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_course, parent, false);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_my_course_checkbox);
			holder.name = (TextView) convertView.findViewById(R.id.item_my_course_name);
			holder.teacher = (TextView) convertView.findViewById(R.id.item_my_course_teacher);
			holder.time = (TextView) convertView.findViewById(R.id.item_my_course_time);
			holder.exam = (TextView) convertView.findViewById(R.id.item_my_course_exam);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MyCourseInfo info = myCourceList.get(position);
		holder.name.setText(info.getCourseBase().getName());
		holder.teacher.setText("讲师：" + info.getCourseBase().getTeacher_name());
		// getCourseStudent() and getCourseLearningSetting() are dereferenced directly below, so
		// each item needs both.
		holder.time.setText("时长：" + info.getCourseBase().getMinutes() + "分钟  已学："
				+ info.getCourseStudent().getLearned_hour() + "分钟");
		holder.exam.setVisibility(info.getCourseLearningSetting().getIs_exam() == 1 ? View.VISIBLE : View.GONE);

		holder.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		Boolean checked = isSelect.get(position);
		holder.checkBox.setChecked(checked != null && checked);
		final CheckBox checkBox = holder.checkBox;
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isSelect.put(position, checkBox.isChecked());
				mLesson.onCheckStatuseChange(isSelect);
			}
		});
		// In edit mode the whole row acts as the checkbox. setChecked() does not fire the
		// checkbox's click listener, so the map update and the MyLesson call are repeated here.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdit) {
					// 编辑状态下点击条目即勾选
					checkBox.setChecked(!checkBox.isChecked());
					isSelect.put(position, checkBox.isChecked());
					mLesson.onCheckStatuseChange(isSelect);
				} else {
					// 打开课程详情
					Intent intent = new Intent(mContext, VisualizationCourseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("id", info.getCourseBase().getId());
					bundle.putString("uri", info.getCourseBase().getUrl());
					bundle.putString("title", info.getCourseBase().getName());
					intent.putExtras(bundle);
					// Starting an activity from a Context that is not an Activity needs
					// FLAG_ACTIVITY_NEW_TASK, which is not set here, so mContext should be an
					// Activity.
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		CheckBox checkBox;
		TextView name, teacher, time, exam;
	}
}
