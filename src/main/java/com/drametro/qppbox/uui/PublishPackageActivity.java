/*
 * Lets the user fill in a parcel form (departure and destination city, expiry date, weight, item
 * types, receiving address, remarks and photos) and posts it to the server as a new parcel or as
 * an edit of an existing one. Country and city lists and item types are fetched at start. In edit
 * mode the saved parcel is fetched first, and its values fill the form fields and the photo grid.
 * On submit the form is checked step by step, photos not already on the server are uploaded with
 * one request each, and a Handler counts the successful uploads. Once every upload has reported,
 * the picture names are joined and the publish request is sent. Picker and popup callbacks write
 * the chosen values into the fields that the publish request later reads.
 */
package com.drametro.qppbox.uui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.imagepicker.adapter.SquarePhotosAdapter;
import com.drametro.itravel.imagepicker.bean.ImageItem;
import com.drametro.itravel.imagepicker.ui.ImageGridActivity;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.PictureUtil;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.GoodsTypeAdapter;
import com.drametro.qppbox.bean.CityListBean;
import com.drametro.qppbox.bean.GoodsReceiptBean;
import com.drametro.qppbox.bean.GoodsTypeBean;
import com.drametro.qppbox.bean.PackageEditBean;
import com.drametro.qppbox.view.GoodsTypeSelect;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements GoodsTypeSelect.TypeListener so that the item-type popup can call getType when the
 * user confirms a selection.
 */
