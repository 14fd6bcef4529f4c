/*
 * Shows an article list in an AdapterView, taking rows from the article list inside an InfoBean's
 * data. getCount reports zero when that data is null, but getItem and getView assume it is
 * present. getView builds a row from the caller's layout once and keeps the widget lookups in a
 * ViewHolder stored as the row's tag. It then fills in the browse count, title, source, article
 * image and a tag image that every row shares. ViewHolder needs the inflater, which the
 * constructor creates only when it is given a non-null context.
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
import com.welrarex.sxln.bean.InfoBean;

public class InfoAdapter extends BaseAdapter {
    private Context con;
    private LayoutInflater inflater;
    /**
     * Source of every row; only its data's article list is read, and the whole object is shared
     * with the caller rather than copied here.
     */
    private InfoBean mInfoData;
    /**
     * Layout inflated for each new row; it must hold the article ids that ViewHolder looks up,
     * though article_title may be absent.
     */
    private int mLayoutId;
    /**
     * Image URL loaded into each row's tag ImageView, the same for all positions.
     */
    private String tagImg;

    public InfoAdapter(Context con, InfoBean mInfoData, int layoutId, String tagImg) {
        this.con = con;
        this.mInfoData = mInfoData;
        this.mLayoutId = layoutId;
        this.tagImg = tagImg;
        // With a null context the inflater stays null, so getView must never be asked to create a
        // row in that case.
        if (con != null) {
            inflater = LayoutInflater.from(con);
        }
    }


    @Override
    public int getCount() {
        // A null getData() gives an empty list; a non-null one is assumed to carry a non-null
        // article list.
        return mInfoData.getData() != null ? mInfoData.getData().getArticleList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the article entity itself, indexed the same way getView reads it.
        return mInfoData.getData().getArticleList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an article if the list changes.
        return position;
    }

    /**
     * Images are loaded only when a URL is present; an item without one clears the picture that a
     * recycled row still shows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: the holder inflates it and is stored as its tag; a
        // recycled row already carries its holder.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder(mLayoutId);
            convertView = viewHolder.view;
            convertView.setTag(viewHolder);
        }
        // Runs for both paths, so the rest of the method always works on the holder tied to
        // convertView.
        viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.numTv.setText(mInfoData.getData().getArticleList().get(position).getBrowse() + "浏览");
        viewHolder.nameTv.setText(mInfoData.getData().getArticleList().get(position).getTitle());
        // Layouts without an article_title view leave titleTv null, so the title is written twice
        // only when that view exists.
        if (viewHolder.titleTv != null) {
            viewHolder.titleTv.setText(mInfoData.getData().getArticleList().get(position).getTitle());
        }
        if (mInfoData.getData().getArticleList().get(position).getSource() != null) {
        }
        // Both null and "" pick the fallback; for example source "" shows "来源:未知", while "abc"
        // shows "来源:abc".
        if (mInfoData.getData().getArticleList().get(position).getSource() != null && !TextUtils.equals(mInfoData.getData().getArticleList().get(position).getSource(), "")) {
            viewHolder.resourceTv.setText("来源:" + mInfoData.getData().getArticleList().get(position).getSource());
        } else {
            viewHolder.resourceTv.setText("来源:未知");
        }

        if (mInfoData.getData().getArticleList().get(position).getImg() != null && !mInfoData.getData().getArticleList().get(position).getImg().equals("")) {
            Picasso.with(con).load(mInfoData.getData().getArticleList().get(position).getImg()).into(viewHolder.iv);
        } else {
            Picasso.with(con).load((String) null).into(viewHolder.iv);
        }
        // Without a tag URL the tag view is not touched, so it keeps whatever the layout or an
        // earlier load put there.
        if (tagImg != null && !tagImg.equals("")) {
            Picasso.with(con).load(tagImg).into(viewHolder.tag);
        }
        return convertView;
    }

    /**
     * Inner, not static, because it reads the adapter's inflater.
     */
    public class ViewHolder {
        public View view;
        TextView numTv;
        TextView nameTv;
        TextView titleTv;
        TextView resourceTv;
        ImageView iv;
        ImageView tag;

        public ViewHolder(int layoutId) {
            // Inflated with no parent, so the layout root's layout_ attributes are not applied
            // against the list.
            view = inflater.inflate(layoutId, null);
            numTv = (TextView) view.findViewById(R.id.article_viewed_num);
            nameTv = (TextView) view.findViewById(R.id.article_name);
            titleTv = (TextView) view.findViewById(R.id.article_title);
            resourceTv = (TextView) view.findViewById(R.id.article_resource);
            iv = (ImageView) view.findViewById(R.id.article_iv);
            tag = (ImageView) view.findViewById(R.id.item_tag);
        }
    }

}
