/*
 * Holds the pull-to-refresh header, the load-more footer, and the state behind them, for a host
 * scroll widget to place and feed touches to. The host passes every touch along with whether it is
 * at its top. onTouchEvent grows the header while the finger pulls down. On release it either
 * starts a refresh, keeping the header at its content height, or collapses the header. The footer
 * starts a load on click or when the host calls startLoadMore. The listener gets onRefresh or
 * onLoadMore once per cycle, and the caller ends each cycle with stopRefresh or stopLoadMore.
 */
package com.drametro.itravel.widget.pulltorefresh;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drametro.qppbox.R;

/**
 * JXListView 与 XScrollView 共用的下拉刷新头和"查看更多"底部，以及它们的状态。
 */
public class PullRefreshViews {
    /** 手指移动距离与头部拉开高度之比 */
    private static final float OFFSET_RADIO = 1.8f;

    public interface Listener {
        void onRefresh();

        void onLoadMore();
    }

    public final View headerView;
    public final View footerView;
    private final View mHeaderContent;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /**
     * Read from the inflated layout params, so the header content needs a fixed pixel height in
     * its layout. It is both the pull distance that triggers a refresh and the height the header
     * holds while refreshing.
     */
    private final int mHeaderContentHeight;
    private final View mFooterContent;
    private final TextView mFooterHint;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    /**
     * -1 means no gesture is being tracked. It is reset on every up or cancel, so the next gesture
     * starts from its own first point.
     */
    private float mLastY = -1;
    private Listener mListener;

    /** Inflates the header and footer for the given parent; the widget adds them with its own layout params. */
    public PullRefreshViews(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent but not attached, so the host adds it with its own params,
        // which setHeaderHeight later edits.
        headerView = inflater.inflate(R.layout.util_xlistview_header, parent, false);
        mHeaderContent = headerView.findViewById(R.id.util_header_content);
        mHeaderHint = (TextView) headerView.findViewById(R.id.util_header_hint);
        mHeaderTime = (TextView) headerView.findViewById(R.id.util_header_time);
        mHeaderContentHeight = mHeaderContent.getLayoutParams().height;

        footerView = inflater.inflate(R.layout.util_xlistview_footer, parent, false);
        mFooterContent = footerView.findViewById(R.id.util_footer_content);
        mFooterHint = (TextView) footerView.findViewById(R.id.util_footer_hint);
        // Hidden to match mEnablePullLoad starting as false.
        mFooterContent.setVisibility(View.GONE);
        // The whole footer is clickable, so a tap reaches startLoadMore even while its content is
        // hidden; the enable flag there then makes it do nothing.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setListener(Listener l) {
        mListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE keeps the content's space. With refresh off, onTouchEvent never grows the
        // header, so it stays at zero height anyway.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling clears a load that was never stopped, so it cannot block the next one.
            mPullLoading = false;
            mFooterHint.setText("查看更多");
            mFooterContent.setVisibility(View.VISIBLE);
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    public void stopRefresh() {
        // This only acts during a refresh, so an extra call does nothing; it collapses the header
        // to zero.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新：" + time);
    }

    public void startLoadMore() {
        // The guard lets repeated triggers, such as clicks or XScrollView scroll events, start
        // only one load. The flag clears on stopLoadMore or setPullLoadEnable(true).
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterHint.setText("正在加载...");
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    private int getHeaderHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Negative heights are clamped to 0, so pushing back past closed leaves the header hidden.
        // A negative value would otherwise be read as MATCH_PARENT or WRAP_CONTENT.
        lp.height = Math.max(height, 0);
        headerView.setLayoutParams(lp);
    }

    /**
     * Follows a touch on the widget: pulling down at the top opens the header, releasing it far enough refreshes.
     * atTop: the widget's content is at its top. Returns true when this event pulled the header.
     */
    public boolean onTouchEvent(MotionEvent ev, boolean atTop) {
        // A gesture whose first event seen here is a MOVE still gets a starting point and a first
        // delta of zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Once the header is open, upward moves also come here and shrink it. While it is
                // closed, only a downward move opens it.
                if (mEnablePullRefresh && atTop && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Finger travel is divided by 1.8. Example: with content height 60, a 90 px
                    // pull gives a height of 50 and the pull hint. Another 36 px adds 20 for 70,
                    // which is above 60, so the hint asks to release.
                    setHeaderHeight((int) (deltaY / OFFSET_RADIO) + getHeaderHeight());
                    if (!mPullRefreshing) {
                        // During a refresh the hint keeps its refreshing text.
                        mHeaderHint.setText(getHeaderHeight() > mHeaderContentHeight ? "松开刷新数据" : "下拉刷新");
                    }
                    return true;
                }
                break;
            // Every other action, including up, cancel and secondary-pointer events, ends the
            // gesture here.
            default:
                mLastY = -1;
                // When the host is no longer at its top, nothing changes and the header keeps its
                // current height.
                if (atTop) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderContentHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    // A refresh, whether started just now or earlier, snaps the header to its
                    // content height; otherwise the header closes.
                    setHeaderHeight(mPullRefreshing ? mHeaderContentHeight : 0);
                }
                break;
        }
        return false;
    }
}
