/*
 * Lets the user enter a shipping address, either new or prefilled from a GoodsReceiptBean for
 * editing, and posts it to the server. getAddress parses the bundled address_file.json on a
 * background thread into address. Choosing a country in CountryTwoActivity (request 99) makes
 * setDate flatten that country's provinces, cities and areas into three parallel lists for a
 * three-level picker. The picker's callback writes the label text and the province, city and area
 * ids. The save button validates the form, then addAddress sends the ids and texts and, on
 * success, posts AddressChangeEvent and closes the screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.ui.login.CountryActivity;
import com.drametro.itravel.ui.login.CountryTwoActivity;
import com.drametro.itravel.utils.CustomerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.AddressBean;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.event.AddressChangeEvent;
import com.drametro.qppbox.view.EaseSwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddNewAddressActivity extends BaseActivity {

    @BindView(R.id.mPageTitle)
    TextView mPageTitle;
    @BindView(R.id.mCode)
    TextView mCode;
    @BindView(R.id.mTextBtn)
    TextView mTextBtn;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mCityAddress)
    TextView mCityAddress;
    @BindView(R.id.mDetailAddress)
    EditText mDetailAddress;
    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.mPhoneNum)
    EditText mPhoneNum;
    @BindView(R.id.mSelectCity)
    LinearLayout mSelectCity;
    @BindView(R.id.mDefaultAddressBtn)
    EaseSwitchButton mDefaultAddressBtn;

    /**
     * True only when the screen was opened through the three-argument start with isEdit set.
     * Together with a non-null bean it selects edit mode, which prefills the form and sends the
     * bean's id instead of 0.
     */
    private boolean isEdit;

    @Nullable
    private GoodsReceiptBean bean;

    private static final String RECEIPT_BEAN = "address_info";

    private static final String IS_EDIT = "is_edit";

    /**
     * Countries parsed from address_file.json by getAddress. The list is filled on a background
     * thread and read on the main thread by setDate and the picker callback.
     */
    @NonNull
    private List<AddressBean> address = new ArrayList<>();

    /**
     * Picker columns that setDate rebuilds for one country: provinces.get(i) is a province name,
     * citys.get(i).get(j) holds its city names, and areas.get(i).get(j).get(k) holds that city's
     * area names. The three lists must therefore keep matching outer sizes.
     */
    @NonNull
    private List<String> provinces = new ArrayList<>();

    @NonNull
    private List<List<String>> citys = new ArrayList<>();

    @NonNull
    private List<List<List<String>>> areas = new ArrayList<>();

    private OptionsPickerView pvOptions;

    /**
     * Id and name of the chosen country, set in onActivityResult; in edit mode only the id is set,
     * taken from the bean.
     */
    private String getCountryId;
    private String getCountryName;
    private String json;

    /**
     * Ids sent to the server. Each is set to "0" when a new country is chosen, or when its picker
     * level is a blank placeholder row.
     */
    private String cityId;
    private String provinceId;
    private String areaId;

    private boolean bo = false;

    /**
     * Opens the screen in add mode: with no extras, isEdit reads false and bean reads null.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, AddNewAddressActivity.class));
    }

    public static void start(@NonNull Activity activity, @NonNull GoodsReceiptBean receiptBean, boolean isEdit) {
        activity.startActivity(new Intent(activity, AddNewAddressActivity.class)
                .putExtra(RECEIPT_BEAN, receiptBean)
                .putExtra(IS_EDIT, isEdit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ButterKnife.bind(this);
        // Starts parsing right after binding, so the country data loads while the user fills in
        // the form.
        getAddress();
    }


    @Override
    protected void onInit() {
        // A missing IS_EDIT extra defaults to false, so the one-argument start gives add mode.
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        bean = getIntent().getParcelableExtra(RECEIPT_BEAN);

        if ((isEdit) && (bean != null)) {
            mPageTitle.setText("编辑地址");
            setAddressInfo(bean);
        } else {
            mPageTitle.setText("添加新地址");
        }

        //条件选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String city = "";
                String area = "";
                // The indexes come from the lists setDate built, and an empty string at a level
                // marks a placeholder row. Example: picking province 2, city 0, area 1 with all
                // names present shows country-province-city-area.
                String province = provinces.get(options1);
                if (citys.get(options1).size() > 0) {
                    city = citys.get(options1).get(option2);
                }
                if (areas.get(options1).get(option2).size() > 0) {
                    area = areas.get(options1).get(option2).get(options3);
                }

                // An empty city ends the text at the province, and an empty area ends it at the
                // city.
                if (TextUtils.isEmpty(city)) {
                    mCityAddress.setText(getCountryName + "-" + province);
                } else {
                    if (TextUtils.isEmpty(area)) {
                        mCityAddress.setText(getCountryName + "-" + province + "-" + city);
                    } else {
                        mCityAddress.setText(getCountryName + "-" + province + "-" + city + "-" + area);
                    }
                }

                // Ids are looked up in the parsed tree for getCountryId using the same indexes.
                // This works because setDate built the name lists in the same order. Placeholder
                // levels get id "0".
                for (int i = 0; i < address.size(); i++) {
                    if (TextUtils.equals(getCountryId, address.get(i).getId())) {
                        provinceId = address.get(i).getProvinces().get(options1).getId();
                        if (!TextUtils.isEmpty(city)) {
                            cityId = address.get(i).getProvinces().get(options1).getCitys().get(option2).getId();
                        } else {
                            cityId = "0";
                        }
                        if (!TextUtils.isEmpty(area)) {
                            areaId = address.get(i).getProvinces().get(options1).getCitys().get(option2).getAreas().get(options3).getId();
                        } else {
                            areaId = "0";
                        }

                        break;
                    }
                }
            }
        }).setTitleText(getResources().getString(R.string.city_select)).setTitleColor(R.color.blue).setContentTextSize(22).setOutSideCancelable(false).build();

    }

    /**
     * Keeps the saved ids and dialling code, so saving without reopening the pickers sends the
     * original country, province, city, area and code. getCountryName is not set here.
     */
    private void setAddressInfo(GoodsReceiptBean bean) {
        getCountryId = bean.getCountry_id();
        provinceId = bean.getProvince_id();
        cityId = bean.getCity_id();
        areaId = bean.getArea_id();
        // The code is shown with a leading plus, which the save handler strips again with
        // substring(1).
        mCode.setText("+" + bean.getMobile_code());
        mDetailAddress.setText(bean.getDetail_adress());
        mCityAddress.setText(bean.getSimple_adress());
        mName.setText(bean.getUser_name());
        mPhoneNum.setText(bean.getMobile());
    }

    private void getAddress() {
        // json holds the whole file as one string. The thread then parses each array element into
        // an AddressBean and appends it to address.
        json = CustomerUtil.getJson(this, "address_file.json");
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray array = JSON.parseArray(json);
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String objJson = object.toString();
                    AddressBean addressBean = JSON.parseObject(objJson, AddressBean.class);
                    address.add(addressBean);
                }
            }
        }).start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a country chosen in CountryTwoActivity. Earlier province, city and area ids are
        // reset to "0", and the label shows only the country until the picker sets a fuller text.
        if (requestCode == 99 && resultCode == 101) {
            getCountryName = data.getStringExtra("countryName");
            getCountryId = data.getStringExtra("countryId");
            provinceId = cityId = areaId = "0";
            mCityAddress.setText(getCountryName);
            setDate(getCountryId);
        }
        // Handles a result carrying a countryNumber extra. Its text goes into mCode as given, and
        // the save handler drops its first character, just as it drops the "+" added in
        // setAddressInfo.
        if (requestCode == 100 && resultCode == 101) {
            Bundle bundle = data.getExtras();
            bundle.getString("countryName");
            String countryNumber = bundle.getString("countryNumber");
            mCode.setText(countryNumber);
        }
    }
    @OnClick({R.id.mDefaultAddressBtn,
            R.id.mSelectCity,
            R.id.mTextBtn,
            R.id.mBackBtn,
            R.id.mCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                finish();
                break;
            case R.id.mCode:
                CountryActivity.start(this);
                break;
            case R.id.mTextBtn:
                String detailAddress = mDetailAddress.getText().toString().trim();
                String userName = mName.getText().toString().trim();
                String phoneNum = mPhoneNum.getText().toString().trim();
                String countryAddress = mCityAddress.getText().toString().trim();
                String areaCode = mCode.getText().toString().trim();
                // Drops the first character, the "+" shown before the code: "+44" becomes "44".
                // The mCode text must therefore hold at least one character.
                String mobileCode = areaCode.substring(1, areaCode.length());
                // Checks run in the order country/city, detail, name, phone, and stop at the first
                // empty field with a toast.
                if (TextUtils.isEmpty(countryAddress)) {
                    ToastUtils.showShortToast("请选择国家城市");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showShortToast("请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShortToast("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShortToast("请填写手机号");
                    return;
                }

                addAddress(countryAddress, userName, phoneNum, detailAddress, mobileCode);
                break;
            case R.id.mSelectCity:
                // Request code 99 is matched in onActivityResult, which then opens the province
                // picker through setDate.
                CountryTwoActivity.start(this, 99);
                break;
            // mDefaultAddressBtn lands here, so the switch's state is neither read nor sent.
            default:
                break;
        }
    }

    private void addAddress(@NonNull String simpleAddress,
                            @NonNull String userName,
                            @NonNull String phoneNum,
                            @NonNull String detailAddress,
                            @NonNull String mobelCode) {
        // Without a network the method returns before showing the loading view, so nothing is
        // sent.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showLoading();

        RequestParams params = new RequestParams();
        // New addresses send id 0; edits send the bean's id.
        if (isEdit && bean != null) {
            params.put("id", bean.getId());
            LogUtil.e("id  " + bean.getId());
        } else {
            params.put("id", 0);
        }
        params.put("user_id", mSpUtil.getUserId());
        params.put("country_id", getCountryId);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("mobile_code", mobelCode);
        params.put("simple_adress", simpleAddress);
        params.put("user_name", userName);
        params.put("mobile", phoneNum);
        params.put("detail_adress", detailAddress);

        // The callback hides the loading view before branching, so it is cleared on both outcomes.
        // Success posts AddressChangeEvent on the default EventBus and closes the screen; failure
        // keeps the form open with a toast. The toast text depends on isEdit alone.
        MyAsyncHttp.post(this, params, "common/add_Shoping_Adress/", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    if (isEdit) {
                        ToastUtils.showShortToast("编辑地址成功");
                    } else {
                        ToastUtils.showShortToast("新地址添加成功");
                    }
                    EventBus.getDefault().post(new AddressChangeEvent());
                    finish();
                } else {
                    if (isEdit) {
                        ToastUtils.showShortToast("编辑地址失败");
                    } else {
                        ToastUtils.showShortToast("新地址添加失败");
                    }
                }
            }
        });
    }


    /**
     * Rebuilds the picker lists from the country whose id matches. A province without cities gets
     * a single "" city and one empty area list, and a city without areas gets a single "" area.
     * Every index the picker can return then exists in all three lists and reads as empty in
     * onOptionsSelect. Example: a province whose cities are A and B, with B lacking areas, adds
     * cities [A, B] and areas [[A's areas], [""]].
     */
    private void setDate(@NonNull String id) {
        provinces.clear();
        citys.clear();
        areas.clear();
        boolean bo = false;
        for (int i = 0; i < address.size(); i++) {
            if (TextUtils.equals(address.get(i).getId(), id)) {
                if (address.get(i).getProvinces() != null && address.get(i).getProvinces().size() > 0) {
                    for (int j = 0; j < address.get(i).getProvinces().size(); j++) {
                        provinces.add(address.get(i).getProvinces().get(j).getName());
                        List<String> cityTemp = new ArrayList<>();
                        List<List<String>> areaTemp1 = new ArrayList<>();
                        if (address.get(i).getProvinces().get(j).getCitys() != null && address.get(i).getProvinces().get(j).getCitys().size() != 0) {
                            for (int k = 0; k < address.get(i).getProvinces().get(j).getCitys().size(); k++) {
                                cityTemp.add(address.get(i).getProvinces().get(j).getCitys().get(k).getName());
                                List<String> areaTemp = new ArrayList<>();
                                if (address.get(i).getProvinces().get(j).getCitys().get(k).getAreas() != null && address.get(i).getProvinces().get(j).getCitys().get(k).getAreas().size() != 0) {
                                    for (int l = 0; l < address.get(i).getProvinces().get(j).getCitys().get(k).getAreas().size(); l++) {
                                        areaTemp.add(address.get(i).getProvinces().get(j).getCitys().get(k).getAreas().get(l).getName());
                                    }
                                } else {
                                    areaTemp.add("");
                                }
                                areaTemp1.add(areaTemp);
                            }
                        } else {
                            cityTemp.add("");
                            areaTemp1.add(new ArrayList<String>());
                        }

                        areas.add(areaTemp1);
                        citys.add(cityTemp);
                    }
                } else {
                    // A matching country with no provinces shows a toast instead of the picker,
                    // and the label keeps the country name set in onActivityResult.
                    bo = true;
                }
            }

        }
        if (bo) {
            ToastUtils.showShortToast("该国家没有城市，请填写详细地址");
        } else {
            // If no country matches, the lists stay empty and the picker still opens with them.
            pvOptions.setPicker(provinces, citys, areas);
            pvOptions.show();
        }
    }
}
