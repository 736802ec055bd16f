/*
 * Shows one empty-box listing, loaded from the server by the id passed in the start intent, and
 * handles what a user can do with it: favorite it, contact its owner, view the owner's home page,
 * or buy space. getBoxDetail fills mResponse in its callback and passes it to setUIData; the click
 * handlers, the chat event and the package flow all read mResponse afterwards. Buying goes
 * getPackageData, then the PackageSelectPopu, then the getType callback, then BoxOrderActivity,
 * with orderPackages and adapter shared along that path. EventBus registration in onCreate and
 * unregistration in onDestroy frame the chat-event subscription.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.drametro.qppbox.adapter.PackageSelectAdapter;
import com.drametro.qppbox.bean.EmptyBoxDetailBean;
import com.drametro.qppbox.bean.PackageSelectBean;
import com.drametro.qppbox.event.BoxCollectionChangeEvent;
import com.drametro.qppbox.event.HXMessageEvent;
import com.drametro.qppbox.view.PackageSelectPopu;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is handed to PackageSelectPopu as its listener, and getType is the method of that
 * interface it implements.
 */
public class EmptyBoxDetailActivity extends BaseActivity implements PackageSelectPopu.PackageListener {

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mTextBtn)
    TextView mTextBtn;
    @BindView(R.id.mCollectionLayout)
    LinearLayout mCollectionLayout;
    @BindView(R.id.mCollectionImg)
    ImageView mCollectionImg;
    @BindView(R.id.mContactLayout)
    LinearLayout mContactLayout;
    @BindView(R.id.mBuyLayout)
    LinearLayout mBuyLayout;

    @BindView(R.id.mStartCountry)
    TextView mStartCountry;
    @BindView(R.id.mPlaneTicket)
    TextView mPlaneTicket;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.mEndCountry)
    TextView mEndCountry;
    @BindView(R.id.mStartEndDate)
    TextView mStartEndDate;
    @BindView(R.id.mUserAvatar)
    CircularImageView mUserAvatar;
    @BindView(R.id.mWeiXinImg)
    ImageView mWeiXinImg;
    @BindView(R.id.mPhoneImg)
    ImageView mPhoneImg;
    @BindView(R.id.mIDImg)
    ImageView mIDImg;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mCreateTime)
    TextView mCreateTime;
    @BindView(R.id.mUserSuccess)
    TextView mUserSuccess;
    @BindView(R.id.mUserHomeBtn)
    Button mUserHomeBtn;
    @BindView(R.id.mStarScore)
    TextView mStarScore;
    @BindView(R.id.mCheckedImg)
    ImageView mCheckedImg;
    @BindView(R.id.mCheckedTxt)
    TextView mCheckedTxt;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mCanUseKg)
    TextView mCanUseKg;
    @BindView(R.id.mTotalKg)
    TextView mTotalKg;
    @BindView(R.id.mPercent)
    TextView mPercent;
    @BindView(R.id.mUnitPrice)
    TextView mUnitPrice;
    @BindView(R.id.mLastTime)
    TextView mLastTime;
    @BindView(R.id.mGoodsAddress)
    TextView mGoodsAddress;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mTypeLayout)
    CardView mTypeLayout;
    @BindView(R.id.mTypeRecyclerView)
    RecyclerView mTypeRecyclerView;


    /**
     * Intent extra key, written by both start overloads and read back in onInit.
     */
    private static final String EMPTY_BOX_ID = "empty_box_id";
    /**
     * Stays null until a detail request succeeds with a data object, so the handlers that use it
     * check for null first.
     */
    @Nullable
    private EmptyBoxDetailBean mResponse;
    /**
     * Sent to the server as "id" when loading the details and as "object_id" when changing the
     * favorite.
     */
    @Nullable
    private String boxId;
    /**
     * Set from the server's is_collect flag in setUIData, and afterwards flipped only in
     * setCollection's success callback.
     */
    private boolean isCollection;

    private PackageSelectPopu popu;
    private GoodsTypeNormalAdapter typeAdapter;
    /**
     * Built again on every successful package load; getType reads the selection back from it.
     */
    private PackageSelectAdapter adapter;

    public static void start(@NonNull Activity activity, @NonNull final String boxId) {
        activity.startActivity(new Intent(activity, EmptyBoxDetailActivity.class).putExtra(EMPTY_BOX_ID, boxId));
    }

    /**
     * Same as the Activity overload, for callers that hold only the Application context.
     */
    public static void start(@NonNull Application activity, @NonNull final String boxId) {
        activity.startActivity(new Intent(activity, EmptyBoxDetailActivity.class).putExtra(EMPTY_BOX_ID, boxId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_box_detail);
        ButterKnife.bind(this);
        // Needed so startChatPage receives HXMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInit() {
        // The popup takes this activity both as its context and as its PackageListener.
        popu = new PackageSelectPopu(this,this);
        typeAdapter = new GoodsTypeNormalAdapter(this);
        typeAdapter.setProhibit(true);
        mUserAvatar.setBorderWidth(0);
        // Must be read before getBoxDetail, which sends it as the request id.
        boxId = getIntent().getStringExtra(EMPTY_BOX_ID);
        getBoxDetail();
        popu.setFocusable(true);
    }

    /**
     * Posts the box id and the current user id, sending "0" when no user id is stored. The "data"
     * object of a successful reply becomes mResponse and fills the screen. A failed request or a
     * reply without data leaves the views unfilled, and with no network only a toast is shown.
     */
    private void getBoxDetail() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("id", boxId);
            if(TextUtils.isEmpty(mSpUtil.getUserId())){
                params.put("user_id","0");
            }else {
                params.put("user_id", mSpUtil.getUserId());
            }
            MyAsyncHttp.post(this, params, "box/getBox_detail/", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    // Runs before the result code is checked, so the loading indicator is cleared
                    // on failure as well.
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject object = JSON.parseObject(result);
                        if (object != null) {
                            JSONObject data = object.getJSONObject("data");
                            mResponse = data != null ? JSON.parseObject(data.toString(), EmptyBoxDetailBean.class) : null;
                            if(mResponse != null){
                                setUIData(mResponse);
                            }
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.sever_break);
        }
    }

    /**
     * Reads is_collect from mResponse and every other field from data; getBoxDetail passes the
     * same object for both.
     */
    private void setUIData(@NonNull EmptyBoxDetailBean data) {
        isCollection = TextUtils.equals("y",mResponse.getIs_collect());
        if(isCollection){
            mCollectionImg.setImageResource(R.drawable.collection_press_img);
        }else {
            mCollectionImg.setImageResource(R.drawable.collection_normal_img);
        }
        String startAddress = data.getLeave_adress();
        String endAddress = data.getArrive_adress();
        String[] sAddress = startAddress.split(",");
        String[] eAddress = endAddress.split(",");
        // Addresses come as comma-separated parts and the second part is shown, so "A,B,C" shows
        // "B". Both addresses need at least two parts, or neither country is set.
        if(sAddress.length > 1 && eAddress.length > 1 ){
            mStartCountry.setText(sAddress[1]);
            mEndCountry.setText(eAddress[1]);
        }
        // A time that fails to parse stays 0 and its text is skipped. The date range is set only
        // when both times parse, joined with "~".
        long sTime = 0,eTime = 0;
        try {
            sTime = TimeMangerUtil.stringToLong(data.getLeave_time() , "yyyy-MM-dd HH:mm:ss");
            eTime = TimeMangerUtil.stringToLong(data.getArrive_time() , "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(sTime != 0 && eTime != 0){
            String sDate = TimeMangerUtil.dateString2(sTime);
            String eDate = TimeMangerUtil.dateString2(eTime);
            mStartEndDate.setText(sDate+"~"+eDate);
        }
        Glide.with(this).load(data.getPic()).placeholder(R.drawable.default_avatar_img).into(mUserAvatar);
        mUserName.setText(data.getNick_name());
        // The creation time goes through convertTimeToFormat rather than dateString2, so it can be
        // formatted differently from the travel dates.
        long cTime = 0;
        try {
            cTime = TimeMangerUtil.stringToLong(data.getCreat_time() , "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(cTime != 0){
            String cDate = TimeMangerUtil.convertTimeToFormat(cTime);
            mCreateTime.setText(cDate);
        }
        // The WeChat badge shows only when is_weixin is exactly "y".
        if(TextUtils.equals(data.getIs_weixin(),"y")){
            mWeiXinImg.setVisibility(View.VISIBLE);
        }else {
            mWeiXinImg.setVisibility(View.GONE);
        }
        mUserSuccess.setText("成交订单:"+data.getOrder_count());
        if(!TextUtils.isEmpty(data.getScore())){
            double star = Double.parseDouble(data.getScore());
            // Truncates to one decimal instead of rounding: a score of 4.87 becomes 48.7, then int
            // 48, then 4.8.
            double eStar = ((double)( (int)(star*10) ) )/10;
            mStarScore.setText(eStar+"");
        }else {
            mStarScore.setText("0");
        }
        // A blank weight string counts as 0. The weight is trimmed before parsing, while
        // has_weight is parsed as it comes.
        double weight = 0 ,hasWeight = 0;
        if(!TextUtils.isEmpty(data.getWeight().trim())){
            weight = Double.parseDouble(data.getWeight().trim());
        }
        if(!TextUtils.isEmpty(data.getHas_weight())){
            hasWeight = Double.parseDouble(data.getHas_weight());
        }
        // Both values are scaled by 10 so the integer progress bar keeps one decimal: a weight of
        // 20.5 and has_weight of 7.3 give max 205 and progress 73.
        if(weight != 0){
            mProgressBar.setMax((int)(10 * weight));
            mProgressBar.setProgress((int)(10 * hasWeight));
        }
        // The kg labels drop decimals by casting, so 7.3 shows "7kg" and 20.5 shows "20kg".
        mCanUseKg.setText("剩余容量 "+(int)hasWeight+"kg");
        mTotalKg.setText("总容量 "+(int)weight+"kg");
        double temp = hasWeight/weight;
        // Truncated percentage: 7.3 / 20.5 = 0.356, shown as "35%".
        mPercent.setText((int)(100*temp)+"%");
        mUnitPrice.setText(data.getUnit_price());
        long lTime = 0;
        try {
            lTime = TimeMangerUtil.stringToLong(data.getEnd_receive_time() ,"yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(lTime != 0){
            String endDate = TimeMangerUtil.dateString2(lTime);
            mLastTime.setText(endDate);
        }
        mGoodsAddress.setText(data.getReceive_adress());
        mPlaneTicket.setText(data.getPassenger_ticket());
        if(TextUtils.isEmpty(data.getRemarks())){
            mDesc.setVisibility(View.GONE);
        }else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(data.getRemarks());
        }
        // The prohibited-goods grid is four columns wide and is hidden when the list is null or
        // empty.
        if(data.getProhibit_ids() != null && data.getProhibit_ids().size() > 0){
            mTypeLayout.setVisibility(View.VISIBLE);
            typeAdapter.setItems(data.getProhibit_ids());
            mTypeRecyclerView.setLayoutManager(new GridLayoutManager(this , 4));
            mTypeRecyclerView.setAdapter(typeAdapter);
        }else {
            mTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back and the owner's home page work for everyone. The remaining buttons act only when
     * AppUtils.autoLogin() returns true.
     */
    @OnClick({R.id.mBackBtn,R.id.mCollectionLayout,R.id.mContactLayout,R.id.mBuyLayout,R.id.mUserHomeBtn,R.id.mTextBtn})
    public void onClick(View view){
        if(view.getId() == R.id.mBackBtn){
            onBack(view);
            return;
        }
        if(view.getId() == R.id.mUserHomeBtn){
            if(mResponse != null){
                UserHomeActivity.start(this,mResponse.getUser_id());
            }
            return;
        }
        if(AppUtils.autoLogin()){
            switch (view.getId()){
                case R.id.mBuyLayout:
                    if(mResponse == null){
                        break;
                    }
                    // Compares the stored user id with the box owner's id, so an owner gets a
                    // toast instead of the buying flow.
                    if(TextUtils.equals(mSpUtil.getUserId(),mResponse.getUser_id())){
                        ToastUtils.showShortToast("你不能购买自己的空箱");
                    }else {
                        // Closes a popup that is already open before the package list is requested
                        // again.
                        if(popu.isShowing()){
                            popu.mDismiss();
                        }
                        getPackageData();
                    }
                    break;
                case R.id.mCollectionLayout:
                    // The icon changes at once, while isCollection changes only when the request
                    // in setCollection succeeds.
                    if(isCollection){
                        setCollection("n");
                        mCollectionImg.setImageResource(R.drawable.collection_normal_img);
                    }else {
                        setCollection("y");
                        mCollectionImg.setImageResource(R.drawable.collection_press_img);
                    }
                    break;
                case R.id.mContactLayout:
                    if(mResponse == null){
                        break;
                    }
                    // The loading indicator stays up until onPause. startChatPage opens the chat
                    // once EMHelper's lookup leads to an HXMessageEvent.
                    showLoading();
                    EMHelper.getInstance().getUserInfo(mResponse.getIm_id());
                    break;
                case R.id.mTextBtn:
                    AllAgreementActivity.start(this,"contact","举报");
                    break;
            }
        }
    }


    /**
     * Opens the chat with the box owner's IM id passed as the "userId" extra.
     */
    @Subscribe
    public void startChatPage(HXMessageEvent event){
        startActivity(new Intent(this,ChatActivity.class).putExtra("userId",mResponse.getIm_id()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the indicator left by the contact flow once the chat page covers this one.
        hideLoading();
    }

    /**
     * Sends the requested state, "y" or "n", for this box with type "box". With no network nothing
     * is sent and nothing is shown.
     */
    private void setCollection(@NonNull final String collection){
        if(NetWorkUtils.isNetworkAvailable(this)){
            RequestParams params = new RequestParams();
            params.put("user_id",mSpUtil.getUserId());
            params.put("object_id",boxId);
            params.put("type","box");
            params.put("is_collect",collection);
            MyAsyncHttp.post(this, params, "common/add_collect", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    if(resultcode == MyAsyncHttp.RESULTCODE.SUCCESS){
                        // The toast is chosen from the old value of isCollection, so it has to run
                        // before the flip below.
                        if(isCollection){
                            ToastUtils.showShortToast("取消收藏成功");
                        }else {
                            ToastUtils.showShortToast("添加收藏成功");
                        }
                        // Tells subscribers elsewhere that a box favorite changed.
                        EventBus.getDefault().post(new BoxCollectionChangeEvent());
                        isCollection = !isCollection;
                    }
                }
            });
        }
    }

    /**
     * Holds the packages from the last load; cleared when a load succeeds and again in getType.
     */
    private List<PackageSelectBean> orderPackages = new ArrayList<>();
    /**
     * Callers make sure mResponse is set, since its id is sent as box_id together with the current
     * user as parcel owner. A successful, non-empty reply fills a new adapter and shows the popup
     * under the buy button. A successful empty reply shows nothing. Any other result opens a
     * dialog that offers to create a package.
     */
    private void getPackageData() {
        if(NetWorkUtils.isNetworkAvailable(this)){
            RequestParams params = new RequestParams();
            params.put("box_id",mResponse.getId());
            params.put("parcel_owner_id",mSpUtil.getUserId());
            MyAsyncHttp.post(this, params, "order/prepare_box_order1", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    if(resultcode == MyAsyncHttp.RESULTCODE.SUCCESS){
                        // Cleared before parsing so packages from an earlier load don't pile up in
                        // the list.
                        orderPackages.clear();
                        JSONObject object = JSON.parseObject(result);
                        if(object != null){
                            JSONArray array = object.getJSONArray("data");
                            if(array != null && array.size() > 0){
                                for(int i = 0;i < array.size();i++){
                                    PackageSelectBean bean = JSON.parseObject(array.get(i).toString() , PackageSelectBean.class);
                                    orderPackages.add(bean);
                                }
                                adapter = new PackageSelectAdapter(orderPackages,EmptyBoxDetailActivity.this);
                                popu.setAdapter(adapter);
                                popu.show(mBuyLayout);
                            }
                        }
                    }else {
                        View dialogView = LayoutInflater.from(EmptyBoxDetailActivity.this).inflate(R.layout.dialog_layout,null);
                        ((TextView)dialogView.findViewById(R.id.mContent)).setText("您没有符合条件的包裹，是否要去创建？");
                        final Dialog mDialog = new Dialog(EmptyBoxDetailActivity.this,R.style.dialog_default);
                        mDialog.setContentView(dialogView);
                        // The layout params are read after setContentView, which is where the view
                        // gets them. The dialog width is set to 80% of the screen, so a
                        // 1080px-wide screen gives 864px.
                        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                        layoutParams.width = (int)(getResources().getDisplayMetrics().widthPixels * 0.8);
                        dialogView.setLayoutParams(layoutParams);
                        Button cancel = (Button) dialogView.findViewById(R.id.mCancelBtn);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        Button ok = (Button) dialogView.findViewById(R.id.mConfirmBtn);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens PublishPackageActivity with an empty string and false,
                                // then closes the dialog.
                                PublishPackageActivity.start(EmptyBoxDetailActivity.this,"",false);
                                mDialog.dismiss();
                            }
                        });
                        mDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Called from onClick for the back button; it only closes this screen.
     */
    public void onBack(View v){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Scans the adapter's items for the chosen package; if several are marked, the last one wins.
     * Only with a selection and loaded details does it open BoxOrderActivity, with the package,
     * the unit price, the box id and the owner id. The popup is closed in every case.
     */
    @Override
    public void getType() {
        List<PackageSelectBean> list = adapter.getItems();
        PackageSelectBean selectedPackage = null;
        for(int i =0 ;i < list.size();i++){
            if(list.get(i).isSelected()){
                selectedPackage = list.get(i);
            }
        }
        orderPackages.clear();
        if(selectedPackage != null && mResponse != null){
            LogUtil.e(selectedPackage.toString());
            BoxOrderActivity.start(this,selectedPackage,mResponse.getUnit_price(),mResponse.getId(),mResponse.getUser_id());
        }
        popu.mDismiss();
    }
}
