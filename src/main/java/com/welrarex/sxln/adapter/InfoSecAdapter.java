/*
 * Binds one section of a TopBottomBean to a RecyclerView: the section's header (getTitile)
 * supplies the type, tag image and name, and its article list supplies the rows. The constructor
 * reads the type once; onCreateViewHolder uses it to choose the layout, and onBindViewHolder uses
 * it to decide whether the source line shows. Each bind fills in the browse count, title, source,
 * article image and the header's tag image. It attaches a click handler only if a listener was set
 * beforehand. A click passes the position to the listener, then opens ArticleDetailActivity for
 * that article under the section's name.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean;
import com.welrarex.util.Util;

public class InfoSecAdapter extends RecyclerView.Adapter<InfoSecAdapter.InfoSecViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private TopBottomBean.DataEntity.ResultListEntity mData;
    private int category_id;
    /**
     * Public and read on every create and bind; holders built earlier keep the layout chosen when
     * they were created.
     */
    public int type;

    public InfoSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mData) {
        this.context = context;
        this.mData = mData;
        // The section must have a non-null header, or construction fails here.
        category_id = mData.getTitile().getCategory_id();
        type = mData.getTitile().getType();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be called before rows bind, since binding checks the listener once and otherwise leaves
     * the row without a click handler.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public InfoSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        InfoSecViewHolder holder = null;
        // viewType is ignored, so every row uses one layout: type 0 gives item_article_rv, and any
        // other value, such as 1 or 2, gives item_article2_rv.
        if (type == 0) {
            holder = new InfoSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_rv, parent, false));
        } else {
            holder = new InfoSecViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article2_rv, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final InfoSecViewHolder holder, int position) {
        if (type == 2) {
            if (position % 2 == 1) {
            }
        }
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse() + "浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        Log.e("xjh", mData.getArticlelist().get(position).getTitle());
        // Type 2 rows hide the source line; other types show the source after the prefix.
        if (type == 2) {
            holder.resourceTv.setVisibility(View.GONE);
        } else {
            // Only an exact empty string picks the fallback text.
            if (TextUtils.equals("", mData.getArticlelist().get(position).getSource())) {
                holder.resourceTv.setText("来源:未知");
            } else {
                holder.resourceTv.setText("来源:" + mData.getArticlelist().get(position).getSource());
            }
        }

        if (mData.getArticlelist().get(position).getImg() != null && !mData.getArticlelist().get(position).getImg().equals("")) {
            Picasso.with(context).load(mData.getArticlelist().get(position).getImg()).into(holder.img);
        } else {
            // No URL: clear the picture a recycled holder still shows.
            Picasso.with(context).load((String) null).into(holder.img);
        }

        // The tag image comes from the section header, so every row loads the same URL; an empty
        // one leaves the view as it is.
        if(mData.getTitile().getImg()!=null&&!mData.getTitile().getImg().equals("")){
            Log.e("xjh",mData.getTitile().getImg());
            Picasso.with(context).load(mData.getTitile().getImg()).into(holder.tag);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing unless Util.Guester(context) returns false.
                    if (!Util.Guester(context)) {
                        // The position is read when the click happens rather than when the row was
                        // bound, so the index follows the holder if rows have moved since.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                        // Passes the article's id and category id, plus the section header's name,
                        // to the detail screen.
                        ArticleDetailActivity.actionStart(context, mData.getArticlelist().get(pos).getId(), mData.getArticlelist().get(pos).getCategory_id(), mData.getTitile().getName());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null article list counts as zero rows.
        return mData.getArticlelist() != null ? mData.getArticlelist().size() : 0;
    }

    class InfoSecViewHolder extends RecyclerView.ViewHolder {
        TextView numTv;
        TextView nameTv;
        TextView resourceTv;
        ImageView img;
        ImageView tag;

        public InfoSecViewHolder(View itemView) {
            super(itemView);
            numTv = (TextView) itemView.findViewById(R.id.article_viewed_num);
            nameTv = (TextView) itemView.findViewById(R.id.article_name);
            resourceTv = (TextView) itemView.findViewById(R.id.article_resource);
            img = (ImageView) itemView.findViewById(R.id.article_iv);
            tag = (ImageView) itemView.findViewById(R.id.item_tag);
        }
    }
}
