/*
 * Shared list adapter for collection rows of any item type T. Subclasses supply a layout, a check
 * box id and bindView; getView reuses rows, fills them and drives the check box. isEdit decides
 * whether the check boxes show. isSelects maps a row index to its ticked state and is written by
 * setSelectAllState, setSelectNoThingState and setSelectNoEdit, each of which redraws.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表（资讯、题目）共用的编辑、选择逻辑。
 * 选中状态记在 getIsSelects()（行号 -> 是否选中，只含动过的行）；一行的选中状态变化时（点行、全选）
 * 回调 Checklistener，列表滚动复用的行不回调。
 */
public abstract class BaseCollectAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> mData;
    private boolean isEdit = false;
    /**
     * Keyed by row index, not by item, so the entries describe positions in the current mData.
     * Rows never touched have no entry and count as unticked.
     */
    private Map<Integer, Boolean> isSelects = new HashMap<>();
    private Checklistener checklistener;

    public interface Checklistener {
        void onCheckClick(CompoundButton buttonView, boolean isChecked, int position);
    }

    public BaseCollectAdapter(Context context, List<T> mData, boolean isEdit) {
        this.context = context;
        this.mData = mData;
        this.isEdit = isEdit;
    }

    /** 行布局 */
    protected abstract int getLayoutId();

    /** 行里的选择框 id */
    protected abstract int getCheckBoxId();

    /** 把一条数据填到行上 */
    protected abstract void bindView(View convertView, T item, int position);

    public void setChecklistener(Checklistener checklistener) {
        this.checklistener = checklistener;
    }

    /**
     * Returned by reference, so a caller that records ticks from the Checklistener into this map
     * has them counted by getCheckNum.
     */
    public Map<Integer, Boolean> getIsSelects() {
        return isSelects;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /** 选中的条数 */
    public int getCheckNum() {
        // Counts true values only, so entries set to false by select-none are not counted.
        int num = 0;
        for (Boolean b : isSelects.values()) {
            if (b) {
                num++;
            }
        }
        return num;
    }

    /** 要删除的条数 */
    public int getDeleteNums() {
        return getCheckNum();
    }

    public void setSelectAllState() {
        for (int i = 0; i < getCount(); i++) {
            isSelects.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void setSelectNoThingState() {
        for (int i = 0; i < getCount(); i++) {
            isSelects.put(i, false);
        }
        notifyDataSetChanged();
    }

    /** 退出编辑并清空选择 */
    public void setSelectNoEdit() {
        isEdit = false;
        isSelects.clear();
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        }
        bindView(convertView, mData.get(position), position);

        CheckBox check = (CheckBox) convertView.findViewById(getCheckBoxId());
        check.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A missing entry reads as false.
        boolean selected = isSelects.get(position) != null && isSelects.get(position);
        Object last = check.getTag();
        check.setOnCheckedChangeListener(null);
        // The check box's tag remembers which position it last showed. For a recycled view (tag
        // null or another position), the box is set while no listener is attached, so the later
        // setChecked(selected) changes nothing and fires nothing.
        if (last == null || (Integer) last != position) {
            // 复用别的行的视图：静默设置
            check.setChecked(selected);
        }
        check.setTag(position);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checklistener != null) {
                    checklistener.onCheckClick(buttonView, isChecked, position);
                }
            }
        });
        // When the same position is redrawn, this call runs with the listener attached and reports
        // only a real change. For example, after setSelectAllState, a visible unticked row 2 turns
        // true and fires onCheckClick(…, true, 2), while an unchanged row fires nothing.
        check.setChecked(selected);
        return convertView;
    }
}
