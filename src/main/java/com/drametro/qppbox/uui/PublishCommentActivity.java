/*
 * Lets the signed-in user rate and review another user about an object. The screen shows the
 * user's own avatar and nickname and fetches selectable tags from the server into a grid. On next
 * step it gathers the chosen tags, the star rating and the text, then posts them. The target user,
 * object id and object type arrive as intent extras: start writes them and onInit reads them.
 * Labels is filled by the tag request and shared with the adapter, whose selection state
 * getSubjects reads later. A successful post closes the screen and, for type "max", broadcasts an
 * OrderListEvent.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.CommentLabelAdapter;
import com.drametro.qppbox.bean.CommentLabelBean;
import com.drametro.qppbox.event.OrderListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发表评论
 */
public class PublishCommentActivity extends BaseActivity {
    /**
     * Intent extra keys: start writes them and onInit reads them back, so both sides must use
     * these same constants.
     */
    private static final String OBJECT_ID = "object_id";
    private static final String USER_ID = "user_id";
    private static final String GOODS_TYPE = "goods_type";
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;//标题栏
    @BindView(R.id.mUserAvatar)
    CircularImageView mUserAvatar;//头像
    @BindView(R.id.mUserName)
    TextView mUserName;//用户名字
    @BindView(R.id.mRatingBar)
    AppCompatRatingBar mRatingBar;//评分
    @BindView(R.id.mGridView)
    MyGridView mGridView;//标签
    @BindView(R.id.mCommentContent)
    EditText mCommentContent;//评论内容
    @BindView(R.id.mNextStep)
    Button mNextStep;//下一步
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @Nullable
    private CommentLabelAdapter adapter;//标签
    @Nullable
    private String userId;//被评论人的id
    @Nullable
    private String objId;//对象id
    @Nullable
    private String type;//对象类型
    /**
     * Holds whole stars only, because it is set from the rating bar's float by truncation: a
     * rating of 3.5 becomes 3.
     */
    private int star;//选择的星级
    /**
     * Comma-joined labels of the selected tags, built by getSubjects. It stays null while no
     * adapter exists, which the click handler treats as no tag chosen.
     */
    @Nullable
    private String subjects;//选中的标签
    private String content;//评论内容
    /**
     * Backing list handed to the adapter once. The tag request appends to it, so the grid and
     * getSubjects see the same items.
     */
    @NonNull
    private List<CommentLabelBean> Labels = new ArrayList<>();

    public PublishCommentActivity() {
    }

    /**
     * Opens this screen with the three values it needs; onInit closes it again if the user id
     * extra is missing.
     */
    public static void start(@NonNull Activity activity,
                             @NonNull String objId,
                             @NonNull String userId,
                             @NonNull String type) {
        activity.startActivity(new Intent(activity, PublishCommentActivity.class)
                .putExtra(OBJECT_ID, objId)
                .putExtra(USER_ID, userId)
                .putExtra(GOODS_TYPE, type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        ButterKnife.bind(this);
    }

    /**
     * Without a user id the screen is finished and no tag request is made. finish does not return,
     * so the avatar and nickname lines below still run.
     */
    @Override
    protected void onInit() {
        userId = getIntent().getStringExtra(USER_ID);
        objId = getIntent().getStringExtra(OBJECT_ID);
        type = getIntent().getStringExtra(GOODS_TYPE);
        if (userId == null) {
            finish();
        } else {
            getCommentLabel();
        }
        mUserAvatar.setBorderWidth(0);
        Glide.with(this).load(mSpUtil.getAvatar())
                .placeholder(R.mipmap.app_defalut_avatar).dontAnimate()
                .into(mUserAvatar);
        mUserName.setText(mSpUtil.getNickname());
    }

    /**
     * Requests the tag list with type "comment"; with no network nothing is requested and the grid
     * stays empty. Each element of the response's "data" array adds its "content" string as one
     * label, and setLabel runs only when at least one element arrived.
     */
    private void getCommentLabel() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("type", "comment");
            MyAsyncHttp.post(this, params,
                    "order/getOrder_CancleList", new MyAsyncHttp.AsyncCallBackListener() {
                        @Override
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                            if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                JSONObject object = JSON.parseObject(result);
                                if (object != null) {
                                    JSONArray array = object.getJSONArray("data");
                                    if (array != null && array.size() > 0) {
                                        for (int i = 0; i < array.size(); i++) {
                                            CommentLabelBean bean = new CommentLabelBean();
                                            String label = array.getJSONObject(i).getString("content");
                                            bean.setLabel(label);
                                            Labels.add(bean);
                                        }
                                        setLabel();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Creates and attaches the adapter only on the first call; later calls keep the existing
     * adapter, which already holds the shared Labels list.
     */
    private void setLabel() {
        if (adapter == null) {
            adapter = new CommentLabelAdapter(Labels, this);
            mGridView.setAdapter(adapter);
        }
    }

    @OnClick({R.id.mBackBtn, R.id.mNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            // Values are read at click time, so the latest selection, rating and text are used. A
            // comment is posted only when at least one tag is selected; empty text and a zero
            // rating are still sent.
            case R.id.mNextStep:
                getSubjects();//获取选中标签
                star = (int) mRatingBar.getRating();//获取选中的星级
                content = mCommentContent.getText().toString().trim();
                if (TextUtils.isEmpty(subjects)) {
                    ToastUtils.showShortToast("请选择评价标签");
                } else {
                    publishComment();
                }
                break;
        }
    }

    /**
     * Sends the collected values plus the author id from stored preferences to the comment
     * endpoint; without network it does nothing. The loading indicator is hidden on every
     * callback, but only success shows a toast and finishes, so after a failure the screen stays
     * open.
     */
    private void publishComment() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("type", type);
            params.put("object_id", objId);
            params.put("replay_user_id", userId);
            params.put("content", content);
            params.put("score", star);
            params.put("tags", subjects);
            params.put("author_id", mSpUtil.getUserId());
            LogUtil.e("type  " + type
                    + "  object_id  " + objId
                    + "  replay_user_id  " + userId
                    + "  tags  " + subjects);
            MyAsyncHttp.post(this, params,
                    "common/addComment", new MyAsyncHttp.AsyncCallBackListener() {
                        @Override
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                            hideLoading();
                            if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                                ToastUtils.showShortToast("评论发表成功");
                                // Only comments of type "max" notify order-list listeners.
                                if (TextUtils.equals("max", type)) {
                                    EventBus.getDefault().post(new OrderListEvent());
                                }
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Appends each selected label followed by a comma, then drops the last character: selecting
     * "A" and "B" gives "A,B," and then "A,B". With nothing selected, subjects becomes an empty
     * string; with no adapter it keeps its previous value.
     */
    private void getSubjects() {
        StringBuilder builder = new StringBuilder();
        if (adapter != null) {
            List<CommentLabelBean> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    builder.append(items.get(i).getLabel());
                    builder.append(",");
                }
            }
            if (!TextUtils.isEmpty(builder.toString().trim())) {
                subjects = builder.toString().trim().substring(0, builder.toString().trim().length() - 1);
            } else {
                subjects = "";
            }
        }
    }

    public void onBack(View view) {
        finish();
    }

}
