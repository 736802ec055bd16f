/*
 * Shows the push messages stored in the local greenDAO table for the current user, newest first,
 * in a pull-to-refresh list. A long press offers a one-item dialog that deletes the message from
 * both the table and the list. A tap marks the message as checked, saves it and posts a
 * JPushMessageEvent. It then asks the server for the order's current state. orderManager sends the
 * reply to maxManager or boxManager. Those map the state string and the user's role in the order
 * to the activity to open. items, adapter and dao are shared by all these paths.
 */
package com.drametro.qppbox.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.drametro.gen.JPushMessageDao;
import com.drametro.itravel.base.BaseFragment;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.im3.utils.GreenDaoManager;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.MenuActivity;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.PushMessageAdapter;
import com.drametro.qppbox.bean.JPushMessage;
import com.drametro.qppbox.bean.JPushOrderBean;
import com.drametro.qppbox.event.JPushMessageEvent;
import com.drametro.qppbox.uui.BoxGoodsReceivedActivity;
import com.drametro.qppbox.uui.EnsureOrderActivity;
import com.drametro.qppbox.uui.MaxEnsureActivity;
import com.drametro.qppbox.uui.MaxLogisticsActivity;
import com.drametro.qppbox.uui.MaxPayActivity;
import com.drametro.qppbox.uui.OrderTransportingActivity;
import com.drametro.qppbox.uui.PayOrderActivity;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushMessageFragment extends BaseFragment implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Filled by the generated PushMessageFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.jxListView)
    JXListView jxListView;
    Unbinder unbinder;
    private List<JPushMessage> items;
    private PushMessageAdapter adapter;

    /**
     * Created when the fragment object is built, from a new greenDAO session. Queries, updates and
     * deletes in this class all go through it.
     */
    private JPushMessageDao dao = GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_message, container, false);
        // Binding must happen before getMessageData, which sets the adapter on jxListView.
        unbinder = ButterKnife.bind(this,view);
        getMessageData();
        jxListView.setXListViewListener(this);
        jxListView.setPullRefreshEnable(true);
        // Load-more is disabled, so onLoadMore only resets the list's indicators.
        jxListView.setPullLoadEnable(false);
        jxListView.setOnItemClickListener(this);
        jxListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
              final String[] item = new String[]{"删除"};
                AlertDialog.Builder listDialog = new AlertDialog.Builder(getActivity());
                listDialog.setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // List positions are one ahead of items indexes, so position 1 maps to
                        // items index 0. The row is deleted from the table first, then removed
                        // from the in-memory list that backs the adapter. The which argument is
                        // ignored because the dialog has only one entry.
                        dao.delete((items.get(position -1)));
                        items.remove((position -1));
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                listDialog.show();
                return true;
            }
        });
        return view;
    }



    /**
     * Reloads the list from the database and builds a fresh adapter each time. It calls
     * stopLoadingView first so a pull-to-refresh indicator ends even when onRefresh triggered the
     * reload.
     */
    private void getMessageData() {
        stopLoadingView();
        // Only rows whose Extras_type equals the logged-in user id are loaded. Reversing the query
        // result puts its last rows at the top.
        items = dao.queryBuilder().where(JPushMessageDao.Properties.Extras_type.eq(mSpUtil.getUserId())).list();
        Collections.reverse(items);
        adapter = new PushMessageAdapter(items, getActivity());
        jxListView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran to the bind call.
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same offset by one applies as in the long-press handler. The checked flag is saved
        // to the table before the adapter is told to redraw.
        JPushMessage message = items.get(position - 1);
        message.getOrder_id();
        message.setIs_check(true);
        dao.update(message);
        if (adapter != null) adapter.notifyDataSetChanged();
        getOrderInfo(message.getOrder_id(),message.getGoods_type());

        // The event is posted right after the request starts, without waiting for the server's
        // reply.
        EventBus.getDefault().post(new JPushMessageEvent());
    }


    private void getOrderInfo(@NonNull String id, @NonNull final String type){
        // Without a network connection, nothing is requested and no loading view is shown. The
        // message has still been marked as checked.
        if (NetWorkUtils.isNetworkAvailable(getActivity())) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("id", id);
            params.put("type", type);
            MyAsyncHttp.post(getActivity(), params, "order/getOrderState", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The loading view is hidden whatever result code comes back. Only a SUCCESS
                    // reply with a non-empty data object goes on to navigation.
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS){
                        JSONObject object = JSON.parseObject(result);
                        if (object != null){
                            JSONObject obj = object.getJSONObject("data");
                            // A data value that serialises to "{}" means no order was returned, so
                            // nothing is opened.
                            if (obj != null && !TextUtils.equals("{}", obj.toString())){
                                JPushOrderBean jPushOrderBean = JSON.parseObject(obj.toString(), JPushOrderBean.class);

                                orderManager(jPushOrderBean, type);
                            }
                        }
                    }
                }
            });
        }
    }

    private void orderManager(JPushOrderBean jPushOrderBean, String type){
        if (jPushOrderBean!=null){
            // Only the types "max" and "box" lead anywhere. Any other type value falls through
            // without opening a screen.
            switch (type){
                case "max":
                    maxManager(jPushOrderBean);
                    break;
                case "box":
                    boxManager(jPushOrderBean);
                    break;
            }
        }
    }

    private void maxManager(JPushOrderBean jPushOrderBean){
        // The role defaults to false. A user id that matches neither good_helper nor good_needer
        // is therefore treated like the needer.
        boolean isHelper = false;

        if (TextUtils.equals(mSpUtil.getUserId(), jPushOrderBean.getGood_helper())){
            isHelper = true;
        }else if (TextUtils.equals(mSpUtil.getUserId(), jPushOrderBean.getGood_needer())){
            isHelper = false;
        }

        // The state string becomes a step number: confirming 0, paying 1, payed 2, commenting 3,
        // completed 4. An unknown state leaves -1, and the switch below then opens nothing.
        int id = -1;
        switch (jPushOrderBean.getState()){
            case "paying":
                id = 1;
                break;
            case "payed":
                id = 2;
                break;
            case "confirming":
                id = 0;
                break;
            case "completed":
                id = 4;
                break;
            case "commenting":
                id = 3;
                break;
        }

        // For example, state "paying" for a user who is good_needer gives id 1 with isHelper
        // false, which opens MaxPayActivity. The helper in that state instead gets
        // MaxEnsureActivity with 1.
        switch (id){
            case 0://待确认
                if (isHelper) {
                    MaxEnsureActivity.start(getActivity(), jPushOrderBean.getId(), 1);
                }else {
                    MaxEnsureActivity.start(getActivity(), jPushOrderBean.getId(),0);
                }
                break;
            case 1://待支付
                if (isHelper) {
                    MaxEnsureActivity.start(getActivity(), jPushOrderBean.getId(), 1);
                } else {
                    MaxPayActivity.start(getActivity(), jPushOrderBean.getId());
                }
                break;
            case 2://已支付
                if (isHelper) {
                    MaxLogisticsActivity.start(getActivity(), jPushOrderBean.getId(), false, false, false);
                }else {
                    MaxLogisticsActivity.start(getActivity(), jPushOrderBean.getId(), true, false, false);
                }
                break;
            case 3://待评价
                if (isHelper) {
                    // In the commenting step, the flags passed to MaxLogisticsActivity depend on
                    // whether this side's comment field equals "0".
                    if (TextUtils.equals("0", jPushOrderBean.getIs_help_com())) {
                        MaxLogisticsActivity.start(getActivity(), jPushOrderBean.getId(), false, true, false);
                    }else {
                        MaxLogisticsActivity.start(getActivity(), jPushOrderBean.getId(), false, false, true);
                    }
                }else {
                    if (TextUtils.equals("0", jPushOrderBean.getIs_need_com())){
                        MaxLogisticsActivity.start(getActivity(), jPushOrderBean.getId(), true, true, false);
                    }else {
                        MaxLogisticsActivity.start(getActivity(), jPushOrderBean.getId(), false, false, true);
                    }
                }
                break;
            case 4://已完成
                MaxLogisticsActivity.start(getActivity(), jPushOrderBean.getId(), false, false, true);
                break;
        }
    }

    private void boxManager(JPushOrderBean jPushOrderBean){
        // The user counts as the box owner only when their id equals box_owner_id. Otherwise,
        // including when neither id matches, they follow the parcel-owner branches.
        boolean isBoxUser = false;

        if (TextUtils.equals(mSpUtil.getUserId(), jPushOrderBean.getBox_owner_id())){
            isBoxUser = true;
        }else if (TextUtils.equals(mSpUtil.getUserId(), jPushOrderBean.getParcel_owner_id())){
            isBoxUser = false;
        }

        // The state-to-step mapping is the same as in maxManager, with -1 again opening nothing.
        int id = -1;
        switch (jPushOrderBean.getState()){
            case "paying":
                id = 1;
                break;
            case "payed":
                id = 2;
                break;
            case "confirming":
                id = 0;
                break;
            case "completed":
                id = 4;
                break;
            case "commenting":
                id = 3;
                break;
        }

        switch (id){
            case 0://待确认
                if (isBoxUser){
                    EnsureOrderActivity.start(getActivity(), jPushOrderBean.getId(), false, false);
                }else{
                    EnsureOrderActivity.start(getActivity(), jPushOrderBean.getId(), true, false);
                }
                break;
            case 1://待支付
                if (isBoxUser){
                    EnsureOrderActivity.start(getActivity(), jPushOrderBean.getId(), false, true);
                }else {
                    PayOrderActivity.start(getActivity(), jPushOrderBean.getId());
                }
                break;
            case 2://已支付
                if (isBoxUser){
                    // From the paid step on, activities are started with MenuActivity.instance as
                    // the context rather than getActivity().
                    OrderTransportingActivity.start(MenuActivity.instance, jPushOrderBean.getId(), false, true, false);
                }else {
                    BoxGoodsReceivedActivity.start(MenuActivity.instance, jPushOrderBean.getId());
                }
                break;
            case 3://待评价
                if (isBoxUser){
                    // The box owner's flags depend on Is_box_com, and the parcel owner's flags
                    // depend on Is_parcel_com being "0".
                    if (TextUtils.equals("0", jPushOrderBean.getIs_box_com())) {
                        OrderTransportingActivity.start(MenuActivity.instance, jPushOrderBean.getId(), false, false, false);
                    } else {
                        OrderTransportingActivity.start(MenuActivity.instance, jPushOrderBean.getId(), false, true, true);
                    }
                }else {
                    if (TextUtils.equals("0", jPushOrderBean.getIs_parcel_com())) {
                        OrderTransportingActivity.start(MenuActivity.instance, jPushOrderBean.getId(), true, true, false);
                    } else {
                        OrderTransportingActivity.start(MenuActivity.instance, jPushOrderBean.getId(), false, true, true);
                    }
                }
                break;
            case 4://已完成
                OrderTransportingActivity.start(MenuActivity.instance, jPushOrderBean.getId(), false, true, true);

                break;
        }
    }

    @Override
    public void onRefresh() {
        // The old list is emptied before getMessageData replaces it with a freshly queried list
        // and a new adapter.
        items.clear();
        getMessageData();
    }

    @Override
    public void onLoadMore() {
        stopLoadingView();
    }

    /**
     * Ends both the refresh and load-more animations and stamps the header with the current time.
     */
    public void stopLoadingView() {
        jxListView.stopRefresh();
        jxListView.stopLoadMore();
        jxListView.setRefreshTime(TimeMangerUtil.getNowTime());
    }
}
