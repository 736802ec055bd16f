/*
 * Runs the second step of a publish form. It takes a MaxEditBean from the launching intent and,
 * when editing, fills the form from it. The user picks a departure country, a destination country
 * and city, an expiry date and a receiving address; a server call fills the country and city
 * picker. On Next it validates the inputs, writes them back into the same bean and hands it to
 * PublishMaxActivity. isStart is set by the click handler before the fetch, and both setData and
 * the picker callback read it to decide whether they are working on the departure or the
 * destination.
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.FormartUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.CityListBean;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.bean.MaxEditBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishMaxTwoActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start(), which writes them, and onInit, which reads them back.
     */
    private static final String GOODS_INFO = "goods_info";
    private static final String IS_EDIT = "is_edit";
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mStartAddress)
    TextView mStartAddress;
    @BindView(R.id.mEndAddress)
    TextView mEndAddress;
    @BindView(R.id.mGoodsPrice)
    EditText mGoodsPrice;
    @BindView(R.id.mTypeSelect)
    ImageView mTypeSelect;
    @BindView(R.id.mGoodsType)
    TextView mGoodsType;
    @BindView(R.id.mDateLayout)
    RelativeLayout mDateLayout;
    @BindView(R.id.mTypeSelect1)
    ImageView mTypeSelect1;
    @BindView(R.id.mUserInfo)
    TextView mUserInfo;
    @BindView(R.id.mGetAddress)
    TextView mGetAddress;
    @BindView(R.id.mGetGoodLayout)
    RelativeLayout mGetGoodLayout;
    @BindView(R.id.mDesc)
    EditText mDesc;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    /**
     * Chooses which field the shared picker fills: true for departure (country only), false for
     * destination (country plus city).
     */
    private boolean isStart;
    private boolean isEdit;
    @Nullable
    private String addressId;
    @Nullable
    private String startAddress;
    @Nullable
    private String endAddress;
    @Nullable
    private MaxEditBean createBean;
    /**
     * Picker-formatted date string sent as the expiry date; onClick compares it literally against
     * this initial text to decide whether to run the past-date check.
     */
    @Nullable
    private String startDate = "2050-01-01 00:00:00";
    @Nullable
    private String startCountryId;
    @Nullable
    private String startCityId;
    @Nullable
    private String endCountryId;
    @Nullable
    private String endCityId;
    @Nullable
    private OptionsPickerView pvOptions;
    @NonNull
    private List<CityListBean> fatherList = new ArrayList<>();
    @NonNull
    private List<String> countrys = new ArrayList<>();
    /**
     * Parallel to countrys: entry i holds the city names of fatherList entry i, giving the second
     * picker column.
     */
    @NonNull
    private List<List<String>> citys = new ArrayList<>();
    @Nullable
    private TimePickerView timePickerView;
    @Nullable
    private String start;

    /**
     * Opens this screen carrying the bean and the edit flag under the keys that onInit reads.
     */
    public static void start(@NonNull Activity activity, @NonNull MaxEditBean bean, boolean isEdit) {
        activity.startActivity(new Intent(activity, PublishMaxTwoActivity.class)
                .putExtra(GOODS_INFO, bean)
                .putExtra(IS_EDIT, isEdit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_max_two);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // When editing, the bean's saved values are copied into the fields and views before the
        // pickers are built.
        createBean = getIntent().getParcelableExtra(GOODS_INFO);
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        if (createBean == null) {
            finish();
        }
        if (isEdit) {
            setEditData(createBean);
        }
        // The first index picks a country from fatherList and the second picks one of its cities.
        // For the destination, options1 = 2 and option2 = 0 gives the name of fatherList[2], a
        // comma, then the name of its first city. The departure uses the country alone.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (isStart) {
                    startCountryId = fatherList.get(options1).getId();
                    startAddress = fatherList.get(options1).getName();
                    mStartAddress.setText(startAddress);
                } else {
                    endCountryId = fatherList.get(options1).getId();
                    endAddress = fatherList.get(options1).getName() +
                            "," + fatherList.get(options1).getCitys().get(option2).getName();
                    mEndAddress.setText(endAddress);
                }
            }
        }).setTitleText(getResources().getString(R.string.city_select))
                .setTitleColor(R.color.blue)
                .setContentTextSize(22)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        initTimePicker();
    }

    /**
     * Builds a year/month/day picker. A selection shows as MM-dd in mGoodsType and is stored in
     * full as yyyy-MM-dd HH:mm:ss in startDate, which is the format onClick parses.
     */
    private void initTimePicker() {
        //时间选择器
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mGoodsType.setText(TimeMangerUtil.dateToString(date, "MM-dd"));
                startDate = TimeMangerUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("时间选择")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(R.color.blue)//标题文字颜色
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Restores a saved draft. startDate is assigned before parsing, so if the parse throws, the
     * saved string is still sent on Next but the date label stays empty.
     */
    private void setEditData(MaxEditBean createBean) {
        if (createBean != null) {
            startCountryId = createBean.getLeave_country();
            startAddress = createBean.getLeave_adress();
            endAddress = createBean.getArrive_adress();
            endCountryId = createBean.getArrive_country();
            mStartAddress.setText(startAddress);
            mEndAddress.setText(endAddress);
            mGoodsPrice.setText(createBean.getCommission());
            try {
                startDate = createBean.getExpiry_date();
                long eTime = TimeMangerUtil.stringToLong(createBean.getExpiry_date(), "yyyy-MM-dd HH:mm:ss");
                String eDate = TimeMangerUtil.dateString2(eTime);
                mGoodsType.setText(eDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Receiving address id and display text, in the same layout that onActivityResult uses for
        // a newly chosen address.
        addressId = createBean.getReceive_adress().getId();
        mUserInfo.setText(createBean.getReceive_adress().getUser_name() + "   " +
                createBean.getReceive_adress().getMobile());
        mGetAddress.setText(createBean.getReceive_adress().getSimple_adress() + " " +
                createBean.getReceive_adress().getDetail_adress());
        mDesc.setText(createBean.getRemarks());
    }

    /**
     * 获取城市列表
     */
    private void getCitys() {
        // Fetches a fresh list on every tap. Without a network it returns with no loading
        // indicator and no message, so the picker does not open.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            MyAsyncHttp.post(this, params, "box/get_lin_country/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray array = jsonObject.getJSONArray("data");
                            // The list is cleared only after "data" is found, so a malformed
                            // response keeps the previous list and skips setData.
                            fatherList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                String json = array.optJSONObject(i).toString();
                                fatherList.add(JSON.parseObject(json, CityListBean.class));
                            }
                            LogUtil.e(result);
                            setData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showShortToast(R.string.sever_break);
                    }
                }
            });

        }
    }

    /**
     * 展示城市选择器
     */
    private void setData() {
        // Rebuilds both picker columns from fatherList so that index i lines up across fatherList,
        // countrys and citys, as the selection callback expects.
        countrys.clear();
        citys.clear();
        for (int i = 0; i < fatherList.size(); i++) {
            countrys.add(fatherList.get(i).getName());
            List<String> temp = new ArrayList<>();
            for (int j = 0; j < fatherList.get(i).getCitys().size(); j++) {
                temp.add(fatherList.get(i).getCitys().get(j).getName());
            }
            citys.add(temp);
        }
        //出发地只选国家，目的地国家城市联动
        if (pvOptions != null) {
            // Departure shows one column of countries; destination shows countries linked to their
            // cities.
            if (isStart) {
                pvOptions.setPicker(countrys);
            } else {
                pvOptions.setPicker(countrys, citys);
            }
            pvOptions.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 101 is taken as a chosen receiving address; it
        // replaces the id that is checked on Next.
        if (requestCode == 100 && resultCode == 101) {
            GoodsReceiptBean bean = data.getParcelableExtra("address");
            addressId = bean.getId();
            mUserInfo.setText(bean.getUser_name() + "   " + bean.getMobile());
            mGetAddress.setText(bean.getSimple_adress() + " " + bean.getDetail_adress());
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mStartAddress, R.id.mEndAddress, R.id.mDateLayout, R.id.mGetGoodLayout, R.id.mNextStep,
            R.id.mArgumentBtn})
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mStartAddress:
                // Set before getCitys because the response callback reads it to build and fill the
                // picker.
                isStart = true;
                getCitys();
                break;
            case R.id.mEndAddress:
                isStart = false;
                getCitys();
                break;
            case R.id.mDateLayout:
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.mGetGoodLayout:
                AddressManagerActivity.start(this);
                //选择收货人
                break;
            case R.id.mNextStep:
                // The commission is parsed with 0.00 passed as the default, then rounded to two
                // decimals for the minimum check.
                String money = mGoodsPrice.getText().toString().trim();
                double goodPrice = FormartUtil.round(FormartUtil.StringToDouble(money, 0.00), 2);
                String desc = mDesc.getText().toString().trim();
                // The past-date check runs only once startDate differs from its initial text. A
                // parse failure is logged and does not block the submission.
                if (!TextUtils.isEmpty(startDate)) {
                    // 未选择日期时保留默认值，不做校验
                    if (!TextUtils.equals(startDate, "2050-01-01 00:00:00")) {
                        try {
                            long selectTime = TimeMangerUtil.stringToLong(startDate, "yyyy-MM-dd HH:mm:ss");
                            long nowTime = System.currentTimeMillis();
                            // Rejects a selected time that is earlier than the current moment in
                            // milliseconds.
                            if (nowTime > selectTime) {
                                ToastUtils.showShortToast("送达日期不能早于今天");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Checks run in this order and the first failure shows a toast and returns, so the
                // bean is changed only when all of them pass.
                if (TextUtils.isEmpty(startCountryId)) {
                    ToastUtils.showShortToast("请选择出发地");
                    return;
                }
                if (TextUtils.isEmpty(endCountryId)) {
                    ToastUtils.showShortToast("请选择目的地");
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showShortToast("请选择收货地址");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showShortToast("请选择佣金");
                    return;
                }
                // Compares the rounded value against 60; empty text was already rejected above.
                if (goodPrice < 60) {
                    ToastUtils.showShortToast("佣金不能低于60元");
                    return;
                }
                // Writes the form into the same bean. Both city fields are set to "0", and the
                // commission is stored as the trimmed text rather than the rounded number.
                createBean.setLeave_country(startCountryId);
                createBean.setLeave_adress(startAddress);
                createBean.setLeave_city("0");
                createBean.setArrive_adress(endAddress);
                createBean.setArrive_city("0");
                createBean.setArrive_country(endCountryId);
                createBean.setExpiry_date(startDate);
                createBean.setRemarks(desc);
                createBean.setCommission(money);
                createBean.setReceive_adress_id(addressId);

                // Passes on the same edit flag, then finishes so that going back from the next
                // step does not return here.
                PublishMaxActivity.start(this, createBean, isEdit);
                finish();
                break;
            case R.id.mArgumentBtn:
                AllAgreementActivity.start(this, "parcelrarebook", "");
                break;
        }
    }


    /**
     * Finishes the activity; reached from the back button through onClick.
     */
    public void onBack(View view) {
        finish();
    }
}
