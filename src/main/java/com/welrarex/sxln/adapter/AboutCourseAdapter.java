/*
 * Binds the related courses of a CourceDetailAndListBean to a RecyclerView. Each row comes from
 * one entry of getAboutCourses and shows the course name and its small image. Row taps go to the
 * listener set through setOnItemClickLitener. The bean is held by reference, so after its course
 * list changes, a notify call is enough to redraw.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.CourseBean;

/**
 * 资讯详情的相关课程（横向列表）
 */
public class AboutCourseAdapter extends RecyclerView.Adapter<AboutCourseAdapter.AboutCourseViewHolder> {
    private Context context;
    private CourceDetailAndListBean mData;
    private OnItemClickListener mOnItemClickListener;

    public AboutCourseAdapter(Context context, CourceDetailAndListBean mData) {
        this.context = context;
        this.mData = mData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public AboutCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AboutCourseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_about_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final AboutCourseViewHolder holder, int position) {
        // The position indexes straight into getAboutCourses, the same list that getItemCount
        // sizes.
        CourseBean course = mData.getAboutCourses().get(position);
        holder.nameTv.setText(course.getName());
        // The image load is skipped when small_img is empty or null.
        if (!TextUtils.isEmpty(course.getSmall_img())) {
            Picasso.with(context).load(course.getSmall_img()).into(holder.iv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, so the reported index is the row's
                // current place rather than the one it had when bound. The listener is expected to
                // be set before the first tap.
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.getAboutCourses().size();
    }

    class AboutCourseViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView nameTv;

        public AboutCourseViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.about_course_iv);
            nameTv = (TextView) itemView.findViewById(R.id.about_course_name);
        }
    }
}
