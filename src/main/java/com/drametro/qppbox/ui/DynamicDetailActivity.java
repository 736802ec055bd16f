/*
 * Shows one dynamic item fetched by the id from the launching intent, and lets the user praise it,
 * toggle it as a favourite, open its comments and share it. onInit reads the id, appends it to the
 * share link and calls loadingDatas. That method's callback parses the response into getDynamic
 * and then calls showDetailView, which fills the views and attaches the praise listener. Favourite
 * and comment taps do nothing until getDynamic is set. Praise, favourite and share actions are
 * each posted with the user id and the dynamic id. Images in the HTML body load asynchronously
 * through imageGetter, which re-sets the content text once a bitmap arrives.
 */
package com.drametro.qppbox.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkApi;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.im.widget.PraiseView;
import com.drametro.itravel.utils.TimeMangerUtil;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.molde.Dynamic;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

public class DynamicDetailActivity extends BaseActivity {
    @BindView(R.id.dy_favourite)
    ImageButton dyFavourite;
    @BindView(R.id.dy_content)
    TextView dyContent;
    @BindView(R.id.dy_title)
    TextView dyTitle;
    @BindView(R.id.dy_time)
    TextView dyTime;
    @BindView(R.id.praise_View)
    PraiseView praiseView;
    @BindView(R.id.praise_count)
    TextView praiseCount;
    @BindView(R.id.comment_count)
    TextView commentCount;
    @BindView(R.id.dy_btn_share)
    LinearLayout dyBtnShare;

