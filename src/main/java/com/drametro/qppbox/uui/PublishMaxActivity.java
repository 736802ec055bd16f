/*
 * Shows a summary of a goods order draft passed in as a parcel, with a computed total, and on next
 * step submits it to the server as a new entry or as an edit of an existing one. onInit reads the
 * draft and the edit flag and fills the views through setData. It then tries to read a last known
 * location from GPS or the network. createOrder copies the draft's fields into the request; on
 * success it posts a PublishMaxEvent and closes the screen.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.MaxEditBean;
import com.drametro.qppbox.event.PublishMaxEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代购-发布代购
 */
public class PublishMaxActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start and onInit.
     */
    private static final String GOODS_INFO = "goods_info";
    private static final String IS_EDIT = "is_edit";
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;//标题栏
    @BindView(R.id.mGoodsImg)
    ImageView mGoodsImg;//商品图片
    @BindView(R.id.mGoodsName)
    TextView mGoodsName;//商品名称
    @BindView(R.id.mStartCountry)
    TextView mStartCountry;//起始国家
    @BindView(R.id.mEndCountry)
    TextView mEndCountry;//目的国家
    @BindView(R.id.mGoodsPriceCount)
    TextView mGoodsPriceCount;//商品总价
    @BindView(R.id.mRentPrice)
    TextView mRentPrice;//跑腿费
    @BindView(R.id.mTotalPrice)
    TextView mTotalPrice;//商品总价
    @BindView(R.id.mNextStep)
    Button mNextStep;//下一步
    private LocationManager locationManager;
    private String provider;//位置提供器
    /**
     * Last known coordinates as decimal strings. They stay null when no provider, permission or
     * fix is available.
     */
    private String latitude;//位置维度
    private String lontitude;//位置经度
    /**
     * Draft being shown and submitted; it is null only when the extra is missing, and then the
     * screen finishes.
     */
    @Nullable
    private MaxEditBean createBean;
    /**
     * Decides in createOrder whether the request carries id "0" or the draft's own id.
     */
    private boolean isEdit;//是否是编辑

    public PublishMaxActivity() {
    }

    /**
     * The bean must be Parcelable, since onInit reads it back with getParcelableExtra.
     */
    public static void start(@NonNull Activity activity, @NonNull MaxEditBean bean, boolean isEdit) {
        activity.startActivity(new Intent(activity, PublishMaxActivity.class)
                .putExtra(GOODS_INFO, bean).putExtra(IS_EDIT, isEdit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_max);
        ButterKnife.bind(this);
    }

    /**
     * A missing draft finishes the screen, but finish does not return, so the location lookup
     * below still runs.
     */
    @Override
    protected void onInit() {
        createBean = getIntent().getParcelableExtra(GOODS_INFO);
        isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
        if (createBean == null) {
            finish();
        } else {
            setData();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed. GPS is preferred and the network provider is the
        // fallback; with neither, a toast is shown and the location step is skipped.
        List<String> providerList = locationManager.getProviders(true);
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.showShortToast("无法定位，请打开定位服务");
            return;
        }
        // Either fine or coarse permission is enough. With neither, the coordinates stay null, and
        // no permission is requested here.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            // The cached fix can be null, so the fields are set only when a location exists.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                latitude = location.getLatitude() + "";
                lontitude = location.getLongitude() + "";
                System.out.print(latitude + "   -   " + lontitude);
            }
        }
    }

    /**
     * Fills the summary from the draft; the totals are shown only when both the unit price and the
     * number are present.
     */
    private void setData() {
        Glide.with(this).load(createBean.getGoods_first_pics()).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(mGoodsImg);
        mGoodsName.setText(createBean.getGood_name());
        mStartCountry.setText(createBean.getLeave_adress());
        mEndCountry.setText(createBean.getArrive_adress());
        mRentPrice.setText("￥" + createBean.getCommission());
        if (!TextUtils.isEmpty(createBean.getUnit_price()) &&
                !TextUtils.isEmpty(createBean.getNumber())) {
            // A price given as a range such as "12.5-20" uses its lower bound, 12.5. Non-numeric
            // text in the price, commission or number throws NumberFormatException.
            float price = createBean.getUnit_price().contains("-") ? Float.parseFloat(createBean.getUnit_price().split("-")[0]) : Float.parseFloat(createBean.getUnit_price());
            float rent = Float.parseFloat(createBean.getCommission());
            int num = Integer.parseInt(createBean.getNumber());
            // Total is commission plus number times price, cut rather than rounded to two
            // decimals: commission 1.239, price 2 and number 2 give 5.239, times 100 is 523.9,
            // cast to 523, shown as 5.23.
            double total = (int) (100 * (rent + num * price)) / 100.0;
            mTotalPrice.setText("￥" + total);
            mGoodsPriceCount.setText("￥" + price + "*" + createBean.getNumber());
        }
    }

    /**
     * Needs network and a draft; otherwise the click does nothing. It sends the draft fields plus
     * the stored user id and hides the progress dialog on every callback. On failure it keeps the
     * screen open and shows an error toast.
     */
    private void createOrder() {
        if (NetWorkUtils.isNetworkAvailable(this) && createBean != null) {
            showSweetProgress("请稍候...", false);
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("good_name", createBean.getGood_name());
            params.put("leave_country", createBean.getLeave_country());
            params.put("leave_city", createBean.getLeave_city());
            params.put("leave_adress", createBean.getLeave_adress());
            params.put("arrive_country", createBean.getArrive_country());
            params.put("arrive_city", createBean.getArrive_city());
            params.put("arrive_adress", createBean.getArrive_adress());
            params.put("expiry_date", createBean.getExpiry_date());
            params.put("goods_url", createBean.getGoods_url());
            params.put("receive_adress_id", createBean.getReceive_adress_id());
            params.put("remarks", createBean.getRemarks());
            params.put("number", createBean.getNumber());
            params.put("unit_price", createBean.getUnit_price());
            params.put("commission", createBean.getCommission());
            params.put("pics", createBean.getPics());
            params.put("url_pics", createBean.getUrl_pics());
            // An empty or null type is sent as "other".
            if (TextUtils.isEmpty(createBean.getType())) {
                params.put("type", "other");
            } else {
                params.put("type", createBean.getType());
            }
            // A new entry is sent with id "0"; in edit mode the draft's id names the entry to
            // update.
            if (isEdit) {
                params.put("id", createBean.getId());
            } else {
                params.put("id", "0");
            }
            MyAsyncHttp.post(this, params, "shopping/publish_shopping",
                    new MyAsyncHttp.AsyncCallBackListener() {
                        @Override
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                            hidingSweetProgress();
                            if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                if (isEdit) {
                                    ToastUtils.showShortToast("代购编辑成功");
                                } else {
                                    ToastUtils.showShortToast("代购发布成功");
                                }
                                // Listeners are told about both new and edited entries before the
                                // screen closes.
                                EventBus.getDefault().post(new PublishMaxEvent());
                                finish();
                            } else {
                                ToastUtils.showShortToast("创建代购失败");
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mNextStep:
                createOrder();
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }
}
