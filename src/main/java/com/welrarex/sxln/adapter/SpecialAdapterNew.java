/*
 * Feeds a ListView with push items, one row each showing a picture, title, intro and the date part
 * of the creation time. The caller's list is kept by reference and read on every count and bind,
 * and rows are recycled through a ViewHolder saved as the row view's tag.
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
import com.welrarex.sxln.bean.PushSecBean;

import java.util.ArrayList;

/**
 * 特别推送列表
 */
public class SpecialAdapterNew extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes show up once the ListView is
     * told to refresh.
     */
    private ArrayList<PushSecBean.DataEntity.PushListEntity> mData;

    public SpecialAdapterNew(Context context, ArrayList<PushSecBean.DataEntity.PushListEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its four views looked up once; a recycled row reuses the
        // holder stored in its tag instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_new, parent, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.special_new_iv);
            holder.title = (TextView) convertView.findViewById(R.id.special_new_title);
            holder.intro = (TextView) convertView.findViewById(R.id.special_new_intro);
            holder.time = (TextView) convertView.findViewById(R.id.special_new_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PushSecBean.DataEntity.PushListEntity entity = mData.get(position);
        holder.title.setText(entity.getTitle());
        holder.intro.setText(entity.getIntro());
        // Keeps only the text before the first space, so "A B" shows as "A"; a value with no space
        // is shown whole.
        holder.time.setText(entity.getCreate_time().split(" ")[0]);
        if (!TextUtils.isEmpty(entity.getImg())) {
            Picasso.with(context).load(entity.getImg()).into(holder.iv);
        } else {
            // Clearing is needed because a recycled row would otherwise keep the picture of the
            // item it showed before.
            holder.iv.setImageDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView title;
        TextView intro;
        TextView time;
    }
}
