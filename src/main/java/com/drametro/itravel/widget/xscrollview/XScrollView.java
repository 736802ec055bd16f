/*
 * A ScrollView whose only child is a vertical LinearLayout built in init. That layout holds the
 * shared refresh header at zero height, a FrameLayout for the caller's content, and then the
 * load-more footer. Pull and load state live in a PullRefreshViews, which this view feeds with
 * every touch and forwards its setters to. With auto load on, reaching the bottom also starts a
 * load, guarded by the same loading flag as the footer click.
 */
package com.drametro.itravel.widget.xscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.drametro.itravel.widget.pulltorefresh.PullRefreshViews;

/**
 * 下拉刷新的 ScrollView：内容用 setView 放进来（布局里不要给它子 View），
 * 底部"查看更多"点击加载，开启自动加载时滚到底部也会加载。
 */
public class XScrollView extends ScrollView {
    private FrameLayout mContentLayout;
    private PullRefreshViews mPull;
    private boolean mEnableAutoLoad = false;

    public XScrollView(Context context) {
        super(context);
        init(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mPull = new PullRefreshViews(layout);
        // The zero starting height hides the header; PullRefreshViews grows this
        // LinearLayout.LayoutParams height during a pull.
        layout.addView(mPull.headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mContentLayout = new FrameLayout(context);
        layout.addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(mPull.footerView);

        // This layout becomes the ScrollView's one permitted child, so a child declared in XML
        // would be a second child and ScrollView would throw IllegalStateException.
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 放入要滚动的内容。
     */
    public void setView(View content) {
        // Removing first means each call replaces the content rather than stacking another view.
        mContentLayout.removeAllViews();
        mContentLayout.addView(content);
    }

    public void setIXScrollViewListener(IXScrollViewListener l) {
        mPull.setListener(l);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.setPullLoadEnable(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void stopRefresh() {
        mPull.stopRefresh();
    }

    public void stopLoadMore() {
        mPull.stopLoadMore();
    }

    public void setRefreshTime(String time) {
        mPull.setRefreshTime(time);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll offset plus view height reaching the child's height means the bottom is visible.
        // Example: for a 2000 px child in an 800 px view, any scroll of 1200 or more triggers.
        // Later scroll events are ignored while a load runs.
        if (mEnableAutoLoad && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            mPull.startLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike JXListView, the pull result is not used, so ScrollView still handles every event.
        mPull.onTouchEvent(ev, getScrollY() == 0);
        return super.onTouchEvent(ev);
    }

    public interface IXScrollViewListener extends PullRefreshViews.Listener {
    }
}