public class PublishPackageActivity extends BaseActivity implements GoodsTypeSelect.TypeListener{

    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTextBtn)
    TextView mTextBtn;
    @BindView(R.id.mUserInfo)
    TextView mUserInfo;
    @BindView(R.id.mGetAddress)
    TextView mGetAddress;
    @BindView(R.id.mTypeSelect)
    ImageView mTypeSelect;
    @BindView(R.id.mGetGoodLayout)
    RelativeLayout mGetGoodLayout;
    @BindView(R.id.mEndAddress)
    TextView mEndAddress;
    @BindView(R.id.mMailDate)
    TextView mMailDate;
    @BindView(R.id.mTypeSelect1)
    ImageView mTypeSelect1;
    @BindView(R.id.mMailLayout)
    RelativeLayout mMailLayout;
    @BindView(R.id.mWeightSelect)
    ImageView mWeightSelect;
    @BindView(R.id.mDateImg)
    ImageView mDateImg;
    @BindView(R.id.mTypeLayout)
    RelativeLayout mTypeLayout;
    @BindView(R.id.mWeightLayout)
    RelativeLayout mWeightLayout;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.mStartAddress)
    TextView mStartAddress;
    @BindView(R.id.mGoodsType)
    TextView mGoodsType;
    @BindView(R.id.mGoodsWeight)
    EditText mGoodsWeight;
    @BindView(R.id.mGoodsCancer)
    EditText mGoodsCancer;
    @Nullable
    private OptionsPickerView pvOptions;
    /**
     * Countries with their cities, in server order. countrys and citys are built from it at the
     * same indices, so the positions the picker reports index straight back into this list.
     */
    @NonNull
    private List<CityListBean> fatherList = new ArrayList<>();
    @Nullable
    private String longitude; //经度
    @Nullable
    private String latitude;//纬度

    @Nullable
    private TimePickerView timePickerView;
    @NonNull
    private List<String> countrys = new ArrayList<>(); //省 国家
    /**
     * One inner list per country, holding city names in the same order as that country's
     * getCitys(). This is the second column of the picker.
     */
    @NonNull
    private List<List<String>> citys = new ArrayList<>();//所有的城市
    /**
     * Set by the click that opens the city picker. The single picker callback reads it to decide
     * whether the choice is the departure or the destination.
     */
    private boolean isStart;
    private GoodsTypeSelect select;
    @NonNull
    private List<GoodsTypeBean> items = new ArrayList<>(); //所属类型
    /**
     * Images shown in the grid. In edit mode it also holds the server pictures marked isUrl;
     * getDiffImg removes those before upload, so only the remaining entries are sent as files.
     */
    @NonNull
    private LinkedList<ImageItem> mImageList = new LinkedList<>(); //要上传的图片
    @Nullable
    private SquarePhotosAdapter mSquarePhotosAdapter;
    private LocationManager locationManager;
    private String provider;

    private String desc; //描述
    private String weight; //重量
    private String prohibit; //物品类型
    /**
     * Comma-joined ids of the selected item types; for example, ids 3 and 7 give "3,7". It is sent
     * as prohibit_ids.
     */
    private String prohibitId; //物品类型的ID
    private GoodsTypeAdapter adapter;
    /**
     * Set only in edit mode, after the detail request succeeds. setItems, getDiffImg and
     * publishPackage read it when isEdit is true.
     */
    private PackageEditBean mResponse; //数据实体
    private boolean isEdit; //是否为编辑状态
    private static final String IS_EDIT = "is_edit";
    private static final String PACKAGE_ID = "package_id"; //包裹ID

    /**
     * Id of the chosen receiving address. Submitting is refused while it is empty.
     */
    @Nullable
    private String getId; //收货地址的ID;
    @Nullable
    private String startCountryId;  //出发地国家
    @Nullable
    private String startCityId; //出发地城市ID
    /**
     * Country name and city name joined by a comma; for example, country "X" and city "Y" give
     * "X,Y". setEditData splits on that comma to show only the city.
     */
    @Nullable
    private String startAddress; //出发地详细地址
    @Nullable
    private String endCityId; //目的地城市ID
    @Nullable
    private String endCountryId;  //目的地国家
    @Nullable
    private String endAddress;  //目的地详细地址
    /**
     * Full timestamp in yyyy-MM-dd HH:mm:ss. It is compared with today before submit and sent as
     * expiry_date.
     */
    @Nullable
    private String startDate; //邮寄时间

    private ArrayList<File> fileList; //图片上传 -> 图片的集合
    /**
     * Picture names to publish. In edit mode the kept server names fill the first `same` slots,
     * and names returned by new uploads follow in the order their responses arrive.
     */
    private List<String> imgPaths = new ArrayList<>(); //上传成功的图片
    /**
     * Number of successful uploads reported to the handler in the current submit. It is compared
     * with mImageList.size() to detect the last one.
     */
    private int count = 0; //统计上传图片的数量
    @NonNull
    private StringBuilder imgName = new StringBuilder();
    /**
     * Number of server pictures matched by getDiffImg. It marks where kept names end in imgPaths.
     */
    private int same = 0; //相同图片数量
    @Nullable
    private String packageId;

    /**
     * 开启当前界面
     *
     * @param activity 上下文对象
     * @param id 包裹ID
     * @param isEdit 是否为编辑状态
     */
    public static void start(@NonNull Activity activity,@NonNull String id, boolean isEdit) {
        // The edit flag and package id are read back from these extras in onCreate and onInit.
        activity.startActivity(new Intent(activity, PublishPackageActivity.class)
                .putExtra(IS_EDIT, isEdit).putExtra(PACKAGE_ID,id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_publish_package);
        select = new GoodsTypeSelect(this,this);
        adapter = new GoodsTypeAdapter(this,false);
        ButterKnife.bind(this);
        // Cities load in both modes. Item types load here only for a new parcel; in edit mode they
        // are requested from the edit-detail callback instead, so the saved type ids can be
        // marked.
        getCitys(); //获取城市数据
        if (!getIntent().getBooleanExtra(IS_EDIT, false))
            getGoodsType(); //获取类型数据
    }


    @Override
    protected void onInit() {
        // A null id skips the detail request, and the form then stays empty even with the edit
        // flag set.
        packageId = getIntent().getStringExtra(PACKAGE_ID);
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        if (isEdit&&packageId!=null){
            getPackageEditInfo(packageId);
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed. GPS is preferred, then network.
        @SuppressLint("MissingPermission") List<String> providerList = locationManager.getProviders(true);
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        // With no enabled provider the coordinates become "0". With a provider but no permission
        // or no cached fix they stay null, and are still put into the publish request.
        if (provider != null) {
            // 没有定位权限时跳过定位，继续初始化界面
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude()+"";//纬度
                    longitude = location.getLongitude()+""; //经度
                }
            }
        } else {
            latitude = "0";
            longitude = "0";
        }
        // A new parcel gets an empty grid at once. In edit mode the grid is built later by
        // setEditData, after the server pictures are added to mImageList.
        if (!isEdit)
            setImagePickList(mImageList, new SquarePhotosAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    ImageGridActivity.start(PublishPackageActivity.this );
                }
            });



        // One picker serves both ends. options1 is the country index into fatherList and option2
        // the city index within that country. Both are valid only because setData built the
        // columns from fatherList in the same order.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (isStart) {
                    startCountryId = fatherList.get(options1).getId();
                    startCityId = fatherList.get(options1).getCitys().get(option2).getId();
                    startAddress = fatherList.get(options1).getName() + "," + fatherList.get(options1).getCitys().get(option2).getName();
                    mStartAddress.setText(fatherList.get(options1).getCitys().get(option2).getName());
                } else {
                    endCountryId = fatherList.get(options1).getId();
                    endCityId = fatherList.get(options1).getCitys().get(option2).getId();
                    endAddress = fatherList.get(options1).getName() + "," + fatherList.get(options1).getCitys().get(option2).getName();
                    mEndAddress.setText(fatherList.get(options1).getCitys().get(option2).getName());
                }
            }
        }).setTitleText(getResources().getString(R.string.city_select))
                .setTitleColor(R.color.blue).setContentTextSize(22)
                .setOutSideCancelable(false).build();
        initTimePicker();
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The date is shown as yyyy-MM-dd but stored with a time part, because onClick parses
        // startDate with the full yyyy-MM-dd HH:mm:ss pattern.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mMailDate.setText(TimeMangerUtil.dateToString(date, "yyyy-MM-dd"));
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
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();

    }

    /**
     * 获取包裹编辑数据
     * @param id 包裹的ID
     */
    private void getPackageEditInfo(@NonNull String id){
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("id",id);
            MyAsyncHttp.post(this, params, "parcel/get_editparceldetail", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    // Types are requested whatever the result here. setItems can mark the saved
                    // types only if mResponse has been set by the time the type response arrives.
                    getGoodsType();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // Only a non-null "data" object fills the form. An error body leaves the
                        // form empty without any message.
                        JSONObject obj = JSON.parseObject(result).getJSONObject("data");
                        if (obj != null) {
                            mResponse = JSON.parseObject(obj.toString(), PackageEditBean.class);
                            setEditData(mResponse);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置编辑数据
     * @param response 数据源
     */
    private void setEditData(PackageEditBean response){

        if (response!=null){
            startAddress = response.getLeave_adress();
            startCityId = response.getLeave_city();
            startCountryId = response.getLeave_country();
            // Only the city part after the comma is shown; a value without a comma leaves the view
            // unchanged.
            String[] sCity = startAddress.split(",");
            if (sCity.length>1){
                mStartAddress.setText(sCity[1]);
            }
            endAddress = response.getArrive_adress();
            endCityId = response.getArrive_city();
            endCountryId = response.getArrive_country();
            String[] eCity = endAddress.split(",");
            if (eCity.length>1){
                mEndAddress.setText(eCity[1]);
            }
        }
        try {
            // startDate keeps the server string as-is, so an unchanged edit re-sends the same
            // expiry date.
            startDate = response.getExpiry_date();
            long eTime = TimeMangerUtil.stringToLong(response.getExpiry_date(),"yyyy-MM-dd HH:mm:ss");
            String eDate = TimeMangerUtil.dateString5(eTime);
            mMailDate.setText(eDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mGoodsWeight.setText(response.getWeight());
        mGoodsType.setText(response.getProhibit_list());
        prohibit = response.getProhibit_list();
        StringBuilder ids = new StringBuilder();
        // Joins the saved type ids with commas and no trailing comma; for example, ids 2, 5 and 9
        // give "2,5,9".
        for (int i =0;i<response.getProhibit_ids().size();i++){
            ids.append(response.getProhibit_ids().get(i).getId());
            if (i!= response.getProhibit_ids().size()-1)
                ids.append(",");
        }
        prohibitId = ids.toString();

        getId = response.getReceive_adress().getId();
        mUserInfo.setText(response.getReceive_adress().getUser_name()+"   "+response.getReceive_adress().getMobile());
        mGetAddress.setText(response.getReceive_adress().getSimple_adress()+" "+response.getReceive_adress().getDetail_adress());
        mGoodsCancer.setText(response.getRemarks());
        // Server pictures are flagged isUrl and keep their server name. getDiffImg matches on that
        // name to avoid uploading them again.
        if (response.getParcel_pics()!=null&&response.getParcel_pics().size()>0){
            for (int i =0;i< response.getParcel_pics().size();i++){
                ImageItem img = new ImageItem();
                img.path = response.getParcel_pics().get(i).getUrl();
                img.name = response.getParcel_pics().get(i).getName();
                img.isUrl = true;
                mImageList.add(img);
            }
        }
        // The grid adapter is created again, now wrapping the list that holds the server pictures.
        setImagePickList(mImageList, new SquarePhotosAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                ImageGridActivity.start(PublishPackageActivity.this );
            }
        });

    }
    /**
     * 获取物品类型数据
     */
    private void getGoodsType(){
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            MyAsyncHttp.post(this, params, "box/get_subject_list/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(result);
                            JSONArray array = object.getJSONArray("data");
                            // Each array element is reparsed with fastjson into a bean. Elements
                            // are appended to items, which is never cleared, so a second call
                            // would add the same types again.
                            for (int i =0;i<array.length();i++){
                                org.json.JSONObject obj = array.optJSONObject(i);
                                String json = obj.toString(); //每一个元素
                                GoodsTypeBean bean  = JSON.parseObject(json,GoodsTypeBean.class);
                                items.add(bean);
                            }
                            setItems(items);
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

    private void setItems(List<GoodsTypeBean>items){
        // In edit mode every bean whose id equals one of the saved prohibit ids is marked selected
        // before the adapter gets the list. The popup then opens with those types already checked.
        if (isEdit && mResponse != null){
            for (int i =0;i<mResponse.getProhibit_ids().size();i++){
                for (int j =0;j<items.size();j++){
                    if (TextUtils.equals(mResponse.getProhibit_ids().get(i).getId(),items.get(j).getId())) {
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
     * 获取国家列表和城市列表
     */
    private void getCitys() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            MyAsyncHttp.post(this, params, "box/get_lin_country/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(result);
                            JSONArray array = object.getJSONArray("data");
                            // Entries are appended to fatherList in response order. setData relies
                            // on that order for the picker indices.
                            for (int i = 0; i < array.length(); i++) {
                                org.json.JSONObject obj = array.optJSONObject(i);
                                String json = obj.toString(); //每一个元素
                                fatherList.add(JSON.parseObject(json, CityListBean.class));
                            }
                            LogUtil.e(result);
                            // The picker columns are filled only after the whole response has been
                            // parsed.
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
     * 将获取的数据设置到城市选择器
     */
    private void setData() {
        // Builds both picker columns in one pass so that countrys.get(i), citys.get(i) and
        // fatherList.get(i) always describe the same country.
        for (int i = 0; i < fatherList.size(); i++) {
            countrys.add(fatherList.get(i).getName());
            List<String> temp = new ArrayList<>();
            for (int j = 0; j < fatherList.get(i).getCitys().size(); j++) {
                temp.add(fatherList.get(i).getCitys().get(j).getName());
            }
            citys.add(temp);
        }
        // If the picker has not been built yet, the lists are still filled but the picker receives
        // nothing here.
        if (pvOptions != null)
            pvOptions.setPicker(countrys, citys);
    }


    @OnClick({R.id.mBackBtn, R.id.mTypeLayout, R.id.mGetGoodLayout, R.id.mStartAddress, R.id.mTextBtn, R.id.mEndAddress, R.id.mNextStep,R.id.mMailLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mTypeLayout:  //选择物品类型
                if (!select.isShowing()) {
                    select.mDismiss();
                }
                // The adapter holds the same GoodsTypeBean objects that getType reads later, so
                // selections made in the popup are seen there.
                select.setTitle("包裹类型");
                select.setAdapter(adapter);
                select.show(view);
                break;
            case R.id.mGetGoodLayout: //选择收货地址
                AddressManagerActivity.start(this);
                break;
            case R.id.mStartAddress: //选择开始的城市
                isStart = true;
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.mTextBtn: //包裹发布秘籍
                AllAgreementActivity.start(this,"parcelrarebook","包裹发布秘籍");
                break;
            case R.id.mEndAddress: //选择结束的城市
                isStart = false;
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.mMailLayout:
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.mNextStep: //确认发布
                // Weight and remarks are read only at submit time; the edit text views are their
                // only source.
                weight = mGoodsWeight.getText().toString().trim();
                desc = mGoodsCancer.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure: date present, date
                // not before today, both ends chosen, ends differ, weight, item type, receiving
                // address.
                if (TextUtils.isEmpty(startDate)){
                    ToastUtils.showShortToast("请选择包裹有效时间");
                    break;
                }
                try {
                    long selectTime = TimeMangerUtil.stringToLong(startDate,"yyyy-MM-dd HH:mm:ss");
                    long nowTime = TimeMangerUtil.getTimesmorning();
                    // A date earlier than the value of TimeMangerUtil.getTimesmorning is refused.
                    // If parsing fails, the exception is only printed and the remaining checks
                    // still run.
                    if (nowTime>selectTime){
                        ToastUtils.showShortToast("包裹有效时间不能早于今天");
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Departure is checked through its country id and address, destination through its
                // city id and address.
                if (TextUtils.isEmpty(startCountryId)||TextUtils.isEmpty(startAddress)
                        ||TextUtils.isEmpty(endCityId)||TextUtils.isEmpty(endAddress)) {
                    ToastUtils.showShortToast("请选择出发地和目的地");
                    break;
                }

                // Refused only when both city and country ids match; the same city id under a
                // different country passes.
                if (TextUtils.equals(startCityId,endCityId)
                        &&TextUtils.equals(startCountryId,endCountryId)){
                    ToastUtils.showShortToast("出发地与目的地不能相同");
                    break;
                }
                // Only an empty value or the exact text "0" is refused; for example, "0.0" passes.
                if (TextUtils.isEmpty(weight)||TextUtils.equals("0",weight)){
                    ToastUtils.showShortToast("请选择物品重量");
                    break;
                }
                if (TextUtils.isEmpty(prohibit)){
                    ToastUtils.showShortToast("请选择物品类型");
                    break;
                }
                if (TextUtils.isEmpty(getId)){
                    ToastUtils.showShortToast("请选择收货地址");
                    break;
                }
                // In edit mode the kept server pictures are first separated out of mImageList. A
                // new parcel goes straight to the upload step.
                if (isEdit){
                    getDiffImg();
                    break;
                }
                upLoadImg();
                break;
        }
    }

    /**
     * 获取编辑后的图片
     */
    private void getDiffImg() {
        //编辑时已有的图片不再上传,只上传新添加的图片
        for (int i = 0;i<mResponse.getParcel_pics().size();i++){
            // For each server picture, every grid entry with the same name is removed from
            // mImageList, counted in `same`, and its name is recorded as a kept picture name.
            for (int j = 0;j<mImageList.size();j++){
                if (TextUtils.equals(mResponse.getParcel_pics().get(i).getName(),mImageList.get(j).name)){
                    mImageList.remove(j);
                    same++;
                    imgPaths.add(mResponse.getParcel_pics().get(i).getName());
                }
            }
        }
        // Runs after the matching so that mImageList holds only images still to be sent.
        upLoadImg();
    }

    /**
     * 上传图片 (多张)
     */
    private void upLoadImg(){
        // The progress dialog is shown before any request. It is hidden by a failed upload, by
        // publish success or by the publish failure path.
        showSweetProgress("请稍候...",false);

        // With nothing to upload, publishing happens at once using the kept names, for example
        // "a,b", or an empty string for a new parcel without photos.
        if (mImageList.size()<=0){
            if (imgPaths.size()>0){
                StringBuilder builder = new StringBuilder();
                for (int i =0;i<imgPaths.size();i++){
                    System.out.println(imgPaths.get(i));
                    builder.append(imgPaths.get(i));
                    if (i<imgPaths.size()-1){
                        builder.append(",");
                    }
                }
                publishPackage(builder.toString().trim());
            } else {
                publishPackage("");
            }
        }else {
            fileList = new ArrayList<>();
            // Names uploaded by an earlier round are dropped; the kept server names come first.
            imgPaths.subList(same, imgPaths.size()).clear();
            // Resetting count before the requests go out means the handler counts only this
            // submit's uploads.
            count = 0;
            for (int i = 0;i<mImageList.size();i++){
                // Each image is scaled to a file before upload. If the file cannot be attached,
                // the exception is only printed and the request is still sent.
                File file = PictureUtil.scalImageFile(mImageList.get(i).path);
                fileList.add(file);
                RequestParams params = new RequestParams();
                params.put("user_id",mSpUtil.getUserId());
                try {
                    params.put("uploadfile",file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                MyAsyncHttp.post(this, params, "parcel/submit_parcelPic", new MyAsyncHttp.AsyncCallBackListener() {
                    @Override
                    public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                        // A success adds the returned pic_name and notifies the handler. A failure
                        // hides progress and shows a toast without notifying, so count never
                        // reaches the total and this submit does not publish.
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                            JSONObject obj = JSON.parseObject(result);
                            String path = obj.getJSONObject("data").getString("pic_name");
                            imgPaths.add(path);
                            handler.sendEmptyMessage(0);
                            LogUtil.e(result);
                        } else {
                            hidingSweetProgress();
                            ToastUtils.showShortToast(R.string.sever_break);
                        }
                    }
                });
            }
        }
    }
    /**
     * Created on the activity's thread, so every upload success is counted on that thread's queue
     * one message at a time.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count++;
            // Publishes only when every image in mImageList has reported success. For example, 2
            // kept names plus 3 uploads give pics "a,b,x,y,z" after the third message.
            if (count == mImageList.size()){  //所有图片上传完成后发布
                // The upload counter is reset so a later submit starts counting from zero. The
                // kept picture count stays so a later submit keeps those names.
                count = 0;
                StringBuilder builder = new StringBuilder();
                for (int i =0;i<imgPaths.size();i++){
                    System.out.println(imgPaths.get(i));
                    builder.append(imgPaths.get(i));
                    if (i<imgPaths.size()-1){
                        builder.append(",");
                    }
                }
                publishPackage(builder.toString());
            }
        }
    };

    /**
     * 发布包裹
     * @param pics 图片名称，以逗号分隔
     */
    private void publishPackage(String pics){
        // Every form value is sent as a string parameter. Without a network, nothing is sent and
        // the activity stays open.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id",mSpUtil.getUserId());
            params.put("title","");
            params.put("leave_country",startCountryId);
            params.put("leave_city",startCityId);
            params.put("leave_adress",startAddress);
            params.put("arrive_country",endCountryId);
            params.put("arrive_city",endCityId);
            params.put("arrive_adress",endAddress);
            params.put("expiry_date",startDate);
            params.put("shopping_adress",getId);
            params.put("remarks",desc);
            params.put("weight",weight);
            params.put("prohibit_list",prohibit);
            params.put("prohibit_ids",prohibitId);
            params.put("longitude",longitude);
            params.put("latitude",latitude);
            params.put("pics",pics);
            // An edit sends the existing parcel id; a new parcel sends "0".
            if (isEdit){
                params.put("id",mResponse.getId());
            }else {
                params.put("id","0");
            }
            MyAsyncHttp.post(this, params, "parcel/publish_parcel", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        LogUtil.e(result);
                        hidingSweetProgress();
                        if (isEdit){
                            ToastUtils.showLongToast("包裹编辑成功");
                        } else {
                            ToastUtils.showLongToast("包裹发布成功");
                        }
                        // Only a new parcel opens the publish list. Both cases close this screen
                        // on success.
                        if (!isEdit)
                            MyPublishListActivity.start(PublishPackageActivity.this,true,1,mSpUtil.getUserId()); //跳转到发布包裹
                        finish();
                    } else {
                       hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 设置包裹传递图片的数据
     *
     * @param list     图片地址数据
     * @param listener 添加点击触发动作
     */
    public void setImagePickList(@NonNull LinkedList<ImageItem> list, @NonNull SquarePhotosAdapter.OnAddClickListener listener) {
        // A fresh adapter is built each call and attached to the grid only when the grid view is
        // bound.
        mSquarePhotosAdapter = new SquarePhotosAdapter(this, list, null, true);
        mSquarePhotosAdapter.setPickerImage(R.drawable.select_picture_img);
        mSquarePhotosAdapter.setImageItemWidth(AppUtils.dp2px(this, 11f), AppUtils.dp2px(this, 11f), 10, 3);
        mSquarePhotosAdapter.setOnAddClickListener(listener);
        if (mGridView != null)
            mGridView.setAdapter(mSquarePhotosAdapter);
    }

    /**
     * 传递图片的选择集合数据
     *
     * @param list 图片地址数据
     */
    public void setImages(@NonNull List<ImageItem> list) {
        // Picked images go to the adapter; nothing is added before setImagePickList has created
        // it.
        if (mSquarePhotosAdapter != null) {
            mSquarePhotosAdapter.addAll(list);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is handled only for its own request and result code pair. The address result
        // replaces the receiving address id and its two text views.
        if (requestCode == 100&&resultCode==101){   //收货地址返回
            GoodsReceiptBean bean = data.getParcelableExtra("address");
            getId = bean.getId();
            mUserInfo.setText(bean.getUser_name()+"   "+bean.getMobile());
            mGetAddress.setText(bean.getSimple_adress()+" "+bean.getDetail_adress());
        }

        if (requestCode == 1001 && resultCode == 1004) {   //选择图片返回
            // The picker result may carry no list, and then the grid is left as it is.
            @Nullable ArrayList<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
            if (images != null)
                setImages(images);
        }
    }

    /**
     * 返回
     * @param view 返回
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void getType() {
        // Each selected name and id is appended with a trailing comma, which is cut off before
        // display. For example, selected "A" and "C" give "A,C," and then prohibit "A,C".
        StringBuilder builder = new StringBuilder();
        StringBuilder id = new StringBuilder();
        List<GoodsTypeBean> list = adapter.getItems();
        // Cleared first, so confirming with nothing selected leaves prohibit empty and the submit
        // check refuses it. prohibitId keeps its previous value in that case.
        prohibit = "";
        for (int i =0;i<list.size();i++){
           if (list.get(i).isSelected()){
               builder.append(list.get(i).getName());
               id.append(list.get(i).getId());
               id.append(",");
               builder.append(",");
           }
            String text = builder.toString().trim();
            String pId = id.toString().trim();
            // Recomputed after every item, so the values left after the loop reflect all selected
            // items.
            if (!TextUtils.isEmpty(text)){
                mGoodsType.setText(text.substring(0,text.length()-1));
                prohibit = text.substring(0,text.length()-1);
                prohibitId = pId.substring(0,pId.length()-1);
            }
        }
        // The popup is dismissed once the values have been stored.
        select.mDismiss();
    }
}
