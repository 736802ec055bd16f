/*
 * Screen for creating or editing the user's box reminder. On start it loads the country/city list
 * and any saved reminder from the server, and the saved reminder pre-fills the form. One shared
 * options picker and one shared date picker serve both the departure and arrival fields; the click
 * handler sets isStart or dateStart before showing a picker so its callback knows which fields to
 * fill. Saving posts the collected ids, names, dates, email and the y/n switch value. The date,
 * address, same-city and email checks run only while the switch is on.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.AddRemindBean;
import com.drametro.qppbox.bean.CityListBean;
import com.drametro.qppbox.view.EaseSwitchButton;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddRemindActivity extends BaseActivity {

    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mLeaveCountry)
    TextView mLeaveCountry;
    @BindView(R.id.mArriveCountry)
    TextView mArriveCountry;
    @BindView(R.id.mStartDate)
    TextView mStartDate;
    @BindView(R.id.mEndDate)
    TextView mEndDate;
    @BindView(R.id.mContactType)
    EditText mContactType;
    @BindView(R.id.mDefaultAddressBtn)
    EaseSwitchButton mDefaultAddressBtn;

    private String start;
    private String end;
    /**
     * Set by the click handler before the city picker is shown: true means the picker's selection
     * fills the departure fields, false the arrival fields.
     */
    private boolean isStart;
    /**
     * Same role as isStart but for the date picker: true fills the start date, false the end date.
     */
    private boolean dateStart;
    /**
     * Country beans with nested city lists; their order matches countrys and citys, so picker
     * indexes map straight back into this list.
     */
    @NonNull
    private List<CityListBean> fatherList = new ArrayList<>();
    @NonNull
    private List<String> countrys = new ArrayList<>();
    @NonNull
    private List<List<String>> citys = new ArrayList<>();
    private AddRemindBean mResponse;
    /**
     * Reminder switch value sent as is_open; starts as "y" and is only ever changed to "y", "n" or
     * the value returned by the server.
     */
    private String isOpen = "y";
    @Nullable
    private TimePickerView timePickerView;
    /**
     * Both dates are kept in "yyyy-MM-dd HH:mm:ss" form, the format sent to the server and parsed
     * during validation.
     */
    private String startDate;
    private String endDate;
    @Nullable
    private OptionsPickerView pvOptions;
    @Nullable
    private String startAddress;
    @Nullable
    private String endAddress;
    @Nullable
    private String startCityId;
    @Nullable
    private String endCityId;
    @Nullable
    private String startCountry;
    @Nullable
    private String endCountry;

    /**
     * Starts the screen with a plain startActivity, so no result is returned to the caller.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, AddRemindActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remind);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // Both requests are asynchronous, so the picker below is built in the same call and
        // setData checks it for null before filling it.
        getCitys();
        getRemindData();
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the country and option2 a city within it. For example, (1, 0)
                // takes the first city of the second country, storing its id, its name and its
                // country's id.
                if (isStart) {
                    startCountry = fatherList.get(options1).getId();
                    startAddress = fatherList.get(options1).getCitys().get(option2).getName();
                    startCityId = fatherList.get(options1).getCitys().get(option2).getId();
                    mLeaveCountry.setText(fatherList.get(options1).getCitys().get(option2).getName());
                } else {
                    endCountry = fatherList.get(options1).getId();
                    endCityId = fatherList.get(options1).getCitys().get(option2).getId();
                    endAddress = fatherList.get(options1).getCitys().get(option2).getName();
                    mArriveCountry.setText(fatherList.get(options1).getCitys().get(option2).getName());
                }
            }
        }).setTitleText(getResources().getString(R.string.city_select))
                .setTitleColor(R.color.blue)
                .setContentTextSize(22)
                .setOutSideCancelable(false).build();
        initTimePicker();
    }

    //时间选择器
    private void initTimePicker() {
        // The picker shows only year, month and day. Each pick keeps two strings: a short MM-dd
        // text for display and the full timestamp string for saving.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String showDate = TimeMangerUtil.dateToString(date, "MM-dd");
                String dates = TimeMangerUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                // dateStart was set by the tapped date field just before the picker opened.
                if (dateStart) {
                    mStartDate.setText(showDate);
                    startDate = dates;
                } else {
                    mEndDate.setText(showDate);
                    endDate = dates;
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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

    //添加提醒数据
    private void saveRemindData(@NonNull String email) {
        // Without a network the method returns silently, with no request and no toast.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            final RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("leave_city_id", startCityId);
            params.put("arrive_city_id", endCityId);
            params.put("leave_city_name", startAddress);
            params.put("arrive_city_name", endAddress);
            params.put("start_time", startDate);
            params.put("end_time", endDate);
            params.put("email", email);
            params.put("is_open", isOpen);
            // On success the screen closes after a toast. On any other result only the loading
            // view is hidden, so the user stays on the form.
            MyAsyncHttp.post(this, params, "common/addbox_remind", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        ToastUtils.showShortToast("保存成功");
                        finish();
                    }
                }
            });
        }
    }

    //获取提醒数据
    private void getRemindData() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            final RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            MyAsyncHttp.post(this, params, "common/getPserson_boxremind", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // The "data" object is parsed into AddRemindBean. If it is absent, the
                        // form keeps its empty state.
                        JSONObject obj = JSON.parseObject(result).getJSONObject("data");
                        if (obj != null) {
                            mResponse = JSON.parseObject(obj.toString(), AddRemindBean.class);
                            setRemindData();
                        }
                    }
                }
            });
        }
    }

    //设置提醒数据
    private void setRemindData() {
        // Copies the saved reminder into both the fields and the state used for saving, so saving
        // without changes re-sends the same values. startCountry and endCountry are not set here.
        if (mResponse != null) {
            startAddress=mResponse.getLeave_city_name();
            startCityId=mResponse.getLeave_city_id();
            mLeaveCountry.setText(startAddress);
            endAddress=mResponse.getArrive_city_name();
            endCityId=mResponse.getArrive_city_id();
            mArriveCountry.setText(endAddress);
            //设置数据时，反转成原样毫秒再转化到控件
            startDate=mResponse.getStart_time();
            endDate=mResponse.getEnd_time();
            // If either stored time fails to parse, both date labels stay unset, but startDate and
            // endDate keep the server strings.
            try {
                long sTime = TimeMangerUtil.stringToLong(startDate, "yyyy-MM-dd HH:mm:ss");
                long eTime = TimeMangerUtil.stringToLong(endDate, "yyyy-MM-dd HH:mm:ss");
                String sDate = TimeMangerUtil.dateString3(sTime);
                String eDate = TimeMangerUtil.dateString3(eTime);
                mStartDate.setText(sDate);
                mEndDate.setText(eDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mContactType.setText(mResponse.getEmail());
            // isOpen takes the server value as is. A value other than "y" or "n" leaves the switch
            // in its current position.
            isOpen = mResponse.getIs_open();
            if (TextUtils.equals("y", isOpen)) {
                mDefaultAddressBtn.setSwitch(true);
            } else if (TextUtils.equals("n", isOpen)) {
                mDefaultAddressBtn.setSwitch(false);
            }
        }
    }

    //获取城市数据
    private void getCitys() {
        // Without a network only a toast is shown, and the city picker stays empty.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            final RequestParams params = new RequestParams();
            MyAsyncHttp.post(this, params, "box/get_lin_country/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            // The array comes from org.json, and each element is re-serialised and
                            // parsed into CityListBean with fastjson. New entries are appended to
                            // fatherList, not replacing earlier ones.
                            JSONArray array = new org.json.JSONObject(result).getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                String json = array.optJSONObject(i).toString();
                                fatherList.add(JSON.parseObject(json, CityListBean.class));
                            }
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
     * Builds the picker's two-level data: countrys[i] is the name of fatherList[i], and citys[i]
     * lists that country's city names in the same order as getCitys().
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

    /**
     * One handler serves every clickable view. The picker cases only set the direction flag and
     * show the shared picker.
     */
    @OnClick({R.id.mBackBtn, R.id.mStartDate, R.id.mLeaveLayout, R.id.mArriveLayout, R.id.mDefaultAddressBtn, R.id.mEndDate, R.id.mTxtBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mLeaveLayout:
                isStart = true;
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.mArriveLayout:
                isStart = false;
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.mStartDate:
                dateStart = true;
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.mEndDate:
                dateStart = false;
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.mDefaultAddressBtn:
                // The switch is toggled by hand here, and isOpen mirrors its new state so the
                // saved value matches what is shown.
                boolean isSwitch = !mDefaultAddressBtn.isSwitchOpen();
                mDefaultAddressBtn.setSwitch(isSwitch);
                if (isSwitch) {
                    isOpen = "y";
                } else {
                    isOpen = "n";
                }
                break;
            case R.id.mTxtBtn:
                // Validation order: both dates present, start not before nowTime, end not before
                // start, both places chosen, places not equal, then email present and well-formed.
                // The first failure shows a toast and stops.
                String email = mContactType.getText().toString().trim();
                if (mDefaultAddressBtn.isSwitchOpen()) {
                    if (TextUtils.isEmpty(startDate)) {
                        ToastUtils.showShortToast(R.string.select_leave_time);
                        return;
                    }if (TextUtils.isEmpty(endDate)) {
                        ToastUtils.showShortToast(R.string.select_arrive_time);
                        return;
                    }
                    // A ParseException is only logged, so the date-order checks are skipped and
                    // validation goes on to the address checks.
                    try {
                        long startTime = TimeMangerUtil.stringToLong(startDate, "yyyy-MM-dd HH:mm:ss");
                        long endTime = TimeMangerUtil.stringToLong(endDate, "yyyy-MM-dd HH:mm:ss");
                        long nowTime = TimeMangerUtil.getTimesmorning();
                        System.out.println(nowTime+"    "+System.currentTimeMillis());
                        // All three values are milliseconds. An end equal to the start passes, and
                        // only a strictly earlier end is rejected.
                        if (nowTime > startTime) {
                            ToastUtils.showShortToast("出发时间不能早于今天");
                            return;
                        } else if (endTime < startTime) {
                            ToastUtils.showShortToast("到达时间不能早于出发时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(startAddress)||TextUtils.isEmpty(startCityId)) {
                        ToastUtils.showShortToast("请选择出发地");
                        return;
                    } else if (TextUtils.isEmpty(endAddress)||TextUtils.isEmpty(endCityId)) {
                        ToastUtils.showShortToast("请选择目的地");
                        return;
                    }
                    // Both the city id and the country id must match for the places to count as
                    // the same. If either differs, the pair is allowed.
                    if (TextUtils.equals(startCityId,endCityId)&&TextUtils.equals(startCountry,endCountry)) {
                        ToastUtils.showShortToast("出发地与目的地不能相同");
                        return;
                    }
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.showShortToast("请填写联系邮箱");
                        return;
                    } else if (!AppUtils.checkEmail(email)) {
                        ToastUtils.showShortToast("邮箱格式不正确");
                        return;
                    }
                    saveRemindData(email);
                } else {
                    saveRemindData(email);
                }
                break;
        }
    }

    /**
     * Also used by the back button case in onClick.
     */
    public void onBack(View view) {
        finish();
    }
}
