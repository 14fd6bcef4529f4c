/*
 * Binds Comment objects to item_article_comment rows, one row per list element. getView inflates a
 * row only when no recycled view is offered. It caches the five child views in a ViewHolder kept
 * as the row's tag, then fills name, text, time, like count and avatar from the comment at that
 * position. The adapter keeps the caller's list reference itself, so edits to that list show up
 * after notifyDataSetChanged.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.bean.Comment;
import com.welrarex.sjwsdx.R;
import com.welrarex.widget.CircleImageView;

import java.util.List;

/**
 * 资讯详情的评论列表
 */
public class ArticleCommentListAdapter extends BaseAdapter {
    private List<Comment> mList;
    private Context context;
    /**
     * 是否刚发表过评论
     */
    private boolean isClick = false;

    public ArticleCommentListAdapter(List<Comment> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setIsclick(boolean isClick) {
        this.isClick = isClick;
    }

    @Override
    public int getCount() {
        // mList must be non-null, because size() is called with no check.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params but
            // leaves attaching it to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_comment, parent, false);
            holder = new ViewHolder();
            holder.head = (CircleImageView) convertView.findViewById(R.id.comment_head);
            holder.name = (TextView) convertView.findViewById(R.id.comment_name);
            holder.content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.zan = (TextView) convertView.findViewById(R.id.comment_zan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comment comment = mList.get(position);
        holder.name.setText(comment.getName());
        holder.content.setText(comment.getContent());
        holder.time.setText(comment.getCreate_time());
        // The like count is shown as the number followed by the label, e.g. 12 becomes "12赞".
        holder.zan.setText(comment.getCkgood_num() + "赞");
        // Null and empty URLs both take this branch. Setting the default image here also replaces
        // an avatar left on a recycled row.
        if (TextUtils.isEmpty(comment.getLittle_img())) {
            holder.head.setImageResource(R.drawable.user_center_profle);
        } else {
            Picasso.with(context).load(comment.getLittle_img()).placeholder(R.drawable.user_center_profle)
                    .error(R.drawable.user_center_profle).into(holder.head);
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView head;
        TextView name;
        TextView content;
        TextView time;
        TextView zan;
    }
}
