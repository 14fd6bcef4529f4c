/*
 * Shows FilterCourses search results in item_course_list rows with a cover image, the course name,
 * and a teacher and duration line. getView inflates or recycles a row, keeps a ViewHolder as its
 * tag and hands all binding to ViewHolder.bind. HomelessonAdapter also calls bind with values
 * taken from a different item type, which is why bind takes plain values instead of a course
 * object.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.bean.FilterCourses;
import com.welrarex.sjwsdx.R;

import java.util.List;

/**
 * 搜索结果的课程列表：封面、课程名、讲师和时长
 */
public class ListAdapter extends BaseAdapter {
	private Context mContext;
	private List<FilterCourses> mCourses;

	public ListAdapter(Context context, List<FilterCourses> courses) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_list, parent, false);
			// The holder constructor does the findViewById lookups once per inflated row.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FilterCourses course = mCourses.get(position);
		holder.bind(mContext, course.getCourseBase().getName(), course.getCourseBase().getTeacher_name(),
				course.getCourseBase().getMinutes(), course.getCourseBase().getSmall_img());
		return convertView;
	}

	/**
	 * 一行课程的控件，HomelessonAdapter 也用它
	 */
	static class ViewHolder {
		ImageView img;
		TextView name, info;

		ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.course_list_img);
			name = (TextView) view.findViewById(R.id.course_list_name);
			info = (TextView) view.findViewById(R.id.course_list_info);
		}

		/**
		 * Builds the info line from teacher and minutes. A null or empty teacher is replaced by
		 * the fallback text, so a 45-minute course with no teacher reads "讲师：暂无  时长：45分钟".
		 */
		void bind(Context context, String courseName, String teacher, int minutes, String smallImg) {
			name.setText(courseName);
			info.setText("讲师：" + (TextUtils.isEmpty(teacher) ? "暂无" : teacher) + "  时长：" + minutes + "分钟");
			// 没有封面时清掉复用行的旧图
			if (!TextUtils.isEmpty(smallImg)) {
				Picasso.with(context).load(smallImg).into(img);
			} else {
				img.setImageDrawable(null);
			}
		}
	}
}
