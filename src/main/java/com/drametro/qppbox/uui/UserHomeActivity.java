/*
 * Shows a user's profile page and the comments that user has received, for the user id passed in
 * the launching intent. Loading runs as a chain: getUserInfo posts the profile request, its
 * success callback stores the parsed bean and requests the first comment page, and the comment
 * callback appends that page and then fills the header views from the stored bean. The field mPage
 * is shared by the profile callback and the adapter's load-more callback; each posts its current
 * value and advances it by one. Whether the viewed id equals the signed-in user's id decides the
 * header labels, the edit button and which id opens the publish list. An EventBus subscription
 * reloads the profile after an edit.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.itravel.widget.MyListView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.CommentListAdapter;
import com.drametro.qppbox.bean.CommentItemBean;
import com.drametro.qppbox.bean.UserHomeBean;
import com.drametro.qppbox.event.UserInfoChange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserHomeActivity extends BaseActivity implements CommentListAdapter.LoadMoreClick {

    /**
     * Intent extra key under which start() stores the viewed user's id and onInit reads it back.
     */
    private static final String USER_ID = "user_id";

    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mUserAvatar)
    CircularImageView mUserAvatar;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mSexImg)
    ImageView mSexImg;
    @BindView(R.id.mStarScore)
    TextView mStarScore;
    @BindView(R.id.mUserSuccess)
    TextView mUserSuccess;
    @BindView(R.id.mEditUserInfo)
    Button mEditUserInfo;
    @BindView(R.id.mPhoneImg)
    ImageView mPhoneImg;
    @BindView(R.id.mWeiXinImg)
    ImageView mWeiXinImg;
    @BindView(R.id.mIDImg)
    ImageView mIDImg;
    @BindView(R.id.mCheckedTxt)
    TextView mCheckedTxt;
    @BindView(R.id.mCheckedImg)
    ImageView mCheckedImg;
    @BindView(R.id.mPublishLayout)
    RelativeLayout mPublishLayout;
    @BindView(R.id.mCommentCount)
    TextView mCommentCount;
    @BindView(R.id.mCommentLayout)
    RelativeLayout mCommentLayout;
    @BindView(R.id.jxListView)
    MyListView jxListView;
    @BindView(R.id.mShowImg)
    ImageView mShowImg;
    @BindView(R.id.mPublishTxt)
    TextView mPublishTxt;

    /**
     * Id of the profile being shown; null when the intent carried no extra, in which case
     * getUserInfo posts nothing.
     */
    @Nullable
    private String uid;
    /**
     * Last parsed profile, set in the profile callback and read by the comment callback to fill
     * the header.
     */
    @Nullable
    private UserHomeBean mResponse;

    /**
     * Comments received so far across pages, followed by one empty bean that serves as the
     * load-more row once any page has arrived; this same list instance is handed to the adapter.
     */
    @NonNull
    private List<CommentItemBean> items = new ArrayList<>();
    /**
     * Whether the comment list is expanded; each tap on the comment header flips it.
     */
    private boolean isShow = false;
    /**
     * Next comment page to request; pages start at 1 and hold up to 10 comments.
     */
    private int mPage = 1;
    /**
     * True when the viewed id equals the signed-in user's id, as decided in onInit.
     */
    private boolean isMine = true;

    /**
     * Launches this screen for the given user id, carried as the USER_ID extra.
     */
    public static void start(@NonNull Activity activity, @NonNull String uid) {
        activity.startActivity(new Intent(activity, UserHomeActivity.class).putExtra(USER_ID, uid));
    }

    /**
     * Created on the first non-empty page and reused afterwards, so later pages only notify it of
     * changes.
     */
    private CommentListAdapter adapter;
    private RelativeLayout footerView;
    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so userInfoChange receives events only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onInit() {
        uid = getIntent().getStringExtra(USER_ID);
        getUserInfo();
        String userId = mSpUtil.getUserId();
        // TextUtils.equals treats a null against a non-null as different, so a missing extra never
        // matches a signed-in id; two nulls do match.
        if (TextUtils.equals(userId, uid)) {
            isMine = true;
            mEditUserInfo.setVisibility(View.VISIBLE);
        } else {
            isMine = false;
            mEditUserInfo.setVisibility(View.INVISIBLE);
        }
        mUserAvatar.setBorderWidth(0);
    }

    /**
     * 修改资料成功事件
     * @param event 修改事件传递的操作
     */
    @Subscribe
    public void userInfoChange(UserInfoChange event) {
        // Refetches the whole profile; on success that callback also requests the comment page
        // currently held in mPage.
        getUserInfo();
    }

    /**
     * 获取网络数据
     */
    private void getUserInfo() {
        // Without a network, or without an id, nothing is requested and the loading indicator is
        // not shown.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            if(uid!=null) {
                showLoading();
                RequestParams entity = new RequestParams();
                entity.put("user_id", uid);
                MyAsyncHttp.post(this, entity, "user/getPerson_homepageInfo", new MyAsyncHttp.AsyncCallBackListener() {
                    @Override
                    public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                        hideLoading();
                        if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                            JSONObject obj = JSON.parseObject(result);
                            if (obj != null) {
                                JSONObject data = obj.getJSONObject("data");
                                if (data != null) {
                                    // The chained call below uses a post-increment, so it requests
                                    // the current page and leaves mPage at the next one; for
                                    // example page 1 is requested and mPage becomes 2.
                                    mResponse = JSON.parseObject(data.toString(), UserHomeBean.class);
                                    //初始化查询评论
                                    getCommentData(mPage++);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取评论列表
     * @param mPage 当前页
     */
    private void getCommentData(int mPage) {
        // Requests up to 10 comments of the given page for the viewed id; the parameter shadows
        // the field, which the caller has already advanced.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showProgressWithState("数据加载中，请稍候");
            RequestParams entity = new RequestParams();
            entity.put("user_id", uid);
            entity.put("page", mPage);
            entity.put("number", 10);
            MyAsyncHttp.post(this, entity, "common/getCommentList", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSVloading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        JSONObject obj = JSON.parseObject(result);
                        // The header is filled for any parseable response, whether or not this
                        // page brought comments.
                        if (obj != null) {
                            JSONArray array = obj.getJSONArray("data");
                            // An empty or missing array leaves the list and adapter untouched.
                            if (array != null && array.size() > 0) {
                                // Drops the previous load-more row, which always ends a non-empty
                                // list, before this page appends its own.
                                if (!items.isEmpty()) {
                                    items.remove(items.size() - 1);
                                }
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject itemObj = array.getJSONObject(i);
                                    CommentItemBean itemBean = JSON.parseObject(itemObj.toString(), CommentItemBean.class);
                                    items.add(itemBean);
                                }
                                // The trailing empty bean is the load-more row. The next page with
                                // comments removes it before appending, so exactly one stays at
                                // the end.
                                items.add(new CommentItemBean());
                                setListData(items);
                            }
                            //填充个人信息
                            setUIData(mResponse);
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示评论列表item
     * @param items 评论bean
     */
    private void setListData(List<CommentItemBean> items) {
        // mPage here is the field, already advanced past the requested page, so (mPage - 1) * 10
        // is the size that full pages would give. Example: the first page returns 4 comments,
        // items holds 5 with the row, mPage is 2, and 5 < 10 hides the row; with 10 comments items
        // holds 11 and the row stays.
        if (items.size() < ((mPage - 1) * 10)) {//隐藏查看更多
            items.get(items.size() - 1).setHide(true);
        }
        // The adapter keeps the list passed here, which is the items field, so notifying it is
        // enough for later pages.
        if (adapter == null) {
            adapter = new CommentListAdapter(items, this, this);
            jxListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化个人信息
     * @param mResponse bean
     */
    private void setUIData(UserHomeBean mResponse) {
        // Does nothing until a profile response has been parsed.
        if (mResponse != null) {
            if (isMine) {
                mCommentCount.setText("我收到的评论");
                mPublishTxt.setText("我的发布");
            } else {
                mCommentCount.setText("TA收到的评论");
                mPublishTxt.setText("TA的发布");
            }
            //头像
            if(!TextUtils.isEmpty(mResponse.getPic())) {
                Glide.with(this).load(mResponse.getPic()).
                        placeholder(R.drawable.default_avatar_img).
                        error(R.drawable.default_avatar_img)
                        .into(mUserAvatar);
            }
            //昵称
            mUserName.setText(mResponse.getNick_name());
            //性别
            if (TextUtils.equals("m", mResponse.getSex())) {
                mSexImg.setImageResource(R.drawable.man_img);
            } else if (TextUtils.equals("f", mResponse.getSex())) {
                mSexImg.setImageResource(R.drawable.woman_img);
            }
            //保留1位小数
            if(!TextUtils.isEmpty(mResponse.getScore())) {
                double temp = Double.parseDouble(mResponse.getScore());
                BigDecimal b = new BigDecimal(temp);
                double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                mStarScore.setText(f1 + "");
            }
            //成功订单数
            mUserSuccess.setText("成交订单：" + mResponse.getOrder_count());
            //实名认证
            if (TextUtils.equals("1", mResponse.getIs_author())) {
                mIDImg.setVisibility(View.VISIBLE);
            } else {
                mIDImg.setVisibility(View.GONE);
            }
            //微信认证
            if (TextUtils.equals("y", mResponse.getIs_weixin())) {
                mWeiXinImg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("n", mResponse.getIs_weixin())) {
                mWeiXinImg.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.mEditUserInfo, R.id.mPublishLayout, R.id.mCommentLayout, R.id.mBackBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mEditUserInfo://编辑个人信息
                EditUserInfoActivity.start(this);
                break;
            // Own profile passes the signed-in user's id, another's passes the viewed id, each
            // with the matching isMine value as the flag.
            case R.id.mPublishLayout://我的发布
                if(isMine){
                    MyPublishListActivity.start(this,true,1,mSpUtil.getUserId());
                }else{
                    MyPublishListActivity.start(this,false,1,uid);
                }
                break;
            case R.id.mCommentLayout://评论
                // Before any comment page has arrived the list is empty, so the toggle is refused
                // with a toast.
                if (items.size() < 1) {
                    ToastUtils.showShortToast("您还没有收到评论！");
                    return;
                }
                isShow = !isShow;
                if (isShow) {
                    mShowImg.setImageResource(R.drawable.right_arrow_black);
                    jxListView.setVisibility(View.VISIBLE);
                } else {
                    jxListView.setVisibility(View.GONE);
                    mShowImg.setImageResource(R.drawable.right_arrow_black);
                }
                break;
            case R.id.mBackBtn://退出
                onBack(view);
                break;
        }
    }

    /**
     * Closes the screen; the back button reaches it through onClick.
     */
    public void onBack(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the adapter's load-more row; requests the page held in mPage and advances the
     * field.
     */
    @Override
    public void onLoadClick() {
        // The next page's callback replaces the load-more row once comments arrive.
        getCommentData(mPage++);
    }
}
