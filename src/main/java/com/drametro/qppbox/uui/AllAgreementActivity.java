/*
 * Shows one agreement page in a WebView, chosen by a type string. start puts the type and a
 * display title into the intent, and onInit reads them back, sets the title bar, configures the
 * WebView and loads a page picked from the type. A certificate error pauses loading behind a
 * dialog where the user either cancels or continues. Page progress drives a progress indicator.
 * getHtml is a second path that posts the type to the server and renders the returned HTML itself,
 * and the back button closes the screen.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.qppbox.R;

public class AllAgreementActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Intent extra keys. start writes them and onInit reads them, so both sides must use these
     * same constants.
     */
    private static final String TITLE_NAME = "title_name";

    private static final String TYPE = "type";

    @Nullable
    private String title;
    @Nullable
    private String type;

    /**
     * Opens the screen for the given agreement type, with title as the text shown in the title
     * bar.
     */
    public static void start(@NonNull Activity activity, @NonNull String type, @NonNull String title) {
        Intent intent = new Intent(activity, AllAgreementActivity.class);
        activity.startActivity(intent.putExtra(TYPE, type).putExtra(TITLE_NAME, title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_agreement);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        // A missing extra gives null here. A null type matches neither special case below and is
        // appended to the query as the text null.
        type = getIntent().getStringExtra(TYPE);
        title = getIntent().getStringExtra(TITLE_NAME);

        // Bound views are used from here on, so ButterKnife.bind in onCreate must already have
        // run.
        mTitle.setText(title);
        // 设置webview

        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport plus overview mode lays the page out at its own width and zooms it out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);//设置能够解析Javascript
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The load stays paused until the handler gets proceed or cancel, so each dialog
            // button must call one of them.
            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // 证书错误时由用户决定是否继续加载
                View mView = LayoutInflater.from(AllAgreementActivity.this).
                        inflate(R.layout.dialog_layout, null);
                final TextView mContent = (TextView) mView.findViewById
                        (R.id.mContent);
                mContent.setText("是否继续访问？");
                final Dialog mDialog = new Dialog(AllAgreementActivity.this, R.style.dialog_default);
                mDialog.setContentView(mView);
                // The view was inflated with no parent, so its layout params exist only after
                // setContentView has attached it; reading them before that would give null. The
                // width is set to 80% of the screen, so 1080 px becomes 864.
                ViewGroup.LayoutParams mLayoutParams = mView.getLayoutParams();
                mLayoutParams.width = (int)
                        (getResources().getDisplayMetrics().widthPixels * 0.8);
                mView.setLayoutParams(mLayoutParams);
                Button mCancel = (Button) mView.findViewById(R.id.mCancelBtn);
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel stops loading the page that raised the certificate error.
                        mDialog.dismiss();
                        handler.cancel();
                    }
                });
                Button mConfirm = (Button) mView.findViewById(R.id.mConfirmBtn);
                mConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Proceed resumes the load despite the certificate error.
                        handler.proceed();
                    }
                });
                mDialog.show();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This runs on every progress step, so the indicator is shown again on each update
                // and hidden only once progress reaches 100.
                showSweetProgress("加载中...", false);
                if (newProgress == 100) {
                    hidingSweetProgress();
                }
            }
        });

        // register 与 serveandprivacy 共用注册协议页面
        if (TextUtils.equals(type, "register") || TextUtils.equals(type, "serveandprivacy"))
            mWebView.loadUrl("http://www.agreement.example/qppbox/systemagress/content.html?type=register");
        else
            mWebView.loadUrl("http://www.agreement.example/qppbox/systemagress/content.html?type=" + type);
    }

    /**
     * Runs only with a network connection and a non-null type. On SUCCESS it reads data.content
     * from the response and renders that HTML with no base URL. On any other result it only hides
     * the loader.
     */
    private void getHtml() {
        if (NetWorkUtils.isNetworkAvailable(this) && type != null) {
            showLoading();
            RequestParams mParams = new RequestParams();
            mParams.put("type", type);

            MyAsyncHttp.post(this, mParams, "common/getAgressContent", new MyAsyncHttp
                    .AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String
                        request, String result) {
                    hideLoading();
                    if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                        String content = JSON.parseObject(result).getJSONObject("data")
                                .getString("content");
                        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }
                }
            });
        }

    }

    /**
     * Wired up by the ViewBinding class; only the back button is routed here.
     */
    @OnClick(R.id.mBackBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
        }
    }

    public void onBack(View view) {
        finish();
    }
}
