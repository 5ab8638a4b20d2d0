package com.miterix.artglitter.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一行布局的通用适配器。直接使用调用方的列表，修改后调用 notifyDataSetChanged。
 * The item id is the index in the list (PureAdapter); callers index their data with it.
 */
public abstract class CommonAdapter<T> extends PureAdapter<T> {

    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        super(context, data);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int position) {
        return ViewHolder.getViewHolder(context, convertView, parent, layoutId, position);
    }
}
