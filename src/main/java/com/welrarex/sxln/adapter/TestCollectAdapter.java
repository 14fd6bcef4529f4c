/*
 * Fills the question rows of the collection list, giving BaseCollectAdapter the row layout, the id
 * of its check box and how to bind one question: its title and a readable question-type name.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.CollectBean;

import java.util.ArrayList;

/**
 * 我的收藏 - 题目
 */
public class TestCollectAdapter extends BaseCollectAdapter<CollectBean.DataEntity.QuestionListEntity> {

    public TestCollectAdapter(Context context, ArrayList<CollectBean.DataEntity.QuestionListEntity> mData) {
        // Starts out of edit mode by passing false to the full constructor.
        this(context, mData, false);
    }

    public TestCollectAdapter(Context context, ArrayList<CollectBean.DataEntity.QuestionListEntity> mData, boolean isEdit) {
        super(context, mData, isEdit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_test_collect;
    }

    @Override
    protected int getCheckBoxId() {
        return R.id.test_collect_check;
    }

    /**
     * Looks up both text views on every bind, since this subclass keeps no holder of its own.
     */
    @Override
    protected void bindView(View convertView, CollectBean.DataEntity.QuestionListEntity item, int position) {
        ((TextView) convertView.findViewById(R.id.test_collect_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.test_collect_type)).setText(typeName(item.getType()));
    }

    /** 题型：1 单选题，2 多选题，3 判断题 */
    public static String typeName(String type) {
        // The literal is the receiver of equals, so a null type falls through to the generic "题目"
        // just like any unknown code.
        if ("1".equals(type)) {
            return "单选题";
        } else if ("2".equals(type)) {
            return "多选题";
        } else if ("3".equals(type)) {
            return "判断题";
        }
        return "题目";
    }
}
