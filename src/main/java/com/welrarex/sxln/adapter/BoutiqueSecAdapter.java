/*
 * Binds one home-page column's article list to a RecyclerView grid, with each cell showing a
 * title, a view count and an image. When a click listener has been set, a tap by a non-guest first
 * reports the position to that listener. It then opens VisualizationCourseActivity for the tapped
 * entry, passing its id and title with an empty uri. The ResultListEntity is held by reference, so
 * the cells follow its getArticlelist list.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.TopBottomBean;
import com.welrarex.util.Util;

/**
 * 首页课程栏目（精品微课、富媒体）的两列格子：图片和标题；点击打开该课程
 */
public class BoutiqueSecAdapter extends RecyclerView.Adapter<BoutiqueSecAdapter.BoutiqueSecViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private TopBottomBean.DataEntity.ResultListEntity mData;

    public BoutiqueSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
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
    public BoutiqueSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoutiqueSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boutique_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final BoutiqueSecViewHolder holder, int position) {
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        // Shows the browse count followed by 浏览; for example, 35 gives 35浏览.
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse() + "浏览");
        if (!TextUtils.isEmpty(mData.getArticlelist().get(position).getImg())) {
            Picasso.with(context).load(mData.getArticlelist().get(position).getImg()).into(holder.iv);
        } else {
            // Cleared when there is no image, so a recycled cell does not keep the previous
            // course's picture.
            holder.iv.setImageDrawable(null);
        }
        // 与其他栏目一样，设置了监听才响应点击，游客不能进入课程
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Util.Guester returns true, the tap stops here and neither the listener
                    // nor the course screen runs.
                    if (!Util.Guester(context)) {
                        // The position is read at tap time and used for both the callback and the
                        // course lookup, so both refer to the same entry.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                        // 没有课程地址时，课程页按id取课程自带的地址
                        Intent intent = new Intent(context, VisualizationCourseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mData.getArticlelist().get(pos).getId());
                        bundle.putString("uri", "");
                        bundle.putString("title", mData.getArticlelist().get(pos).getTitle());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null article list counts as zero cells.
        return mData.getArticlelist() != null ? mData.getArticlelist().size() : 0;
    }

    class BoutiqueSecViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView numTv;
        ImageView iv;

        public BoutiqueSecViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.boutique_tv_name);
            numTv = (TextView) itemView.findViewById(R.id.boutique_tv_num);
            iv = (ImageView) itemView.findViewById(R.id.boutique_iv);
        }
    }
}
