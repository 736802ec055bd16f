/*
 * Shows the details of one parcel listing fetched by its id, and lets the user go back, open the
 * publisher's home page, report, message the publisher or toggle a favorite. The id arrives as an
 * intent extra set by the start methods. onInit reads it, posts the detail request and creates the
 * adapters; the request callback parses the JSON "data" object into mResponse and fills the views
 * through setUIData. mResponse stays null until that succeeds, so click paths that need it check
 * for null first. Messaging takes two steps: a click asks EMHelper for user info, and ChatActivity
 * opens only when an HXMessageEvent is received on the default EventBus, to which the activity is
 * registered from onCreate to onDestroy.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.im3.EMHelper;
import com.drametro.itravel.im3.ui.ChatActivity;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.GoodsTypeNormalAdapter;
import com.drametro.qppbox.adapter.ImageAdapter;
import com.drametro.qppbox.bean.PackageDetailBean;
import com.drametro.qppbox.event.HXMessageEvent;
import com.drametro.qppbox.event.PackageChangeEvent;

import java.math.BigDecimal;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PackageDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the parcel id, written by both start methods and read in onInit.
     */
    private static final String PACKAGE_ID = "package_id";

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;

    @BindView(R.id.mGetAddress)
    TextView mGetAddress;
    @BindView(R.id.mPackagePrice)
    TextView mPackagePrice;
    @BindView(R.id.mLastTime)
    TextView mLastTime;
    @BindView(R.id.mTypeRecyclerView)
    RecyclerView mTypeRecyclerView;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mGoodsRecyclerView)
    RecyclerView mGoodsRecyclerView;

    @BindView(R.id.mUserAvatar)
    CircularImageView mUserAvatar;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mCreateTime)
    TextView mCreateTime;
    @BindView(R.id.mUserHomeBtn)
    Button mUserHomeBtn;
    @BindView(R.id.mPhoneImg)
    ImageView mPhoneImg;
    @BindView(R.id.mWeiXinImg)
    ImageView mWeiXinImg;
    @BindView(R.id.mIDImg)
    ImageView mIDImg;
    @BindView(R.id.mCheckedImg)
    ImageView mCheckedImg;
    @BindView(R.id.mCheckedTxt)
    TextView mCheckedTxt;
    @BindView(R.id.mStarScore)
    TextView mStarScore;
    @BindView(R.id.mUserSuccess)
    TextView mUserSuccess;
    /**
     * Detail parsed from the last successful request; null before one arrives or when the response
     * has no data object.
     */
    @Nullable
    private PackageDetailBean mResponse;

    @BindView(R.id.mContactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.mCollectionLayout)
    LinearLayout mCollectionLayout;

    @BindView(R.id.mBuyLayout)
    LinearLayout mBuyLayout;
    @BindView(R.id.mStartEndAddress)
    TextView mStartEndAddress;
    @BindView(R.id.mTypeLayout)
    CardView mTypeLayout;
    @BindView(R.id.mGoodsImgLayout)
    CardView mGoodsImgLayout;
    @BindView(R.id.mCollectionImg)
    ImageView mCollectionImg;
    @BindView(R.id.mTextBtn)
    TextView mTextBtn;

    /**
     * Read from the intent in onInit; when null, getPackageDetail sends nothing and only shows a
     * toast.
     */
    @Nullable
    private String packageId;

    /**
     * Favorite state, set from the server's is_collect value in setUIData and flipped by
     * setCollection only after the server reports success.
     */
    private boolean isCollection;
    private ImageAdapter imgAdapter;
    private GoodsTypeNormalAdapter typeAdapter;

    /**
     * Both overloads build the same intent carrying the id under PACKAGE_ID; the second accepts an
     * Application context instead of an Activity.
     */
    public static void start(@NonNull Activity activity, @NonNull String pid) {
        activity.startActivity(new Intent(activity, PackageDetailActivity.class).putExtra(PACKAGE_ID, pid));
    }

    public static void start(@NonNull Application activity, @NonNull String pid) {
        activity.startActivity(new Intent(activity, PackageDetailActivity.class).putExtra(PACKAGE_ID, pid));
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        // Fills the @BindView fields and wires onClick; every view field is null before this call.
        ButterKnife.bind(this);

        // Needed for startChatPage to receive HXMessageEvent; balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInit() {
        // setUIData runs from the request callback and uses imgAdapter and typeAdapter, so both
        // must exist by the time that callback runs.
        packageId = getIntent().getStringExtra(PACKAGE_ID);
        getPackageDetail();
        imgAdapter = new ImageAdapter(this);
        typeAdapter = new GoodsTypeNormalAdapter(this);
        typeAdapter.setProhibit(false);
        mUserAvatar.setBorderWidth(0);
    }
    /**
     * 获取包裹详情
     */
    private void getPackageDetail() {
        // Both network and an id are required; otherwise a toast is shown, no request is made and
        // the views keep their layout defaults.
        if (NetWorkUtils.isNetworkAvailable(this) && packageId != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("id", packageId);
            // With no stored user id the request sends "0" as user_id instead of an empty value.
            if(TextUtils.isEmpty(mSpUtil.getUserId())){
                params.put("user_id","0");
            }else{
                params.put("user_id", mSpUtil.getUserId());
            }
            MyAsyncHttp.post(this, params, "parcel/get_parceldetail", new MyAsyncHttp
                    .AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // Loading is hidden for every result code, before any parsing.
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        //解析数据
                        JSONObject object = JSON.parseObject(result);
                        // A response without a data object leaves mResponse and the views as they
                        // were; the raw result is logged either way.
                        if(object!=null){
                            JSONObject data =  object.getJSONObject("data");
                            if (data != null) {
                                mResponse = JSON.parseObject(data.toString(), PackageDetailBean.class);
                                setUIData(mResponse);
                            }
                        }
                        LogUtil.e(result);
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.sever_break);
        }
    }

    /**
     * 展示数据
     */
    private void setUIData(@NonNull PackageDetailBean data){
        // Only the exact value "y" counts as favorited; any other value, null included, shows the
        // normal icon.
        isCollection = TextUtils.equals("y", mResponse.getIs_collect());
        if(isCollection){
            mCollectionImg.setImageResource(R.drawable.collection_press_img);
        }else{
            mCollectionImg.setImageResource(R.drawable.collection_normal_img);
        }

        String startAddress = data.getLeave_adress();
        String endAddress = data.getArrive_adress();
        // Only the first comma-separated part of each address is shown: leave "A,B" and arrive
        // "C,D" display as "A — C".
        String[] sAddress = startAddress.split(",");
        String[] eAddress = endAddress.split(",");
        if(sAddress.length > 0 && eAddress.length > 0){
            mStartEndAddress.setText(sAddress[0]+" — "+ eAddress[0]);
        }

        mGetAddress.setText(data.getSimple_adress());
        //展示商品图片
        if(data.getParcel_pics()!=null&&data.getParcel_pics().size()>0) {
            mGoodsImgLayout.setVisibility(View.VISIBLE);
            imgAdapter.setItems(data.getParcel_pics());
            mGoodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mGoodsRecyclerView.setAdapter(imgAdapter);
        }else{
            mGoodsImgLayout.setVisibility(View.GONE);
        }

        //展示禁运品
        if(data.getProhibit_ids()!=null&&data.getProhibit_ids().size()>0) {
            mTypeLayout.setVisibility(View.VISIBLE);
            typeAdapter.setItems(data.getProhibit_ids());
            mTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mTypeRecyclerView.setAdapter(typeAdapter);
        }else{
            mTypeLayout.setVisibility(View.GONE);
        }

        // The price view is filled with the weight value.
        mPackagePrice.setText(data.getWeight());
        // 最晚收货时间
        try {
            // Parses the expiry string with pattern "yyyy-MM-dd HH:mm:ss" into milliseconds, then
            // formats it; on ParseException the stack trace is printed and the view keeps its
            // previous text.
            String lDate = TimeMangerUtil.dateString1(TimeMangerUtil.stringToLong(data.getExpiry_date(), "yyyy-MM-dd HH:mm:ss"));
            mLastTime.setText(lDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Empty or null remarks hide the description view.
        if(TextUtils.isEmpty(data.getRemarks())){
            mDesc.setVisibility(View.GONE);
        }else{
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(data.getRemarks());
        }

        //微信
        if(TextUtils.equals(data.getIs_weixin(),"y")){
            mWeiXinImg.setVisibility(View.VISIBLE);
        }else{
            mWeiXinImg.setVisibility(View.GONE);
        }

        //用户资料
        Glide.with(this).load(data.getPic())
                .placeholder(R.drawable.default_avatar_img)
                .into(mUserAvatar);
        mUserName.setText(data.getNick_name());

        // Prefixes a label to the order count.
        mUserSuccess.setText("成交订单："+data.getOrder_count());

        //创建时间
        try {
            // Same parse as the expiry date, but shown through convertTimeToFormat.
            long cTime = TimeMangerUtil.stringToLong(data.getCreat_time(), "yyyy-MM-dd HH:mm:ss");
            String cDate = TimeMangerUtil.convertTimeToFormat(cTime);
            mCreateTime.setText(cDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //评论星级
        if (!TextUtils.isEmpty(mResponse.getScore())) {
            // The score is truncated to one decimal, not rounded: ROUND_FLOOR turns "4.87" into
            // 4.8. With an empty score the view keeps its previous text.
            double temp = Double.parseDouble(data.getScore());
            BigDecimal b = BigDecimal.valueOf(temp);
            double f1 = b.setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
            mStarScore.setText(f1+"");
        }
    }

    /**
     * Back and home page work without login; the report, contact and favorite clicks are handled
     * only when AppUtils.autoLogin() returns true.
     */
    @OnClick({R.id.mBackBtn,R.id.mTextBtn, R.id.mContactLayout, R.id.mCollectionLayout,R.id.mUserHomeBtn})
    public void onClick(View view) {
        if(view.getId() == R.id.mBackBtn){
            onBack(view);
        }else if(view.getId() == R.id.mUserHomeBtn){
            //查看主页
            if(mResponse != null){
                // Ignored until the detail has loaded, since the publisher id comes from
                // mResponse.
                UserHomeActivity.start(this,mResponse.getUser_id());
            }

        }else if(AppUtils.autoLogin()){
            switch (view.getId()){
                case R.id.mTextBtn:
                    AllAgreementActivity.start(this, "contact", "举报");
                    break;
                case R.id.mContactLayout:
                    //给发布者发消息
                    if(mResponse == null){
                        break;
                    }
                    // This loading indicator is hidden in onPause, for example when ChatActivity
                    // opens over this screen.
                    showLoading();
                    EMHelper.getInstance().getUserInfo(mResponse.getIm_id());
                    break;
                case R.id.mCollectionLayout:
                    //收藏
                    if(isCollection){
                        //取消收藏
                        setCollection("n");
                        mCollectionImg.setImageResource(R.drawable.collection_normal_img);

                    }else{
                        //添加收藏
                        setCollection("y");
                        mCollectionImg.setImageResource(R.drawable.collection_press_img);
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void startChatPage(HXMessageEvent event){
        // Any HXMessageEvent received while registered opens the chat, provided the detail has
        // loaded with an IM id.
        if(mResponse!=null&&mResponse.getIm_id()!=null) {
            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", mResponse.getIm_id()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears any loading still showing when the screen is left, including the one started by
        // the contact click.
        hideLoading();
    }

    /**
     * Sends the new state, "y" or "n". Without network nothing is sent and no toast is shown. The
     * toast text is picked from isCollection before it is flipped, so it matches the change just
     * made, and PackageChangeEvent notifies other subscribers.
     */
    private void setCollection(@NonNull final String collection){
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("object_id", packageId);
            params.put("type", "parcle");
            params.put("is_collect", collection);
            MyAsyncHttp.post(this, params,
                    "common/add_collect", new MyAsyncHttp.AsyncCallBackListener() {
                        @Override
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                            if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                if(isCollection){
                                    ToastUtils.showShortToast("取消收藏成功");
                                }else{
                                    ToastUtils.showShortToast("添加收藏成功");
                                }
                                EventBus.getDefault().post(new PackageChangeEvent());
                                isCollection = !isCollection;
                            }
                        }
                    });
        }
    }

    /**
     * 点击返回按钮
     *
     * @param v view
     */
    public void onBack(View v) {
        // Closes this screen and returns to the previous one in the back stack.
        finish();
    }
}