    /**
     * Read once in onInit and reused as the dynamic id or obj_id in every request; it is also
     * handed to the comment list.
     */
    private String dynamic_id;  //动态id
    /**
     * Null until the detail request succeeds; the praise listener and the favourite callback
     * change its praise count and favourite flag in place, so the next tap reads the current
     * state.
     */
    private Dynamic getDynamic;
    /**
     * Completed in onInit by appending dynamic_id, so the shared text ends with the item's id.
     */
    private String share_url = "http://203.0.113.10:8888/admin_web/dynamicshow.html?notice_id=";  //分享链接
    /**
     * Empty until showDetailView sets it to "notice" or "article"; it is sent as obj_type with
     * praise requests and passed to the comment list as dynamic_type.
     */
    private String dynamic_type="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_dynamic_detail);
    }

    @Override
    protected void onInit() {

        dynamic_id = getIntent().getStringExtra("app_dynamic_id");
        if (dynamic_id == null || TextUtils.isEmpty(dynamic_id))
            finish();
        share_url=share_url+dynamic_id;
        loadingDatas(dynamic_id);

    }

    /**
     * Posts the user id and dynamic id. On success, the response's "data" member is parsed into
     * getDynamic and rendered only if the result is non-null. A non-success result leaves the
     * screen unfilled, a parse error is only printed, and without a network a toast is shown and
     * nothing is sent.
     */
    private void loadingDatas(String dynamic_id) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("dynamic_id", dynamic_id);

            MyAsyncHttp.post(this, params, "noticecontrol/app_get_dynamic_byid", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        try {
                            JSONObject resultAllata = new JSONObject(result.toString());
                            getDynamic = JSON.parseObject(resultAllata.getString("data"), Dynamic.class);
                            if (getDynamic != null)
                                showDetailView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * Runs after the detail arrives: it maps the type for later requests, writes the counts and
     * time, renders the HTML body and restores favourite and praise state. Because the praise
     * listener is attached after setChecked, restoring the saved state on first render does not
     * reach it.
     */
    private void showDetailView() {
        // Any type other than "通知" is treated as an article.
        if(getDynamic.getType().equals("通知")){
            dynamic_type="notice";
        }else{
            dynamic_type="article";
        }

        dyTitle.setText(getDynamic.getTitle());
        commentCount.setText(getDynamic.getComment_count() + "");
        praiseCount.setText(getDynamic.getPraise_count() + "");
        dyTime.setText(TimeMangerUtil.getChinesetimeView(getDynamic.getCreate_time()));
        // Html.fromHtml asks imageGetter for each image; the drawables it gets back stay empty
        // until Glide delivers their bitmaps.
        dyContent.setText(Html.fromHtml(getDynamic.getContent(), imageGetter, null));

        // Favourite is a string flag where "1" means favourited; any other value shows the normal
        // icon.
        if (getDynamic.getFavourite().equals("1"))  //已收藏
            dyFavourite.setImageResource(R.drawable.dy_favourite_pressed);
        else
            dyFavourite.setImageResource(R.drawable.dy_favourite_normal);

        if (getDynamic.getIs_praise() == 1)
            praiseView.setChecked(true);
        else
            praiseView.setChecked(false);
        // The count changes locally before the request is sent, so the shown number does not wait
        // for the server. For example, a count of 5 becomes 6 on check, sending "praise", and goes
        // back to 5 on uncheck, sending "cancel".
        praiseView.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isChecked) {
                int count = getDynamic.getPraise_count();
                if (isChecked) {
                    getDynamic.setIs_praise(1);
                    count++;
                    getDynamic.setPraise_count(count);
                    praiseAction("praise");
                } else {
                    getDynamic.setIs_praise(0);
                    count--;
                    getDynamic.setPraise_count(count);
                    praiseAction("cancel");
                }
                praiseCount.setText(getDynamic.getPraise_count() + "");
            }
        });
    }

    /**
     * The favourite case sends "remove" when the flag is "1" and "add" otherwise. Sharing has no
     * null check, because share_url only needs the id set in onInit.
     */
    @OnClick({R.id.dy_favourite, R.id.dy_btn_share, R.id.praise_count, R.id.comment_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dy_favourite:     //收藏
                if (getDynamic != null) {
                    if (getDynamic.getFavourite().equals("1"))
                        postFavouriteAction("remove");
                    else
                        postFavouriteAction("add");
                }
                break;
            case R.id.comment_count:    //评论
                if (getDynamic != null) {
                    Intent intent = new Intent(this, CommentListActivity.class);
                    intent.putExtra("dynamic_id", dynamic_id);
                    intent.putExtra("dynamic_type",dynamic_type);
                    startActivity(intent);
                }
                break;
            case R.id.dy_btn_share:  //分享
                new ShareAction(this).withText(share_url)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).open();
                break;
        }

    }

    /**
     * Sends the action with dynamic_type as obj_type. The reply is not inspected, so the checked
     * state and count stay as the listener set them whatever the outcome.
     */
    private void praiseAction(String action) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("obj_id", dynamic_id);
            params.put("obj_type", dynamic_type);
            params.put("action", action);
            MyAsyncHttp.post(this, params, "praisecontrol/app_user_praise", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {

                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * Forwards activity results to UMShareAPI so the share SDK receives the results of screens it
     * opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Changes getDynamic's flag and the icon only in the success callback, so the next tap reads
     * the server-confirmed state. For example, after a successful "add" the flag is "1" and the
     * next tap sends "remove".
     */
    private void postFavouriteAction(String action) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("dynamic_id", dynamic_id);
            params.put("action", action);
            MyAsyncHttp.post(this, params, "noticecontrol/app_modify_favourite", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        if (action.equals("add")) {
                            getDynamic.setFavourite("1");
                            dyFavourite.setImageResource(R.drawable.dy_favourite_pressed);
                        } else {
                            getDynamic.setFavourite("0");
                            dyFavourite.setImageResource(R.drawable.dy_favourite_normal);
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * Records which platform a share went to; the reply is not read.
     */
    private void postShareAction(String type) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            RequestParams params = new RequestParams();
            params.put("user_id", mSpUtil.getUserId());
            params.put("dynamic_id", dynamic_id);
            params.put("type", type);
            MyAsyncHttp.post(this, params, "noticecontrol/app_add_share", new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                    if (resuleCode == MyAsyncHttp.RESULTCODE.SUCCESS) {

                    }
                }
            });
        } else {
            ToastUtils.showShortToast(R.string.net_break);
        }
    }

    /**
     * Only onResult contacts the server: it records the platform through postShareAction, then
     * posts the user id to the share-credit endpoint and ignores that reply.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // In the platform mapping below, QQ and SINA get their own names and any other
            // platform, WEIXIN from the display list included, is reported under the last name.
            ToastUtils.showShortToast("分享成功");
            // 记下实际分享到的平台
            postShareAction(share_media == SHARE_MEDIA.QQ ? "QQ" : share_media == SHARE_MEDIA.SINA ? "新浪微博" : "微信");
            // 分享得积分
            MyAsyncHttp.post(DynamicDetailActivity.this, new RequestParams("user_id", mSpUtil.getUserId()),
                    NetWorkApi.GET_SHARE_BUNDS, new MyAsyncHttp.AsyncCallBackListener() {
                        @Override
                        public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resuleCode, String request, String result) {
                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortToast("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast("分享取消");

        }
    };

    /**
     * 显示html中图片
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        // Returns an empty URLDrawable at once so fromHtml can finish. Its bounds start at zero,
        // so the image takes no space until Glide sets them to the bitmap's width and height. The
        // text is then re-set so the layout is measured again.
        public Drawable getDrawable(String source) {
            LogUtil.e("HTML图片资源：" + source);
            final URLDrawable urlDrawable = new URLDrawable();

            try {
                Glide.with(DynamicDetailActivity.this)
                        .load(source)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap loadedBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (loadedBitmap != null) {
                                    urlDrawable.bitmap = loadedBitmap;
                                    urlDrawable.setBounds(0, 0, loadedBitmap.getWidth(),
                                            loadedBitmap.getHeight());
                                    // re-set the text so the TextView lays out the loaded image
                                    dyContent.invalidate();
                                    dyContent.setText(dyContent.getText());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return urlDrawable;
        }
    };

    /**
     * Holds the bitmap set by the Glide callback and draws it at the canvas origin; with no bitmap
     * yet it draws nothing.
     */
    public class URLDrawable extends BitmapDrawable {

        protected Bitmap bitmap;

        @SuppressWarnings("deprecation")
        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }


    public void onBack(View v) {
        finish();
    }
}
