/*
 * Provides article rows for the collection list. The base class handles row reuse, edit mode and
 * selection; this subclass only names the layout and check box and writes the title and a line
 * with the source and view count.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.CollectBean;

import java.util.ArrayList;

/**
 * 我的收藏 - 资讯
 */
public class ArticleCollectAdapter extends BaseCollectAdapter<CollectBean.DataEntity.ArticleListEntity> {

    public ArticleCollectAdapter(Context context, ArrayList<CollectBean.DataEntity.ArticleListEntity> mData) {
        // Starts outside edit mode, so the check boxes stay hidden until setIsEdit(true).
        super(context, mData, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_article_collect;
    }

    @Override
    protected int getCheckBoxId() {
        return R.id.collect_item_check;
    }

    @Override
    protected void bindView(View convertView, CollectBean.DataEntity.ArticleListEntity item, int position) {
        ((TextView) convertView.findViewById(R.id.collect_item_title)).setText(item.getTitle());
        // Example: an empty source with 12 views shows 来源:未知  12浏览.
        String source = TextUtils.isEmpty(item.getSource()) ? "未知" : item.getSource();
        ((TextView) convertView.findViewById(R.id.collect_item_info)).setText("来源:" + source + "  " + item.getBrowse() + "浏览");
    }
}
