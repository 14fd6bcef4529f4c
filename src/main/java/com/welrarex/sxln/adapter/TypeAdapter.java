/*
 * Shows the home-page category columns in a horizontal RecyclerView, each row an icon and a name
 * taken from the current list. A tap is forwarded to the registered listener with the row's
 * current position; what happens next is up to that listener.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.CategoryColumsBean;

import java.util.List;

/**
 * 首页分类栏（横向）：每一项一个图标和栏目名称，点击交给监听处理
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {
    private Context context;
    /**
     * Can be swapped by setmTypeDatas; getItemCount and onBindViewHolder always read whichever
     * list is current.
     */
    private List<CategoryColumsBean> mTypeDatas;
    private OnItemClickListener mOnItemClickListener;

    public TypeAdapter(List<CategoryColumsBean> mTypeDatas, Context context) {
        this.mTypeDatas = mTypeDatas;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only rows bound after this call get a click handler, because binding checks for the listener
     * at that moment.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    public void setmTypeDatas(List<CategoryColumsBean> mTypeDatas) {
        // Only swaps the reference and notifies nothing, so visible rows change only after a call
        // such as notifyDataSetChanged.
        this.mTypeDatas = mTypeDatas;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final TypeViewHolder holder, int position) {
        holder.nameTv.setText(mTypeDatas.get(position).getName());
        if (!TextUtils.isEmpty(mTypeDatas.get(position).getImg())) {
            Picasso.with(context).load(mTypeDatas.get(position).getImg()).into(holder.iv);
        } else {
            // Clears the icon so a reused holder does not show the previous column's image.
            holder.iv.setImageDrawable(null);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported position matches the
                    // row as laid out now rather than when it was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mTypeDatas.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView iv;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.type_tv_name);
            iv = (ImageView) itemView.findViewById(R.id.type_iv);
        }
    }
}
