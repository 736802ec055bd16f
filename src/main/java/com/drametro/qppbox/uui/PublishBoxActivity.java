/*
 * Collects the details of an empty-box listing and posts them to "box/publish_box/", together with
 * the trip fields carried in the EditBoxBean extra. The form data are a cutoff receive time, a
 * receive and a pickup address, the prohibited goods types and remarks. onInit reads the extras,
 * starts the async goods-type fetch, takes a last-known location, prefills the form when editing
 * and builds the time picker. Clicks open the address picker (its answer arrives in
 * onActivityResult and is routed by isGet), the time picker, or the GoodsTypeSelect popup, whose
 * confirmation comes back through getType. The next-step click validates the form and calls
 * publishBox, and a successful response finishes the activity.
 */
package com.drametro.qppbox.uui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.GoodsTypeAdapter;
import com.drametro.qppbox.adapter.GoodsTypeNormalAdapter;
import com.drametro.qppbox.bean.EditBoxBean;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.bean.GoodsTypeBean;
import com.drametro.qppbox.event.publishBoxEvent;
import com.drametro.qppbox.view.GoodsTypeSelect;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GoodsTypeSelect.TypeListener so that the prohibited-goods popup reports its
 * confirmation through getType.
 */
public class PublishBoxActivity extends BaseActivity implements GoodsTypeSelect.TypeListener {

