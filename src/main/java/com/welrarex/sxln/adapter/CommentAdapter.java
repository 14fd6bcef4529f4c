/*
 * Lists the student's own comments using the holder pattern. A new row is inflated once, and its
 * three text views are cached in a ViewHolder stored in the row's tag. Every call then writes the
 * content, a prefixed title and the creation time from the entry at that position.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.CommentListBean;

import java.util.ArrayList;

/**
 * 我的评论
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData;

    public CommentAdapter(Context context, ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.my_comment_content);
            holder.title = (TextView) convertView.findViewById(R.id.my_comment_title);
            holder.time = (TextView) convertView.findViewById(R.id.my_comment_time);
            // Stored so that recycled rows take the else branch and skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentListBean.DataEntity.MyCommentListEntity entity = mData.get(position);
        holder.content.setText(entity.getContent());
        // type 1 课程，2 资讯
        holder.title.setText(("1".equals(entity.getType()) ? "课程：" : "资讯：") + entity.getTitle());
        holder.time.setText(entity.getCreate_time());
        return convertView;
    }

    class ViewHolder {
        TextView content;
        TextView title;
        TextView time;
    }
}
