/*
 * Video tab of the collection screen, reusing the list, select-all and delete controls of
 * MyCollect. Edit mode is driven by the host activity's collect_edit text view, whose label also
 * serves as the mode flag.
 */
package com.welrarex.sxln.fragment;

import android.view.View;
import android.widget.TextView;

import com.welrarex.fragment.MyCollect;
import com.welrarex.sjwsdx.R;

/**
 * 我的收藏 - 视频（收藏的课程）。列表、全选、删除沿用 MyCollect，
 * 编辑按钮是所在 CollectActivity 的 collect_edit。
 */
public class VideoCollectFragment extends MyCollect {
    private TextView mEditTv;

    @Override
    protected void initView() {
        super.initView();
        // getActivity() must be non-null here, because the edit button is in the activity layout
        // and not in the fragment's own views.
        mEditTv = (TextView) getActivity().findViewById(R.id.collect_edit);
        mEditTv.setOnClickListener(this);
        // After a delete reports true, the label returns to "编辑", so the next click enters edit
        // mode again.
        setGetBooleanc(new GetBooleanc() {
            @Override
            public void getboolean(Boolean deleted) {
                // 删除完成后退出编辑
                if (deleted) {
                    mEditTv.setText("编辑");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.collect_edit) {
            // The label is the state: "编辑" means not editing, so this branch shows the bottom bar,
            // resets both buttons to gray and flips the label to "取消".
            if (mEditTv.getText().equals("编辑")) {
                mbottom_LL.setVisibility(View.VISIBLE);
                SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
                SelectAll.setText("全选");
                Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
                Delete.setText("删除");
                mEditTv.setText("取消");
                ListAdapter2.setIsEdit(true);
            } else {
                mEditTv.setText("编辑");
                mbottom_LL.setVisibility(View.GONE);
                ListAdapter2.setSelectNoEdit();
            }
        }
    }
}
