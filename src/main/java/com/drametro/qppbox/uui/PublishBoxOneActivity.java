/*
 * Collects the route, dates, ticket number, weight and unit price for a box listing, checks them,
 * and passes an EditBoxBean to PublishBoxActivity. onCreate loads the country and city list from
 * the server into fatherList, which setData flattens into the parallel countrys and citys lists
 * that feed a city picker. onInit reads the launch extras and builds both pickers; in edit mode it
 * also fetches the existing box so the form is prefilled. One city picker and one time picker
 * serve both the start and end fields, and isStart and dateStart record which field the next
 * selection fills. The screen closes itself when a publishBoxEvent is posted on the default
 * EventBus.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.FormartUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.CityListBean;
import com.drametro.qppbox.bean.EditBoxBean;
import com.drametro.qppbox.event.publishBoxEvent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

public class PublishBoxOneActivity extends BaseActivity {

    /**
     * Intent extra keys used by both start() and onInit, so the writer and the reader share one
     * constant.
     */
    private static final String IS_EDIT = "is_edit";
    private static final String BOX_ID = "box_id";
    /**
     * Filled by getEditBoxInfo in edit mode. It stays null when not editing or when the fetch
     * fails, and the next step then refuses to continue in edit mode.
     */
    @Nullable
    private EditBoxBean boxInfo;
    private boolean isEdit;

    /**
     * With isEdit true, onInit fetches the box with this id and prefills the form. With false, the
     * id is still passed, but nothing is fetched and the form starts blank.
     */
    public static void start(@NonNull Activity context, @NonNull String id, boolean isEdit) {
        context.startActivity(new Intent(context, PublishBoxOneActivity.class)
                .putExtra(IS_EDIT, isEdit)
                .putExtra(BOX_ID, id));
    }

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;

    @BindView(R.id.mStartAddress)
    TextView mStartAddress;
    @BindView(R.id.mEndAddress)
    TextView mEndAddress;
    @BindView(R.id.mStartTime)
    TextView mStartTime;
    @BindView(R.id.mEndTime)
    TextView mEndTime;
    @BindView(R.id.mTextBtn)
    TextView mTextBtn;
    @BindView(R.id.mPlaneTicket)
    EditText mPlaneTicket;
    @BindView(R.id.mPlaneTicketLayout)
    RelativeLayout mPlaneTicketLayout;
    @BindView(R.id.mWeightSelect)
    ImageView mWeightSelect;
    @BindView(R.id.mGoodsWeight)
    EditText mGoodsWeight;
    @BindView(R.id.mWeightLayout)
    RelativeLayout mWeightLayout;
    @BindView(R.id.mUnitPrice)
    EditText mUnitPrice;
    @BindView(R.id.mUnitPriceLayout)
    RelativeLayout mUnitPriceLayout;
    @BindView(R.id.mNextStep)
    Button mNextStep;

    /**
     * Country list in server order; each entry's getCitys() holds its cities. The picker's first
     * and second indices address this list directly, so its order must match countrys and citys.
     */
    @NonNull
    private List<CityListBean> fatherList = new ArrayList<>();
    /**
     * Built by setData: countrys.get(i) is the name of fatherList.get(i), and citys.get(i) lists
     * that country's city names in the same order.
     */
    @NonNull
    private List<String> countrys = new ArrayList<>();
    @NonNull
    private List<List<String>> citys = new ArrayList<>();

    @Nullable
    private OptionsPickerView pvOptions;
    /**
     * Selected route. The address fields hold "country,city" names, while the id fields hold the
     * server ids used for validation and for the saved bean.
     */
    @Nullable
    private String startAddress, endAddress, startCityId, endCityId, startCountry, endCountry;
    /**
     * isStart tells the city picker whether to fill the start or the end fields, and dateStart
     * does the same for the time picker. onClick sets them just before it shows a picker.
     */
    private boolean isStart, dateStart;
    @Nullable
    private TimePickerView timePickerView;
    /**
     * startDate and endDate hold "yyyy-MM-dd HH:mm:ss" strings, which are checked and copied into
     * the bean.
     */
    private String startDate, endDate, start, end;
    private String boxId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_box_one);
        // Paired with unregister in onDestroy. Without it, publishBox never receives events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(PublishBoxOneActivity.this);
        // The request starts before onInit builds pvOptions. setData passes the lists to the
        // picker only if pvOptions exists by the time the response arrives.
        getCitys();
    }

    @Override
    protected void onInit() {
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        boxId = getIntent().getStringExtra(BOX_ID);
        if (isEdit) {
            getEditBoxInfo(boxId);
        }

        // options1 indexes a country in fatherList and option2 a city within it. For example,
        // picking the second city of the first country reads fatherList.get(0).getCitys().get(1):
        // its name becomes the label, and the address becomes "<country name>,<city name>".
        pvOptions = new OptionsPickerView.Builder(PublishBoxOneActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The same picker serves both fields, so the isStart value set in onClick decides
                // which set of fields this selection overwrites.
                if (isStart) {
                    startCountry = fatherList.get(options1).getId();
                    startAddress = fatherList.get(options1).getName() + "," + fatherList.get(options1).getCitys().get(option2).getName();
                    startCityId = fatherList.get(options1).getCitys().get(option2).getId();
                    mStartAddress.setText(fatherList.get(options1).getCitys().get(option2).getName());
                } else {
                    endCountry = fatherList.get(options1).getId();
                    endCityId = fatherList.get(options1).getCitys().get(option2).getId();
                    endAddress = fatherList.get(options1).getName() + "," + fatherList.get(options1).getCitys().get(option2).getName();
                    mEndAddress.setText(fatherList.get(options1).getCitys().get(option2).getName());
                }
            }
        }).setTitleText(getResources().getString(R.string.city_select)).setTitleColor(R.color.blue)
                .setContentTextSize(22).setOutSideCancelable(false).build();
        initTimePicker();
    }

    private void initTimePicker() {
        // Each chosen date is kept twice: as short "MM-dd HH:mm" text for the label, and as the
        // full "yyyy-MM-dd HH:mm:ss" string that validation and the bean use.
        timePickerView = new TimePickerView.Builder(PublishBoxOneActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String showDate = TimeMangerUtil.dateToString(date, "MM-dd HH:mm");
                String dates = TimeMangerUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                if (dateStart) {
                    mStartTime.setText(showDate);
                    startDate = dates;
                } else {
                    mEndTime.setText(showDate);
                    endDate = dates;
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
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
     * With no network this does nothing and shows no message, leaving boxInfo null.
     */
    private void getEditBoxInfo(@NonNull String id) {
        if (NetWorkUtils.isNetworkAvailable(PublishBoxOneActivity.this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("id", id);
            MyAsyncHttp.post(PublishBoxOneActivity.this, params, "box/getBox_editdetail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject obj = JSON.parseObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        // Only a non-null "data" object becomes boxInfo. If it is missing, the
                        // form stays empty and boxInfo stays null.
                        if (data != null) {
                            boxInfo = JSON.parseObject(data.toString(), EditBoxBean.class);
                            setEditData();
                        }
                    }
                }
            });
        }
    }

    /**
     * The labels show only the city part of each "country,city" address. For example, "X,Y" splits
     * into ["X","Y"] and the label shows "Y"; an address with no comma leaves the label unchanged.
     */
    private void setEditData() {
        if (boxInfo != null) {
            startAddress = boxInfo.getLeave_adress();
            startCityId = boxInfo.getLeave_city();
            startCountry = boxInfo.getLeave_country();

            String[] sCity = startAddress.split(",");
            if (sCity.length > 1) {
                mStartAddress.setText(sCity[1]);
            }

            endAddress = boxInfo.getArrive_adress();
            endCityId = boxInfo.getArrive_city();
            endCountry = boxInfo.getArrive_country();

            String[] eCity = endAddress.split(",");
            if (eCity.length > 1) {
                mEndAddress.setText(eCity[1]);
            }

            // The raw strings are stored even if parsing below fails. A ParseException only leaves
            // the time labels as they were, so validation still sees these values.
            startDate = boxInfo.getLeave_time();
            endDate = boxInfo.getArrive_time();
            try {
                long sTime = TimeMangerUtil.stringToLong(startDate, "yyyy-MM-dd HH:mm:ss");
                long eTime = TimeMangerUtil.stringToLong(endDate, "yyyy-MM-dd HH:mm:ss");
                String sDate = TimeMangerUtil.dateString2(sTime);
                String eDate = TimeMangerUtil.dateString2(eTime);
                mStartTime.setText(sDate);
                mEndTime.setText(eDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            mPlaneTicket.setText(boxInfo.getPassenger_ticket());
            mGoodsWeight.setText(boxInfo.getWeight());
            mUnitPrice.setText(boxInfo.getUnit_price());
        }
    }

    /**
     * Appends to fatherList, so it relies on being called once per screen. With no network it
     * shows a toast; a failed result code only hides the progress dialog.
     */
    private void getCitys() {
        if (NetWorkUtils.isNetworkAvailable(PublishBoxOneActivity.this)) {
            showSweetProgress("加载中...", false);
            RequestParams params = new RequestParams();
            MyAsyncHttp.post(PublishBoxOneActivity.this, params, "box/get_lin_country/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            org.json.JSONObject obj = new org.json.JSONObject(result);
                            JSONArray array = obj.getJSONArray("data");

                            for (int i = 0; i < array.length(); i++) {
                                // Each array element is turned back into a string and parsed by
                                // fastjson into a CityListBean.
                                String json = array.optJSONObject(i).toString();
                                CityListBean temp = JSON.parseObject(json, CityListBean.class);
                                fatherList.add(temp);
                            }
                            // A JSONException skips setData, so the picker gets no columns, though
                            // fatherList may already hold the entries parsed before the error.
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.sever_break);
        }
    }

    /**
     * Appends rather than replaces, so each extra call would add duplicate entries to both
     * columns.
     */
    private void setData() {
        for (int i = 0; i < fatherList.size(); i++) {
            countrys.add(fatherList.get(i).getName());
            List<String> temp = new ArrayList<>();
            for (int j = 0; j < fatherList.get(i).getCitys().size(); j++) {
                temp.add(fatherList.get(i).getCitys().get(j).getName());
            }
            citys.add(temp);
        }

        if (pvOptions != null) {
            pvOptions.setPicker(countrys, citys);
        }
    }

    @OnClick({R.id.mTextBtn, R.id.mStartAddress, R.id.mEndAddress, R.id.mStartTime, R.id.mEndTime, R.id.mNextStep, R.id.mBackBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextBtn:
                AllAgreementActivity.start(PublishBoxOneActivity.this, "boxrarebook", "空箱发布秘籍");
                break;

            case R.id.mStartAddress:
                // The flag must be set before show(), because the selection callback reads it to
                // pick its target.
                isStart = true;
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;

            case R.id.mEndAddress:
                isStart = false;
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;

            case R.id.mStartTime:
                dateStart = true;
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;

            case R.id.mEndTime:
                dateStart = false;
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;

            // Checks run in a fixed order, and the first failure shows a toast and returns. Only
            // when every check passes is a bean built and the next screen started.
            case R.id.mNextStep:
                String ticket = mPlaneTicket.getText().toString().trim();
                String weight = mGoodsWeight.getText().toString().trim();
                // Weight is rounded to one decimal and price to two; these rounded values are what
                // the bean stores and what the price floor compares.
                double goodWeight = FormartUtil.round(FormartUtil.StringToDouble(weight, 0), 1);
                String price = mUnitPrice.getText().toString().trim();
                double goodPrice = FormartUtil.round(FormartUtil.StringToDouble(price, 0), 2);
                if (TextUtils.isEmpty(startDate)) {
                    ToastUtils.showShortToast(R.string.select_leave_time);
                    return;
                }
                if (TextUtils.isEmpty(endDate)) {
                    ToastUtils.showShortToast(R.string.select_arrive_time);
                    return;
                }

                try {
                    long startTime = TimeMangerUtil.stringToLong(startDate, "yyyy-MM-dd HH:mm:ss");
                    long endTime = TimeMangerUtil.stringToLong(endDate, "yyyy-MM-dd HH:mm:ss");
                    // Both times are compared with the value from
                    // TimeMangerUtil.getTimesmorning(). If parsing throws, the exception is only
                    // logged and the checks below still run.
                    long nowTime = TimeMangerUtil.getTimesmorning();
                    if (nowTime > startTime) {
                        ToastUtils.showShortToast("出发时间不能早于今天");
                        return;
                    }

                    if (nowTime > endTime) {
                        ToastUtils.showShortToast("到达时间不能早于今天");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(startCityId)) {
                    ToastUtils.showShortToast(R.string.select_leave_address);
                    return;
                }
                if (TextUtils.isEmpty(endCityId)) {
                    ToastUtils.showShortToast(R.string.select_arrive_address);
                    return;
                }
                // The same city id is allowed when the countries differ; the route is rejected
                // only when both the city and the country match.
                if (TextUtils.equals(startCityId, endCityId) && TextUtils.equals(startCountry, endCountry)) {
                    ToastUtils.showShortToast("出发地与目的地不能相同");
                    return;
                }
                if (TextUtils.isEmpty(ticket)) {
                    ToastUtils.showShortToast(R.string.plane_ticket_code);
                    return;
                }
                // The comparison is on the trimmed text, so this check rejects only the exact
                // string "0".
                if (TextUtils.isEmpty(weight) || TextUtils.equals("0", weight)) {
                    ToastUtils.showShortToast(R.string.fill_goods_weight);
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showShortToast(R.string.fill_unit_price);
                    return;
                }
                // Uses the rounded price, so the floor applies to the two-decimal value.
                if (goodPrice < 50) {
                    ToastUtils.showShortToast("单价不能低于50元");
                    return;
                }
                // Edit mode changes the loaded boxInfo in place and keeps its other fields. A new
                // listing starts from an empty bean that holds only these fields.
                if (isEdit) {
                    if (boxInfo == null) {
                        ToastUtils.showShortToast(R.string.sever_break);
                        return;
                    }
                    boxInfo.setLeave_country(startCountry);
                    boxInfo.setLeave_city(startCityId);
                    boxInfo.setLeave_adress(startAddress);
                    boxInfo.setArrive_country(endCountry);
                    boxInfo.setArrive_city(endCityId);
                    boxInfo.setArrive_adress(endAddress);
                    boxInfo.setPassenger_ticket(ticket);
                    // Joining a double with "" gives Java's double text, so an entered "80" is
                    // stored as "80.0".
                    boxInfo.setUnit_price(goodPrice + "");
                    boxInfo.setWeight(goodWeight + "");
                    boxInfo.setLeave_time(startDate);
                    boxInfo.setArrive_time(endDate);
                    PublishBoxActivity.start(PublishBoxOneActivity.this, boxInfo, true);
                } else {
                    EditBoxBean bean = new EditBoxBean();
                    bean.setLeave_country(startCountry);
                    bean.setLeave_city(startCityId);
                    bean.setLeave_adress(startAddress);
                    bean.setArrive_country(endCountry);
                    bean.setArrive_city(endCityId);
                    bean.setArrive_adress(endAddress);
                    bean.setPassenger_ticket(ticket);
                    bean.setUnit_price(goodPrice + "");
                    bean.setWeight(goodWeight + "");
                    bean.setLeave_time(startDate);
                    bean.setArrive_time(endDate);
                    PublishBoxActivity.start(PublishBoxOneActivity.this, bean, false);
                }
                break;

            case R.id.mBackBtn:
                finish();
                break;
        }
    }

    /**
     * Any publishBoxEvent posted on the default bus closes this screen.
     */
    @Subscribe
    public void publishBox(publishBoxEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
