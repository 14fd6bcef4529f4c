/*
 * Shows the courses of a PushBean as list rows with an image, a name and a length in minutes. The
 * count, the items and the rows all read data.pushVO.courses from the held bean at call time. The
 * holder pattern caches each row's views in the row's tag.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.PushBean;

/**
 * 推送详情里的课程列表；课程从 PushBean 里现取，加载更多追加到同一列表后刷新即可
 */
public class SpecialAdapter extends BaseAdapter {
    private Context context;
    private PushBean mData;

    public SpecialAdapter(Context context, PushBean mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // The chain expects data, pushVO and courses all to be non-null by the time the list is
        // drawn.
        return mData.getData().getPushVO().getCourses().size();
    }

    @Override
    public Object getItem(int position) {
        return mData.getData().getPushVO().getCourses().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special, parent, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.special_course_iv);
            holder.name = (TextView) convertView.findViewById(R.id.special_course_name);
            holder.time = (TextView) convertView.findViewById(R.id.special_course_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PushBean.DataEntity.PushVOEntity.CoursesEntity course = mData.getData().getPushVO().getCourses().get(position);
        holder.name.setText(course.getCourseBase().getName());
        // Example: 25 minutes shows 时长:25分钟.
        holder.time.setText("时长:" + course.getCourseBase().getMinutes() + "分钟");
        if (!TextUtils.isEmpty(course.getCourseBase().getSmall_img())) {
            Picasso.with(context).load(course.getCourseBase().getSmall_img()).into(holder.iv);
        } else {
            // Cleared when there is no image, so a recycled row does not show the previous
            // course's picture.
            holder.iv.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView name;
        TextView time;
    }
}