    /**
     * Intent extra key under which start stores the EditBoxBean.
     */
    private static final String EDIT_BOX = "edit_box_info";
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTextBtn)
    TextView mTextBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mMailDate)
    TextView mMailDate;
    @BindView(R.id.mMailLayout)
    RelativeLayout mMailLayout;
    @BindView(R.id.mGetAddress)
    TextView mGetAddress;
    @BindView(R.id.mGetGoodLayout)
    RelativeLayout mGetGoodLayout;
    @BindView(R.id.mTakeGoodLayout)
    RelativeLayout mTakeGoodLayout;
    @BindView(R.id.mGoodsWeight)
    EditText mGoodsWeight;
    @BindView(R.id.mProhibitLayout)
    RelativeLayout mProhibitLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mUserInfo)
    TextView mUserInfo;
    @BindView(R.id.mTUserInfo)
    TextView mTUserInfo;
    @BindView(R.id.mTGetAddress)
    TextView mTGetAddress;
    @BindView(R.id.mNextStep)
    Button mNextStep;

    /**
     * Intent extra key for the edit flag; it defaults to false when absent.
     */
    private static final String IS_EDIT = "is_edit";
    private GoodsTypeSelect select;
    private LocationManager locationManager;
    /**
     * Coordinates are kept as strings; they are "0" when no provider is enabled and null when
     * permission is missing or there is no cached fix.
     */
    private String lontitude;
    private String latitude;
    /**
     * When true, the bean prefills the form and publishBox sends the bean's id instead of "0".
     */
    private boolean isEdit;
    /**
     * Read from the intent in onInit; publishBox copies the trip fields (countries, cities, times,
     * weight, price) from it.
     */
    @Nullable
    private EditBoxBean boxBean;

    /**
     * Holds every goods type with its selection flag; it is the adapter shown inside the popup.
     */
    private GoodsTypeAdapter adapter;
    /**
     * Shows only the chosen types in the four-column grid under the prohibited row.
     */
    private GoodsTypeNormalAdapter selectAdapter;
    @NonNull
    private List<GoodsTypeBean> items = new ArrayList<>();
    @NonNull
    private List<GoodsTypeBean> selected = new ArrayList<>();

    @Nullable
    private TimePickerView timePickerView;
    /**
     * Cutoff in "yyyy-MM-dd HH:mm:ss", sent as end_receive_time; mMailDate only shows a shorter
     * form.
     */
    private String startDate;
    private String getId;
    private String takeId;
    /**
     * prohibitGoods and prohibitId are comma-joined names and ids in the same order, e.g. types A
     * (id 3) and B (id 7) give "A,B" and "3,7".
     */
    private String prohibitGoods;
    private String prohibitId;
    /**
     * Records which address row opened the picker, so onActivityResult knows whether to fill the
     * receive or the pickup fields.
     */
    private boolean isGet;

    /**
     * GPS is preferred over network; this stays null when neither is enabled.
     */
    private String provider;


    /**
     * Launches the form with the box data and the flag that selects edit or new-publish behaviour.
     */
    public static void start(@NonNull Activity activity, @NonNull EditBoxBean info, boolean isEdit) {
        activity.startActivity(new Intent(activity, PublishBoxActivity.class)
                .putExtra(EDIT_BOX, info)
                .putExtra(IS_EDIT, isEdit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_box);
        // Must follow setContentView so that the bound ids already exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        boxBean = getIntent().getParcelableExtra(EDIT_BOX);
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        adapter = new GoodsTypeAdapter(this, true);
        selectAdapter = new GoodsTypeNormalAdapter(this);
        selectAdapter.setProhibit(true);
        select = new GoodsTypeSelect(this, this);

        // The request is asynchronous, so setEditData below normally runs before the list arrives;
        // setItems then marks the prefilled types.
        getGoodsType();

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Passing true returns only enabled providers.
        List<String> providerList = locationManager.getProviders(true);
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (null != provider) {


            // Without a location permission the fix is skipped (latitude and longitude stay null);
            // setEditData and initTimePicker below still run.
            // With no cached fix this is null, and latitude and longitude stay null rather than
            // "0".
            Location location = android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ? null : locationManager.getLastKnownLocation(provider);
            if (location != null) {
                latitude = location.getLatitude() + "";
                lontitude = location.getLongitude() + "";
            }
        } else {
            // With no enabled provider the request carries "0" for both coordinates.
            latitude = "0";
            lontitude = "0";
        }

        if (isEdit) {
            setEditData();
        }

        initTimePicker();
    }

    private void initTimePicker() {
        // Picking a time shows it as "MM-dd HH:mm" (5 March 14:30 shows "03-05 14:30") and stores
        // the full form in startDate. The type array enables year, month, day, hour and minute but
        // not seconds, matching the six labels, and tapping outside does not dismiss the picker.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mMailDate.setText(TimeMangerUtil.dateToString(date, "MM-dd HH:mm"));
                startDate = TimeMangerUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")

                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("时间选择")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(R.color.blue)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();
    }


    /**
     * Prefills the form from the bean. A ParseException leaves mMailDate blank, but startDate is
     * still taken from the bean at the end. Address ids are copied even when the address objects
     * are null. The loop joins names and ids without a trailing comma, so an empty prohibited list
     * yields empty strings, which the next-step check rejects.
     */
    private void setEditData() {
        if (boxBean != null) {
            try {
                long eTime = TimeMangerUtil.stringToLong(boxBean.getEnd_receive_time(), "yyyy-MM-dd HH:mm:ss");
                String eDate = TimeMangerUtil.dateString2(eTime);
                mMailDate.setText(eDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            getId = boxBean.getReceive_adress_id();
            if (boxBean.getReceive_adress() != null) {
                mUserInfo.setText(boxBean.getReceive_adress().getUser_name() + "   " + boxBean.getReceive_adress().getMobile());
                mGetAddress.setText(boxBean.getReceive_adress().getSimple_adress() + " " + boxBean.getReceive_adress().getDetail_adress());
            }
            takeId = boxBean.getPickup_address_id();
            if (boxBean.getPickup_address() != null) {
                mTUserInfo.setText(boxBean.getPickup_address().getUser_name() + "   " + boxBean.getPickup_address().getMobile());
                mTGetAddress.setText(boxBean.getPickup_address().getSimple_adress() + " " + boxBean.getPickup_address().getDetail_adress());
            }
            mGoodsWeight.setText(boxBean.getRemarks());
            selected.addAll(boxBean.getProhibit_ids());
            StringBuilder builder = new StringBuilder();
            StringBuilder id = new StringBuilder();


            for (int i = 0; i < boxBean.getProhibit_ids().size(); i++) {
                builder.append(boxBean.getProhibit_ids().get(i).getName());
                id.append(boxBean.getProhibit_ids().get(i).getId());
                if (i != boxBean.getProhibit_ids().size() - 1) {
                    id.append(",");
                    builder.append(",");
                }

            }
            prohibitGoods = builder.toString();
            prohibitId = id.toString();
            selectAdapter.setItems(selected);
            // The grid is attached here in edit mode; getType then only swaps its items.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mRecyclerView.setAdapter(selectAdapter);

            startDate=boxBean.getEnd_receive_time();

        }

    }

    /**
     * Posts with no parameters and parses each element of the "data" array into a GoodsTypeBean
     * with fastjson. A non-success result leaves the list empty, and a JSONException stops
     * parsing, so no list is shown.
     */
    private void getGoodsType() {
        RequestParams params = new RequestParams();
        MyAsyncHttp.post(this, params, "box/get_subject_list/", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject items = array.optJSONObject(i);
                            String typeInfo = items.toString();
                            GoodsTypeBean bean = JSON.parseObject(typeInfo, GoodsTypeBean.class);
                            PublishBoxActivity.this.items.add(bean);

                        }
                        setItems(PublishBoxActivity.this.items);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * In edit mode, marks every fetched type whose id matches one of the bean's prohibited ids, so
     * the popup opens with those types checked. It compares every prohibited id against every
     * item.
     */
    private void setItems(List<GoodsTypeBean> items) {
        if (isEdit) {
            for (int i = 0; i < boxBean.getProhibit_ids().size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    if (TextUtils.equals(boxBean.getProhibit_ids().get(i).getId(), items.get(j).getId())) {
                        items.get(j).setSelected(true);
                    }
                }
            }
            adapter.setItems(items);
        } else {
            adapter.setItems(items);
        }


    }

    /**
     * Routes every bound click; the binding class wires these seven views here.
     */
    @OnClick({R.id.mGetGoodLayout, R.id.mTakeGoodLayout, R.id.mMailLayout, R.id.mProhibitLayout, R.id.mBackBtn, R.id.mNextStep, R.id.mTextBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mGetGoodLayout:
                isGet = true;
                AddressManagerActivity.start(this);
                break;
            case R.id.mTakeGoodLayout:
                isGet = false;
                AddressManagerActivity.start(this);
                break;
            case R.id.mMailLayout:


                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.mNextStep:
                String desc = mGoodsWeight.getText().toString().trim();
                // Checks run in order: the cutoff time is present, the cutoff is not after the
                // bean's leave time (equal is accepted), the receive address is set, and the
                // prohibited types are chosen. A ParseException skips only the time comparison.
                if (TextUtils.isEmpty(startDate)) {
                    ToastUtils.showShortToast("请选择截止收货时间");
                    return;
                } else {
                    try {
                        long stopTime = TimeMangerUtil.stringToLong(this.startDate, "yyyy-MM-dd HH:mm:ss");
                        long startTime=TimeMangerUtil.stringToLong(boxBean.getLeave_time(),"yyyy-MM-dd HH:mm:ss");

                        if(stopTime>startTime){
                            //大于  出现提示
                            ToastUtils.showShortToast("截止收货时间不能晚于出发时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                // Only the receive address id is required; takeId is sent as it stands.
                if(TextUtils.isEmpty(getId)){
                    ToastUtils.showShortToast("请选择收货地址");
                }else{
                    if (TextUtils.isEmpty(prohibitId) || TextUtils.isEmpty(prohibitGoods)) {
                        ToastUtils.showShortToast("请选择禁带物品类型");
                    } else {
                        // Both branches call publishBox; an empty remark is sent as "".
                        if (TextUtils.isEmpty(desc)) {
                            desc = "";
                            publishBox(desc);
                        } else
                            publishBox(desc);
                    }
                }

                break;
            case R.id.mProhibitLayout:
                // Dismisses any open instance before re-showing it at the clicked row with the
                // full adapter.
                if (select.isShowing())
                    select.mDismiss();
                select.setTitle(getResources().getString(R.string.prohibit_goods_type));
                select.setAdapter(this.adapter);
                select.show(view);
                break;
            case R.id.mTextBtn:
                AllAgreementActivity.start(this, "boxrarebook", "空箱发布秘籍");
                break;
        }
    }

    /**
     * Runs only when a network is available; otherwise nothing is sent and nothing is shown. Form
     * values come from this activity's fields and trip values from boxBean.
     */
    private void publishBox(String desc) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());

            params.put("title", "");
            //老数据

            params.put("leave_country", boxBean.getLeave_country());
            params.put("leave_city", boxBean.getLeave_city());
            params.put("leave_adress", boxBean.getLeave_adress());
            params.put("arrive_country", boxBean.getArrive_country());
            params.put("arrive_city", boxBean.getArrive_city());
            params.put("arrive_adress", boxBean.getArrive_adress());
            params.put("passenger_ticket", boxBean.getPassenger_ticket());
            params.put("end_receive_time", startDate);
            params.put("receive_adress_id", getId);
            params.put("pickup_address_id", takeId);
            params.put("remarks", desc);

            params.put("weight", boxBean.getWeight());
            params.put("unit_price", boxBean.getUnit_price());
            params.put("prohibit_list", prohibitGoods);
            params.put("prohibit_ids", prohibitId);
            //需要定位
            params.put("longitude", lontitude);
            params.put("latitude", latitude);


            params.put("leave_time", boxBean.getLeave_time());
            params.put("arrive_time", boxBean.getArrive_time());
            // Id "0" asks for a new box; the bean's id updates the existing one.
            if (isEdit) {
                params.put("id", boxBean.getId());
            } else {
                params.put("id", "0");
            }
            LogUtil.e("end_receive_time : " + startDate + "  prohibit_list  " + prohibitGoods + "  prohibit_ids ： " + prohibitId + "  -- boxBean" + boxBean.toString());

            MyAsyncHttp.post(this, params, "box/publish_box/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The progress dialog is hidden before either outcome is handled. On success
                    // an edit only shows a toast, while a new publish also posts publishBoxEvent
                    // and opens the publish list; both then finish. On failure the server's
                    // "errdesc" is shown, and if that key is missing the JSONException means no
                    // message appears.
                    hidingSweetProgress();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        if (isEdit) {
                            ToastUtils.showShortToast("空箱修改成功");
                        } else {
                            ToastUtils.showShortToast("空箱发布成功");
                            EventBus.getDefault().post(new publishBoxEvent());
                            MyPublishListActivity.start(PublishBoxActivity.this,true,0,mSpUtil.getUserId());
                        }
                        LogUtil.e(startDate);
                        finish();
                    } else if (result != null) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String errorMessage = object.getString("errdesc");
                            ToastUtils.showLongToast(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles only request code 100 with result code 101 and reads the chosen address from the
     * "address" extra; isGet decides which pair of fields and which id it fills.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {

            GoodsReceiptBean bean = data.getParcelableExtra("address");
            if (isGet) {
                getId = bean.getId();
                mUserInfo.setText(bean.getUser_name() + "   " + bean.getMobile());
                mGetAddress.setText(bean.getSimple_adress() + " " + bean.getDetail_adress());

            } else {
                takeId = bean.getId();
                mTUserInfo.setText(bean.getUser_name() + "   " + bean.getMobile());
                mTGetAddress.setText(bean.getSimple_adress() + " " + bean.getDetail_adress());
            }
        }
    }

    /**
     * Rebuilds selected and the joined strings from the adapter's flags. Each pick appends a
     * trailing comma, which is then cut off: A (3) and B (7) give "A,B," and then "A,B". With
     * nothing selected, prohibitGoods becomes "" while prohibitId keeps its earlier value; the
     * next-step check still fails on the empty prohibitGoods.
     */
    @Override
    public void getType() {
        prohibitGoods = "";
        selected.clear();
        StringBuilder builder = new StringBuilder();
        StringBuilder id = new StringBuilder();
        List<GoodsTypeBean> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selected.add(list.get(i));
                id.append(list.get(i).getId());
                id.append(",");
                builder.append(list.get(i).getName());
                builder.append(",");
            }
        }
        // strip the trailing comma
        if (!TextUtils.isEmpty(builder.toString().trim())) {
            prohibitGoods = builder.toString().trim().substring(0, builder.toString().trim().length() - 1);
            prohibitId = id.toString().trim().substring(0, id.toString().trim().length() - 1);
        }
        select.mDismiss();
        // Outside edit mode the grid gets its layout manager and adapter here on the first
        // confirmation.
        if (isEdit) {
            selectAdapter.setItems(selected);
        } else {
            selectAdapter.setItems(selected);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mRecyclerView.setAdapter(selectAdapter);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
    }
}
