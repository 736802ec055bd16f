/*
 * Lists the current user's chat groups in a pull-to-refresh list and opens a group chat when a row
 * is tapped. onCreateView binds the list and calls onRefresh, which posts the IM user name and
 * parses the "data" string into grouplist through ResponseUtil. refreshUI then builds a new
 * GroupAdapter over grouplist. A failed result goes through the handler, which stops the refresh
 * indicator and shows a toast. Load-more is disabled and onLoadMore does nothing.
 */
package com.drametro.itravel.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseFragment;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.httputils.ResponseUtil;
import com.drametro.itravel.im3.adapter.GroupAdapter;
import com.drametro.itravel.im3.ui.ChatActivity;
import com.drametro.itravel.molde.GroupList;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 聊天群
 *
 */
public class TabGroup extends BaseFragment implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {
    private GroupAdapter groupAdapter;
    /**
     * Holds the groups from the latest response and is indexed by onItemClick. It stays null until
     * the first successful parse.
     */
    protected List<GroupList> grouplist;

    @BindView(R.id.jxListView)
    JXListView groupListView;


    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The refresh indicator is stopped for every message before it is dispatched. Message
            // 1 reports a failed group request.
            stopLoadingView();
            switch (msg.what) {
                case 0:
                    refreshUI();
                    break;
                case 1:
                    ToastUtils.showShortToast(R.string.Failed_to_get_group_chat_information);

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.em_fragment_groups, null);
        ButterKnife.bind(this, parentView);
        groupListView.setXListViewListener(this);
        groupListView.setPullRefreshEnable(true);
        groupListView.setPullLoadEnable(false);
        groupListView.setOnItemClickListener(this);
        // Starts the first load immediately, so the list fills without a pull gesture.
        onRefresh();
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        //要重新获取数据
        if (NetWorkUtils.isNetworkAvailable(getActivity())){
            RequestParams params = new RequestParams();
            params.put("im_user_name", mSpUtil.getImUserName());
            MyAsyncHttp.post(getActivity(), params, "groupcontrol/app_list_user_groups", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS){
                        stopLoadingView();
                        try {
                            // The old list is cleared and shown empty first. If parsing then fails
                            // or returns nothing, no stale groups remain on screen.
                            if (grouplist != null) {
                                grouplist.clear();
                                refreshUI();
                            }
                            // A body that is not JSON, or one with no "data" key, throws here. The
                            // catch prints the error and leaves the list empty.
                            JSONObject resultAllata = new JSONObject(result.toString());
                            String jsonDate = resultAllata.getString("data");
                            grouplist = ResponseUtil.getGroupList(jsonDate);
                            // The adapter is rebuilt only for a non-empty result.
                            if (grouplist != null && grouplist.size() > 0)
                                refreshUI();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-success results go through the handler, which stops the indicator
                        // and shows the failure toast.
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        }else {
            stopLoadingView();
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 停止刷新
     */
    public void stopLoadingView() {
        groupListView.stopRefresh();
        groupListView.stopLoadMore();
        groupListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }

    private void refreshUI() {
        if (groupAdapter!=null)
            groupAdapter = null;
        // Each refresh creates a fresh adapter over the current grouplist instead of notifying the
        // old one.
        groupAdapter = new GroupAdapter(getActivity(), grouplist);
        groupListView.setAdapter(groupAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // it is group chat
        intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
        // The list position is shifted down by one, so position 1 opens the first group in
        // grouplist.
        intent.putExtra("userId", grouplist.get(i - 1).getHx_group_id());
        startActivityForResult(intent, 0);
    }

}
