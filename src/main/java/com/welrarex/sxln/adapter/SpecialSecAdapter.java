/*
 * Shows the articles of one home-page section in a RecyclerView, each row a picture, title and
 * date. Rows are bound straight from the section's article list. When a listener is set and the
 * user is not a guest, a tap first notifies the listener and then opens SpecialActivity with the
 * tapped article's id.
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
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.SpecialActivity;
import com.welrarex.sxln.bean.TopBottomBean;
import com.welrarex.util.Util;

/**
 * 首页特别推送栏目的列表：图片、标题和日期；点击打开该推送
 */
public class SpecialSecAdapter extends RecyclerView.Adapter<SpecialSecAdapter.SpecialSecViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One section whose getArticlelist() supplies every row; the adapter indexes into it on each
     * bind and again on each click.
     */
    private TopBottomBean.DataEntity.ResultListEntity mData;

    public SpecialSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this.context = context;
        this.mData = mData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Call this before rows are bound: onBindViewHolder attaches a click handler only when a
     * listener is already present, so rows bound earlier stay unclickable until they are bound
     * again.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public SpecialSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final SpecialSecViewHolder holder, int position) {
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        // Only the text before the first space is shown, so "A B" becomes "A".
        holder.timeTv.setText(mData.getArticlelist().get(position).getCreate_time().split(" ")[0]);
        if (!TextUtils.isEmpty(mData.getArticlelist().get(position).getImg())) {
            Picasso.with(context).load(mData.getArticlelist().get(position).getImg()).into(holder.iv);
        } else {
            // Clears the picture so a reused holder does not keep the previous row's image.
            holder.iv.setImageDrawable(null);
        }
        // 特别推送对游客不开放，与首页的特别推送入口一致
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.Guester(context)) {
                        // The position is read when the tap happens rather than captured at bind
                        // time, so the id matches the row shown there now even if items moved
                        // after binding.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                        // The detail screen opens after the listener call returns, so the listener
                        // cannot stop it; when Util.Guester returns true neither step runs.
                        SpecialActivity.actionStart(context, mData.getArticlelist().get(pos).getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A missing article list counts as zero rows.
        return mData.getArticlelist() != null ? mData.getArticlelist().size() : 0;
    }

    class SpecialSecViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView timeTv;
        ImageView iv;

        public SpecialSecViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.special_tv_name);
            timeTv = (TextView) itemView.findViewById(R.id.special_tv_time);
            iv = (ImageView) itemView.findViewById(R.id.special_iv);
        }
    }
}
