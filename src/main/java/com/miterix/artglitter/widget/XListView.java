/*
 * ListView with pull-to-refresh at the top and a tap-to-load footer at the bottom, run by
 * onTouchEvent and a few state flags. Pulling down while the list is at its top grows the header
 * by half the finger's travel. Letting go at 60 dp or more holds the header at that height, sets
 * refreshing and calls onRefresh; a shorter pull collapses it. Tapping the enabled footer sets
 * loading and calls onLoadMore. The caller ends each round with stopRefresh or stopLoadMore, and
 * until then a new pull or load is refused.
 */
package com.miterix.artglitter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、底部加载更多的ListView。
 * The refresh header is the list's first, non-selectable header row (height 0 until pulled), so
 * item positions count it, as its callers expect (they index their data with the row id); the
 * footer is a non-selectable footer view.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * The pull height, in pixels, that arms a refresh: 60 dp, or 180 px at density 3.
     */
    private final int triggerHeight;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing;
    private boolean loading;
    /**
     * Marks that this gesture was taken as a pull, so UP finishes the pull instead of letting a
     * click through.
     */
    private boolean pulled;
    private int pullHeight;
    /**
     * -1 means no touch is tracked; the next MOVE then uses its own Y as the start, so its first
     * step is 0.
     */
    private float lastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        triggerHeight = (int) (60 * density);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        // The wrapper row is as tall as the text, which is as tall as the pull (0 when idle).
        LinearLayout header = new LinearLayout(context);
        header.addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so it takes no clicks or focus but still holds position 0.
        addHeaderView(header, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footerView.setText("查看更多");
        footerView.setVisibility(View.GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The wrapper keeps its row at zero height while the text is gone.
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Turning this off mid-refresh drops the refresh state and hides the header without
        // telling the listener.
        if (!enable) {
            refreshing = false;
            setPull(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            // Shows the label that matches the current load state before the footer appears.
            footerView.setText(loading ? "正在加载" : "查看更多");
        }
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setPull(0);
    }

    /**
     * Resets only the label; the footer stays visible, unlike with setPullLoadEnable(false).
     */
    public void stopLoadMore() {
        loading = false;
        footerView.setText("查看更多");
    }

    private void startLoadMore() {
        // Ignored while loading is disabled, while a load is already running, or when no listener
        // is set.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerView.setText("正在加载");
            listener.onLoadMore();
        }
    }

    private boolean atTop() {
        // At the top when the header row is first and its top edge is not above the top padding;
        // an empty list counts as at the top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void setPull(int height) {
        // Clamped at zero so pushing back up can't give a negative height.
        pullHeight = Math.max(0, height);
        if (refreshing) {
            headerView.setText("正在刷新");
        } else {
            headerView.setText(pullHeight >= triggerHeight ? "松开刷新" : "下拉刷新");
        }
        // The header's height is the pull itself, so the rows below move down by that much.
        headerView.getLayoutParams().height = pullHeight;
        headerView.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay put while the header and rows move under the finger.
                lastY = ev.getRawY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A move counts as a pull only at the top, and only if it goes down or a pull is
                // already under way, so normal upward scrolls reach ListView.
                if (pullRefreshEnable && !refreshing && atTop() && (pullHeight > 0 || dy > 0)) {
                    // Half the finger travel, so a 100 px drag adds 50 px.
                    setPull(pullHeight + (int) (dy / 2));
                    pulled = true;
                    // Consuming the move keeps ListView from scrolling at the same time.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulled) {
                    pulled = false;
                    if (!refreshing) {
                        // Past the threshold, and with a listener set, the header snaps to exactly
                        // triggerHeight and the refresh starts.
                        if (pullHeight >= triggerHeight && listener != null) {
                            refreshing = true;
                            setPull(triggerHeight);
                            listener.onRefresh();
                        } else {
                            setPull(0);
                        }
                    }
                    // The gesture was a pull, not a tap on the row under the finger.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    // As a CANCEL, the copy lets ListView end its own touch tracking without
                    // firing a click.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
