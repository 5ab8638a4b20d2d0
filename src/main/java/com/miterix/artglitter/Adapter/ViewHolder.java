/*
 * Caches the child views of one list row. The first getViewHolder call for a row inflates the
 * layout and stores the holder in the row view's tag. Later calls with that recycled view read the
 * holder back and only update its position. getView finds each id once with findViewById and keeps
 * the result in a SparseArray, and the setText and setImage helpers use it.
 */
package com.miterix.artglitter.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miterix.artglitter.tools.img.ImageUtil;

/**
 * 列表行的控件缓存，保存在行视图的tag中
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    private final View convertView;
    /**
     * Not final, because a recycled row is reused for a different position.
     */
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        // The list attaches the row itself; parent only supplies the layout params.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * 新建或复用行视图；复用时更新位置
     */
    public static ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Each convertView passed here must have been created by this class, because its tag is
        // cast without a check.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setImage(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /**
     * 加载网络图片
     */
    public void setImage(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageUtil.displayWebImage(context, view, url);
    }
}
