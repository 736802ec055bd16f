/*
 * A ListView that hands its pull-to-refresh header and load-more footer to a PullRefreshViews and
 * forwards the public refresh and load calls to it. The header is added in init as a row of zero
 * height, so it stays at position 0. The footer is added on the first setAdapter call. Every touch
 * goes to PullRefreshViews before ListView handles it.
 */
package com.drametro.itravel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、点底部"查看更多"加载的 ListView。第 0 行是刷新头，所以数据第 i 行的 position 是 i + 1。
 */
public class JXListView extends ListView {
    private PullRefreshViews mPull;
    private boolean mFooterAdded = false;

    public JXListView(Context context) {
        super(context);
        init();
    }

    public JXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPull = new PullRefreshViews(this);
        // A zero height hides the header until a pull grows it. PullRefreshViews edits this same
        // LayoutParams height, which is why it must be the AbsListView kind a list child needs.
        mPull.headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // isSelectable false keeps the header from being clicked or selected as a row.
        addHeaderView(mPull.headerView, null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，并保证在最后
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mPull.footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        mPull.setListener(l);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.setPullLoadEnable(enable);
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
    public boolean onTouchEvent(MotionEvent ev) {
        // While the header is being pulled, setSelection(0) keeps the list pinned to its first
        // row, so the growing header pushes the rows down. ListView still receives the event
        // afterwards.
        if (mPull.onTouchEvent(ev, getFirstVisiblePosition() == 0)) {
            setSelection(0);
        }
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener extends PullRefreshViews.Listener {
    }
}
