// Stand-in for zhy base-adapter (com.zhy.adapter.abslistview, hongyangAndroid): only the members this app calls.
package com.zhy.adapter.abslistview;

import android.content.Context;

import java.util.List;

/** A list adapter whose rows all use one layout; convert() binds a row to its item. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected abstract void convert(ViewHolder viewHolder, T item, int position);
}
