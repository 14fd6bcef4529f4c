/*
 * Lists "guess you like" courses in an AdapterView using the home_item layout. Each row shows the
 * lesson's play count, the course name, the duration in minutes, the study period from the
 * learning setting and the course's small image. Rows are built once through ViewHolder, which is
 * kept in the view's tag, and refilled on reuse. The inflater, needed to build new rows, exists
 * only when a non-null context was given.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.GuessYouLikeBean;

import java.util.ArrayList;

public class LikeAdapter extends BaseAdapter {
	private Context con;
	private LayoutInflater inflater;
	/**
	 * Held directly from the caller; must be non-null because getCount reads its size unguarded.
	 */
	private ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> mLikeData;

	public LikeAdapter(Context con,ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> mLikeData) {
		this.con = con;
		this.mLikeData = mLikeData;
		if (con != null){
			inflater = LayoutInflater.from(con);
		}
	}

	@Override
	public int getCount() {
		return mLikeData.size();
	}

	@Override
	public Object getItem(int position) {
		return mLikeData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only new rows inflate the layout and log the lesson title; recycled rows reuse the
		// holder from their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = viewHolder.view;
			convertView.setTag(viewHolder);
			Log.i("","courseListInfo.getCourseList()="+mLikeData.get(position).getCourseLesson().getTitle());
		}
		viewHolder = (ViewHolder) convertView.getTag();
		// Each field is labelled: play count, then name, minutes with a unit suffix, and period,
		// all read from the entity's nested course parts.
		viewHolder.lesson_bofang_num.setText("点播次数:"+mLikeData.get(position).getCourseLesson().getViewed_num());
		viewHolder.lesson_name.setText(mLikeData.get(position).getCourseBase().getName());
		viewHolder.lesson_time.setText("时长:"+mLikeData.get(position).getCourseBase().getMinutes()+"分");
		viewHolder.lesson_learn_time.setText("学时:"+mLikeData.get(position).getCourseLearningSetting().getPeriod());
		// A null or empty small image URL loads nothing and clears the recycled row's picture.
		String smallImg = mLikeData.get(position).getCourseBase().getSmall_img();
		Picasso.with(con).load(TextUtils.isEmpty(smallImg) ? null : smallImg).into(viewHolder.lesson_img);
		return convertView;
	}

	/**
	 * Inner, not static, because it inflates through the adapter's inflater.
	 */
	public class ViewHolder {
		public View view;
		public ImageView lesson_img;
		public TextView lesson_name;
		public TextView lesson_bofang_num;
		public TextView lesson_time;
		public TextView lesson_learn_time;
		public ViewHolder() {
			// Inflated without a parent, so the root's layout_ attributes are not applied against
			// the list.
			view = inflater.inflate(
					R.layout.home_item, null);
			lesson_img = (ImageView) view.findViewById(R.id.lesson_img);
			lesson_name = (TextView) view.findViewById(R.id.lesson_name);
			lesson_bofang_num = (TextView) view.findViewById(R.id.lesson_bofang_num);
			lesson_time = (TextView) view.findViewById(R.id.lesson_time);
			lesson_learn_time = (TextView) view.findViewById(R.id.lesson_learn_time);
		}
	}

}
