/*
 * Shows a section's article list in a RecyclerView, always using the item_article_rv layout. Each
 * bind fills in the browse count, title (in both the name and title views), source and, when a URL
 * is present, the article image. As in the sibling section adapter, a click handler is attached at
 * bind time only if a listener was set. The handler reports the position to the listener and opens
 * ArticleDetailActivity. This version has no gate before opening the screen and no tag image.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean;

public class LeadershipSecAdapter extends RecyclerView.Adapter<LeadershipSecAdapter.LeadershipSecViewHolder>{
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private TopBottomBean.DataEntity.ResultListEntity mData;

    /**
     * Unlike InfoSecAdapter, nothing is read from the section header here; getTitile() is only
     * used when a row is clicked.
     */
    public LeadershipSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this.context = context;
        this.mData = mData;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener){
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public LeadershipSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row has the same layout.
        return new LeadershipSecViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_article_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final LeadershipSecViewHolder holder,  int position) {
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse()+"浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        holder.titleTv.setText(mData.getArticlelist().get(position).getTitle());
        // The source is always appended to the prefix as it is, with no fallback for empty values.
        holder.resourceTv.setText("来源:"+mData.getArticlelist().get(position).getSource());


        // When the URL is null or empty the ImageView is left untouched.
        if(mData.getArticlelist().get(position).getImg()!=null&&!mData.getArticlelist().get(position).getImg().equals("")){
            Picasso.with(context).load(mData.getArticlelist().get(position).getImg()).into(holder.iv);
        }

        // Checked at bind time, so a listener set later only affects rows bound after that.
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The holder's current position at click time picks the article, not the
                    // position captured at bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                    // Opens the detail screen with the article's id and category id, plus the
                    // section header's name.
                    ArticleDetailActivity.actionStart(context,mData.getArticlelist().get(pos).getId(),mData.getArticlelist().get(pos).getCategory_id(),mData.getTitile().getName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null article list; there is no zero fallback.
        return mData.getArticlelist().size();
    }

    class LeadershipSecViewHolder extends RecyclerView.ViewHolder{
        TextView numTv;
        TextView nameTv;
        TextView titleTv;
        TextView resourceTv;
        ImageView iv;

        public LeadershipSecViewHolder(View itemView) {
            super(itemView);
            numTv = (TextView) itemView.findViewById(R.id.article_viewed_num);
            nameTv = (TextView) itemView.findViewById(R.id.article_name);
            titleTv = (TextView) itemView.findViewById(R.id.article_title);
            resourceTv = (TextView) itemView.findViewById(R.id.article_resource);
            iv = (ImageView) itemView.findViewById(R.id.article_iv);
        }
    }
}
