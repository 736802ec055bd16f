/*
 * A fragment that shows a pull-to-refresh XScrollView whose content is a separately inflated grid
 * layout. onCreateView binds the scroll view, turns on pull refresh and auto load but not pull
 * load, registers itself as the listener and stamps the refresh time. Both refresh and load-more
 * only stop the indicators and restamp the time, so no data is fetched.
 */
package com.drametro.itravel.ui.travel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametro.itravel.base.BaseFragment;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.itravel.widget.xscrollview.XScrollView;
import com.drametro.qppbox.R;

public class TravelMine extends BaseFragment implements XScrollView.IXScrollViewListener {

    @BindView(R.id.xScrollView)
    XScrollView xScrollView;

    /**
     * ButterKnife binds views only inside parentView, so this grid is looked up by hand in the
     * separately inflated content view.
     */
    MyGridView myGridView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means the root's layout_ attributes are not applied against
        // the container.
        View parentView = inflater.inflate(R.layout.fragment_travel_list, null);
        ButterKnife.bind(this, parentView);

        xScrollView.setPullRefreshEnable(true);
        xScrollView.setPullLoadEnable(false);
        xScrollView.setAutoLoadEnable(true);
        xScrollView.setIXScrollViewListener(this);
        xScrollView.setRefreshTime(TimeMangerUtil.getNowTime());

        View content = inflater.inflate(R.layout.fragment_travel_content, null);
        myGridView = (MyGridView) content.findViewById(R.id.myGridview);

        xScrollView.setView(content);

        return parentView;
    }

    @Override
    public void onRefresh() {
        stopLoadingView();
    }

    @Override
    public void onLoadMore() {
        stopLoadingView();
    }

    /**
     * Stops both indicators whichever one is running, then records the current time as the last
     * refresh.
     */
    public void stopLoadingView() {
        xScrollView.stopRefresh();
        xScrollView.stopLoadMore();
        xScrollView.setRefreshTime(TimeMangerUtil.getNowTime());
    }
}
