/*
 * Shows CourseList entries in the same item_course_list row that ListAdapter uses, and borrows
 * ListAdapter.ViewHolder for view lookup and binding. For each position getView reuses or inflates
 * a row. It then passes the course's name, teacher, minutes and small image from getCourseBase()
 * to ViewHolder.bind.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrarex.bean.CourseList;
import com.welrarex.sjwsdx.R;

import java.util.List;

/**
 * HomeLesson 的课程列表，行与搜索结果相同
 */
public class HomelessonAdapter extends BaseAdapter {
	private Context mContext;
	private List<CourseList> mCourses;

	public HomelessonAdapter(Context context, List<CourseList> courses) {
		this.mContext = context;
		this.mCourses = courses;
	}

	@Override
	public int getCount() {
		return mCourses.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// The tag must hold a ListAdapter.ViewHolder, so this list and ListAdapter must keep using
		// the same row layout and view ids.
		ListAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_list, parent, false);
			holder = new ListAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ListAdapter.ViewHolder) convertView.getTag();
		}
		CourseList course = mCourses.get(position);
		// getCourseBase() is dereferenced directly, so every element needs a non-null course base.
		holder.bind(mContext, course.getCourseBase().getName(), course.getCourseBase().getTeacher_name(),
				course.getCourseBase().getMinutes(), course.getCourseBase().getSmall_img());
		return convertView;
	}
}
