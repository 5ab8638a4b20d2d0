/*
 * Adapter whose rows come from a list the caller owns. getCount and getItem read that list
 * directly, and getView asks the subclass for a ViewHolder and then lets convert fill it with the
 * item. Changes to the list only show after notifyDataSetChanged.
 */
package com.miterix.artglitter.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 由子类按位置提供行视图的适配器：SeparatedListAdapter 的分组头，也是 CommonAdapter 的基类
 */
public abstract class PureAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> data;

    public PureAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are not stable: each row's id is just its index, so inserting or removing an item
        // changes the id of every row after it.
        return position;
    }

    /**
     * A header may be asked for while its list is still empty; convert then gets null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(context, convertView, parent, position);
        convert(holder, position < data.size() ? data.get(position) : null);
        return holder.getConvertView();
    }

    public abstract ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int position);

    public abstract void convert(ViewHolder viewHolder, T item);
}
