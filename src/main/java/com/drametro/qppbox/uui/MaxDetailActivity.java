/*
 * Shows the detail page for one shopping listing whose id arrives as an Intent extra. onCreate
 * binds the views and registers with EventBus, and onInit reads the id and requests the listing
 * from the get_detail_shopping endpoint. The parsed bean is kept in mResponse, and setData fills
 * the banner, price, route, seller and rating views from it. Apart from back, click actions run
 * only when AppUtils.autoLogin() returns true, and most of them need mResponse to be set. The
 * collected state lives in isCollection, and the chat screen opens when an HXMessageEvent arrives.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.drametro.qppbox.bean.MaxDetailBean;
import com.drametro.qppbox.event.BoxCollectionChangeEvent;
import com.drametro.qppbox.event.HXMessageEvent;
import com.drametro.qppbox.view.GlideImageLoader;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaxDetailActivity extends BaseActivity {

    /**
     * Intent extra key written by both start overloads and read back in onInit.
     */
    private static final String MAX_ID = "max_id";

    public static void start(@NonNull Activity activity, @NonNull String id) {
        activity.startActivity(new Intent(activity, MaxDetailActivity.class)
                .putExtra(MAX_ID, id));
    }

    /**
     * An Application context has no task of its own to join, so FLAG_ACTIVITY_NEW_TASK is added
     * here, while the Activity overload leaves it out.
     */
    public static void start(@NonNull Application activity, @NonNull String id) {
        activity.startActivity(new Intent(activity, MaxDetailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(MAX_ID, id));
    }

    /**
     * Listing id taken from the Intent; when the extra is absent it stays null and getMaxDetail
     * sends no request.
     */
    @Nullable
    private String maxId;

    /**
     * Banner image URLs; each setData call adds at most three entries taken from the bean's
     * goods_pic list.
     */
    @NonNull
    List<String> pics = new ArrayList<>();

    @BindView(R.id.mTextBtn)
    TextView mTextBtn;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mGoodsPrice)
    TextView mGoodsPrice;
    @BindView(R.id.mGoodsCount)
    TextView mGoodsCount;
    @BindView(R.id.mOrderCount)
    TextView mOrderCount;
    @BindView(R.id.mStartCountry)
    TextView mStartCountry;
    @BindView(R.id.mEndCountry)
    TextView mEndCountry;
    @BindView(R.id.mAddressLayout)
    LinearLayout mAddressLayout;
    @BindView(R.id.mUrlTxt)
    TextView mUrlTxt;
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
    @BindView(R.id.mContactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.mCollectionLayout)
    LinearLayout mCollectionLayout;
    @BindView(R.id.mBuyLayout)
    LinearLayout mBuyLayout;
    @BindView(R.id.mGoodsName)
    TextView mGoodsName;
    @BindView(R.id.mCollectionImg)
    ImageView mCollectionImg;

    /**
     * Parsed listing detail; it stays null until a detail request succeeds, and the click handlers
     * check it before use.
     */
    private MaxDetailBean mResponse;
    /**
     * Whether the current user has collected this listing: set from is_collect in setData and
     * inverted after each successful collect request.
     */
    private boolean isCollection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_detail);
        ButterKnife.bind(this);
        // Registration lets startChatPage receive HXMessageEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInit() {
        maxId = getIntent().getStringExtra(MAX_ID);
        mUserAvatar.setBorderWidth(0);
        getMaxDetail();
    }

    /**
     * Sends a request only when the network is available and maxId is set; otherwise nothing is
     * shown or reported. A user with no stored id is sent as user_id "0".
     */
    private void getMaxDetail() {
        if (NetWorkUtils.isNetworkAvailable(this) && maxId != null) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("id", maxId);
            if (TextUtils.isEmpty(mSpUtil.getUserId())) {
                params.put("user_id", "0");
            } else {
                params.put("user_id", mSpUtil.getUserId());
            }
            MyAsyncHttp.post(this, params, "shopping/get_detail_shopping", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // The loading indicator is hidden for every result code, before success is
                    // checked.
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        // The bean is built from the "data" object, so a null body or a missing
                        // data key leaves mResponse unchanged and skips setData.
                        JSONObject object = JSON.parseObject(result);
                        if (object != null) {
                            JSONObject obj = object.getJSONObject("data");
                            if (obj != null) {
                                mResponse = JSON.parseObject(obj.toString(), MaxDetailBean.class);
                                setData();
                            }
                        }
                    }
                }
            });
        }
    }

    private void setData() {
        if (mResponse != null) {
            // Only the exact string "y" counts as collected; any other value, null included, shows
            // the normal icon.
            isCollection = TextUtils.equals("y", mResponse.getIs_collect());
            if (isCollection) {
                mCollectionImg.setImageResource(R.drawable.collection_press_img);
            } else {
                mCollectionImg.setImageResource(R.drawable.collection_normal_img);
            }
            // Caps the banner at three images: a five-item list contributes its first three, while
            // a two-item list is added whole.
            if (mResponse.getGoods_pic().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    pics.add(mResponse.getGoods_pic().get(i));
                }
            } else {
                pics.addAll(mResponse.getGoods_pic());
            }
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(pics);
            mBanner.isAutoPlay(true);
            mBanner.setDelayTime(3000);
            mBanner.setIndicatorGravity(7);
            mBanner.start();
            mGoodsName.setText(mResponse.getGood_name());
            mPrice.setText(mResponse.getCommission());
            mGoodsCount.setText("×" + mResponse.getNumber());
            mGoodsPrice.setText("物品价格：￥" + mResponse.getUnit_price());
            mOrderCount.setText(mResponse.getOrder_number() + " offers");
            mStartCountry.setText(mResponse.getLeave_adress());
            mEndCountry.setText(mResponse.getArrive_adress());
            mUrlTxt.setText(mResponse.getGoods_url());
            Glide.with(this).load(mResponse.getPic()).placeholder(R.drawable.default_avatar_img).into(mUserAvatar);
            mUserName.setText(mResponse.getNick_name());
            try {
                // The create time is parsed with the pattern yyyy-MM-dd HH:mm:ss into a long and
                // then formatted for display; on a ParseException only the stack trace is printed
                // and mCreateTime keeps its previous text.
                String cDate = TimeMangerUtil.convertTimeToFormat(TimeMangerUtil.stringToLong(mResponse.getCreat_time(), "yyyy-MM-dd HH:mm:ss"));
                mCreateTime.setText(cDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The score is rounded half-up to one decimal, so "4.25" is shown as 4.3. An empty or
            // null score leaves mStarScore unchanged.
            if (!TextUtils.isEmpty(mResponse.getScore())) {
                double score = Double.parseDouble(mResponse.getScore());
                double f1 = new BigDecimal(score).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                mStarScore.setText(f1 + "");
            }
            mUserSuccess.setText("成交订单：" + mResponse.getOrder_count());
            // A value of "y" shows mWeiXinImg and "n" hides it; any other value keeps the
            // visibility set in the layout.
            if (TextUtils.equals("y", mResponse.getIs_weixin())) {
                mWeiXinImg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("n", mResponse.getIs_weixin())) {
                mWeiXinImg.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Back always finishes the activity; every other listed view is handled only after
     * AppUtils.autoLogin() returns true.
     */
    @OnClick({R.id.mBackBtn, R.id.mBuyLayout, R.id.mCollectionLayout, R.id.mContactLayout, R.id.mUserHomeBtn, R.id.mTextBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.mBackBtn) {
            onBack(view);
        } else if (AppUtils.autoLogin()) {
            switch (view.getId()) {
                case R.id.mBuyLayout:
                    if (mResponse != null) {
                        // When the listing's user_id equals the current user id, a toast is shown
                        // and the order page is not opened.
                        if (TextUtils.equals(mSpUtil.getUserId(), mResponse.getUser_id())) {
                            ToastUtils.showShortToast("您不能代购自己发布的代购");
                            return;
                        }
                        CreateMaxOrderActivity.start(this, mResponse);
                    }
                    break;

                case R.id.mCollectionLayout:
                    if (mResponse == null) {
                        break;
                    }
                    // The icon switches at once, before the request returns, while isCollection
                    // itself changes only in setCollection's success callback.
                    if (isCollection) {
                        setCollection("n");
                        mCollectionImg.setImageResource(R.drawable.collection_normal_img);
                    } else {
                        setCollection("y");
                        mCollectionImg.setImageResource(R.drawable.collection_press_img);
                    }
                    break;

                case R.id.mContactLayout:
                    if (mResponse == null) {
                        break;
                    }
                    // Flags the loading indicator opened for the contact flow so that onPause can
                    // hide it. The chat screen itself is opened by startChatPage when an
                    // HXMessageEvent arrives.
                    isConversion = true;
                    showLoading();
                    EMHelper.getInstance().getUserInfo(mResponse.getIm_id());
                    break;

                case R.id.mUserHomeBtn:
                    if (null != mResponse && null != mResponse.getUser_id()) {
                        UserHomeActivity.start(this, mResponse.getUser_id());
                    }
                    break;

                case R.id.mTextBtn:
                    AllAgreementActivity.start(this, "contact", "举报");
                    break;
            }
        }
    }

    /**
     * Set by the contact click; onPause hides the loading indicator and clears the flag, once per
     * contact action.
     */
    private boolean isConversion = false;

    /**
     * Opens ChatActivity for the listing's im id on every HXMessageEvent received while this
     * activity is registered.
     */
    @Subscribe
    public void startChatPage(HXMessageEvent event) {
        startActivity(new Intent(this, ChatActivity.class).putExtra("userId", mResponse.getIm_id()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isConversion) {
            hideLoading();
            isConversion = false;
        }
    }

    /**
     * Posts the requested is_collect value ("y" or "n") for this listing with type "shopping". On
     * success it picks the toast from isCollection before the change, posts
     * BoxCollectionChangeEvent to other subscribers and then inverts isCollection. With no network
     * or a failed request, the flag keeps its value.
     */
    private void setCollection(@NonNull String collection) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("object_id", mResponse.getId());
            params.put("type", "shopping");
            params.put("is_collect", collection);
            MyAsyncHttp.post(this, params, "common/add_collect", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        if (isCollection) {
                            ToastUtils.showShortToast("取消收藏成功");
                        } else {
                            ToastUtils.showShortToast("添加收藏成功");
                        }
                        EventBus.getDefault().post(new BoxCollectionChangeEvent());
                        isCollection = !isCollection;
                    }
                }
            });
        }
    }


    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
