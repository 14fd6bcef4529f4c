/*
 * Shows recommended courses in a RecyclerView using item_lesson_rv. Each bind fills in the play
 * count, name, study period, duration and the small image. If a listener was set before binding, a
 * click on a row first reports the position to that listener, but only when Util.Guester(context)
 * returns false. The click then routes on the lesson's assemble type. Type "4" opens
 * VisualizationCourseActivity, "1" or "2" opens WeeklyOneLessonActivity, and any other value shows
 * a toast. Both screens receive the same extras: the course id, the course URL and the course
 * name.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.bean.LikeBean;
import com.welrarex.util.Util;

import java.util.ArrayList;

public class LikeSecAdapter extends RecyclerView.Adapter<LikeSecAdapter.LikeSecViewHolder>{
    private Context context;
    /**
     * The caller's list, used for both the count and the click lookups, so it must be non-null.
     */
    private ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity> mLikeDatas;
    private OnItemClickListener mOnItemClickListener;

    public LikeSecAdapter(Context context, ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity> mLikeDatas) {
        this.context = context;
        this.mLikeDatas = mLikeDatas;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Takes effect only for rows bound afterwards, since binding checks it once.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener){
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public LikeSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikeSecViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_lesson_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final LikeSecViewHolder holder, int position) {
        holder.numTv.setText("点播次数:"+mLikeDatas.get(position).getCourseLesson().getViewed_num());
        holder.nameTv.setText(mLikeDatas.get(position).getCourseBase().getName());
        holder.periodTv.setText("学时:"+mLikeDatas.get(position).getCourseLearningSetting().getPeriod());
        holder.timeTv.setText("时长:"+mLikeDatas.get(position).getCourseBase().getMinutes()+"分");
        // The small image URL goes straight to Picasso with no empty check, unlike LikeAdapter.
        Picasso.with(context).load(mLikeDatas.get(position).getCourseBase().getSmall_img()).into(holder.iv);

        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click acts only when Util.Guester(context) returns false.
                    if(!Util.Guester(context)){
                        // Position read at click time, so it follows the holder if rows have moved
                        // since binding.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView,pos);
                        // The string comparison needs a non-null assemble type. For example, "2"
                        // goes to WeeklyOneLessonActivity and "3" falls through to the toast.
                        if (mLikeDatas.get(pos).getCourseLesson().getAssemble_type().equals("4")) {
                            Intent intent = new Intent(context, VisualizationCourseActivity.class);
                            // Keys id, uri and title carry the course id, the course base URL and
                            // the course name to the opened screen.
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mLikeDatas.get(pos).getCourseLesson().getCourse_id());
                            bundle.putString("uri", mLikeDatas.get(pos).getCourseBase().getUrl());
                            bundle.putString("title", mLikeDatas.get(pos).getCourseBase().getName());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (mLikeDatas.get(pos).getCourseLesson().getAssemble_type().equals("1") || mLikeDatas.get(pos).getCourseLesson().getAssemble_type().equals("2")) {
                            // Types "1" and "2" share this screen and receive exactly the same
                            // extras as the "4" branch.
                            Intent intent = new Intent(context, WeeklyOneLessonActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", mLikeDatas.get(pos).getCourseLesson().getCourse_id());
                            bundle.putString("uri", mLikeDatas.get(pos).getCourseBase().getUrl());
                            bundle.putString("title", mLikeDatas.get(pos).getCourseBase().getName());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            // Unknown assemble types start no activity; the listener has still
                            // been called above.
                            App.showToast("无法识别课程类型");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // No null check; an empty list simply gives zero rows.
        return mLikeDatas.size();
    }

    class LikeSecViewHolder extends RecyclerView.ViewHolder{
        TextView numTv;
        TextView nameTv;
        TextView periodTv;
        TextView timeTv;
        ImageView iv;

        public LikeSecViewHolder(View itemView) {
            super(itemView);
            numTv = (TextView) itemView.findViewById(R.id.like_tv_num);
            nameTv = (TextView) itemView.findViewById(R.id.like_tv_name);
            periodTv = (TextView) itemView.findViewById(R.id.like_tv_period);
            timeTv = (TextView) itemView.findViewById(R.id.like_tv_time);
            iv = (ImageView) itemView.findViewById(R.id.like_iv);
        }
    }
}
