/*
 * Shows a list of images as ViewPager pages, with one dot per page along the bottom, and advances
 * a page every three seconds. setImageResources builds an ImageView and a dot for each ADInfo and
 * leaves image loading and clicks to the caller's listener. startImageCycle arms a self-reposting
 * Handler task; detaching from the window cancels it, and reattaching restarts it once cycling has
 * been started. A page-change listener recolors the dots after every swipe or timed change.
 */
package com.miterix.artglitter.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miterix.artglitter.activity.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 加底部圆点，定时切换到下一页
 */
public class ScrollImageCycleView extends FrameLayout {

    /**
     * Supplied with the data: displayImage must put the picture into the given view, because this
     * class loads nothing itself.
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int position, View imageView);
    }

    private static final long CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler();
    /**
     * Set by startImageCycle and not cleared anywhere in this class; onAttachedToWindow reads it.
     */
    private boolean cycling;

    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With fewer than two pages there is nothing to advance, but the task still reposts
            // itself, so cycling picks up after images are set later.
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page after the last: with 3 pages, page 2 goes to (2+1)%3 =
                // 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ScrollImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added first, so the dot row added next draws on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        int padding = dp(6);
        indicators.setPadding(padding, padding, padding, padding);
        addView(indicators, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * 设置轮播的图片，每次调用都重建所有页
     */
    public void setImageResources(ArrayList<ADInfo> infoList, final ImageCycleViewListener listener) {
        // The adapter adds and removes these same ImageView objects instead of creating new ones.
        final List<ImageView> pages = new ArrayList<ImageView>();
        // Clears the old dots so a repeat call still ends with exactly one dot per page.
        indicators.removeAllViews();
        for (int i = 0; i < infoList.size(); i++) {
            final ADInfo info = infoList.get(i);
            // A final copy, so each click handler reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(info, position, v);
                }
            });
            listener.displayImage(info.getUrl(), imageView);
            pages.add(imageView);

            // Dots are 7 dp with 3 dp margins on each side, so at density 2 they are 14 px wide
            // and 12 px apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicators.addView(new View(getContext()), params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page itself as its key, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in pages and can be added again.
                container.removeView((View) object);
            }
        });
        // With an empty list there are no dots, and the call changes nothing.
        selectIndicator(0);
    }

    /**
     * 开始轮播，重复调用只保留一个定时
     */
    public void startImageCycle() {
        cycling = true;
        // Removing any pending run first keeps repeated calls from stacking timers, and each call
        // restarts the full delay.
        handler.removeCallbacks(cycleRunnable);
        handler.postDelayed(cycleRunnable, CYCLE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            handler.removeCallbacks(cycleRunnable);
            handler.postDelayed(cycleRunnable, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task so the Handler doesn't keep paging a view that is off the window.
        handler.removeCallbacks(cycleRunnable);
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("deprecation")
    private void selectIndicator(int index) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.WHITE : Color.GRAY);
            indicators.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 7 dp at density 1.5 is 10.5 + 0.5, which gives 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
