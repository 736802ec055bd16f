/*
 * Shows a product page in an in-app WebView with back and forward buttons and an editable address
 * bar, and keeps the URL of the page on screen in dataPath. When the create-order button is
 * pressed, jdOrTB sorts that URL by host and sets type. The two jd.com branches pull out a goods
 * id and call getJDPrice, which fetches a price array and then runs MyTask to download the product
 * HTML and regex-scrape its name and up to three images. The tmall.com and taobao.com branches
 * pass the "id" query value to getGoodsData, which reads the price, title and up to three pictures
 * from nested JSON. jdDataBean is shared between getJDPrice's callback and MyTask, so the price
 * request always finishes before the scrape fills in the rest. Any missing id or failed parse ends
 * in toastInfo.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.utils.LogUtil;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkUtils;
import com.drametro.itravel.utils.AppUtils;
import com.drametro.itravel.utils.GetUrlParams;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.itravel.utils.Utils;
import com.drametro.qppbox.R;
import com.drametro.qppbox.bean.TBorJDBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TBorJDActivity extends BaseActivity {
    /**
     * Intent extra key: start writes the page URL under it and onInit reads it back.
     */
    private static final String PATH_URL = "url";
    /**
     * URL that the create-order button parses and copies into goods_url. Link clicks, the back and
     * forward buttons and the Back key update it; editAction loads a typed URL without changing
     * it.
     */
    private String dataPath;
    /**
     * Last http(s) URL seen by shouldOverrideUrlLoading; the forward button falls back to it when
     * the history entry's URL is empty.
     */
    private String tempPath;
    private String jdBase1 = "maxData/getJDData/";
    private String tbBase = "maxData/getTBdata/";
    /**
     * Prefixes completed by appending a goods id: tbUrl for getGoodsData's JSON, jdPriceUrl for
     * the price array, and jdProductUrl plus id plus ".html" for the page MyTask scrapes.
     */
    private String tbUrl = "http://hws.m.taobao.com/cache/wdetail/5.0/?id=";
    private String jdPriceUrl = "http://p.3.cn/prices/mgets?type=1&skuIds=";
    private String jdProductUrl = "https://item.m.jd.com/product/";
    /**
     * Set to "jd" or "tb" by jdOrTB and passed on to PublishMaxOneActivity; the unrecognised-host
     * branch leaves its previous value.
     */
    private String type = "";
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mReturnBtn)
    ImageView mReturnBtn;
    @BindView(R.id.mEnterBtn)
    ImageView mEnterBtn;
    @BindView(R.id.mCreateOrderBtn)
    ImageView mCreateOrderBtn;
    @BindView(R.id.mUrlSearch)
    EditText mUrlSearch;
    @BindView(R.id.mCancelBtn)
    TextView mCancelBtn;
    @BindView(R.id.mSearchLayout)
    LinearLayout mSearchLayout;
    private TBorJDBean mResponse;
    /**
     * Created by getJDPrice's callback holding only the price, and completed by
     * MyTask.onPostExecute. doInBackground sets it to null on a failed download, which sends
     * onPostExecute to toastInfo.
     */
    private TBorJDBean jdDataBean;

    /**
     * Opens this screen with the URL as an extra; onInit loads that URL straight away.
     */
    public static void start(@NonNull Activity context, @NonNull String url) {
        context.startActivity(new Intent(context, TBorJDActivity.class)
                .putExtra(PATH_URL, url));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window for the keyboard and keeps it hidden at start, so the address field does
        // not open the keyboard on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_tbor_jd);
        // Fills the @BindView fields and attaches the @OnClick and @OnEditorAction handlers
        // through TBorJDActivity_ViewBinding; it needs the layout set on the line above.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        dataPath = getIntent().getStringExtra(PATH_URL);
        mUrlSearch.setText(dataPath);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // JavaScript, wide viewport and overview mode let the mobile store pages render at
            // screen width; the calls repeated below set the same values again.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);//够将图片调整到适合webView的大小
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.loadUrl(dataPath);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only URLs that start with "http" are recorded, and "http" also covers
                    // "https". Other schemes leave dataPath and the address bar as they were.
                    // Returning the super result lets the WebView load the URL itself.
                    if (url.startsWith("https") || url.startsWith("http")) {
                        dataPath = url;
                        tempPath = dataPath;
                        mUrlSearch.setText(url);
                        LogUtil.e("商品链接 ：" + url);
                    }
                    return super.shouldOverrideUrlLoading(view, url);//返回false
                }

                @Override
                public void onReceivedSslError(WebView view,
                                               final SslErrorHandler handler, SslError error) {
                    // Asks in a dialog whether to continue: cancel calls handler.cancel() and
                    // confirm calls handler.proceed(). Until the user taps one, the load waits.
                    final View dialogView = LayoutInflater.from(TBorJDActivity.this).inflate(R.layout.dialog_layout, null);
                    TextView title = (TextView) dialogView.findViewById(R.id.mContent);
                    title.setText("是否继续访问？");
                    final Dialog mDialog = new Dialog(TBorJDActivity.this, R.style.dialog_default);
                    mDialog.setContentView(dialogView);
                    ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                    // Dialog width is 80% of the screen, e.g. 1080 px wide gives (int)(864.0) =
                    // 864 px.
                    layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                    dialogView.setLayoutParams(layoutParams);
                    Button cancel = (Button) dialogView.findViewById(R.id.mCancelBtn);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            handler.cancel();
                        }
                    });
                    Button ok = (Button) dialogView.findViewById(R.id.mConfirmBtn);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            handler.proceed();
                        }
                    });
                    mDialog.show();
                }
            });
        }

    @OnEditorAction({R.id.mUrlSearch})
    public boolean editAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed, loading the trimmed text; returning false for other
        // actions leaves them to the default editor handling.
        boolean handle = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String url = mUrlSearch.getText().toString().trim();
                mWebView.loadUrl(url);
                handle = true;
                break;
        }
        return handle;
    }

    @OnClick({R.id.mCancelBtn, R.id.mReturnBtn, R.id.mEnterBtn, R.id.mCreateOrderBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCancelBtn:
                finish();
                break;
            case R.id.mReturnBtn:
                // Reads the previous history entry's URL before goBack so dataPath names the page
                // being returned to; index current-1 exists because canGoBack() was true.
                if (mWebView.canGoBack()) {
                    WebBackForwardList history = mWebView.copyBackForwardList();
                    dataPath = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                    mWebView.goBack();
                }
                break;
            case R.id.mEnterBtn:
                if (mWebView.canGoForward()) {
                    WebBackForwardList history = mWebView.copyBackForwardList();
                    // Same for the next entry; if that entry has an empty URL, dataPath falls back
                    // to tempPath.
                    dataPath = history.getItemAtIndex(history.getCurrentIndex() + 1).getUrl();
                    mWebView.goForward();
                    if (TextUtils.isEmpty(dataPath)) {
                        dataPath = tempPath;
                    }
                }
                break;
            case R.id.mCreateOrderBtn:
                // Nothing happens unless AppUtils.autoLogin() and AppUtils.autoChecked() both
                // return true.
                if(AppUtils.autoLogin()&&AppUtils.autoChecked()){
                    switch (jdOrTB(dataPath)) {
                        case 1:
                            // The query needs "wareid". With wareid=123 the price path is
                            // jdPriceUrl+"123" and the scraped page is jdProductUrl+"123.html".
                            Map<String, String> paramJD = GetUrlParams.getRequestParamMap(dataPath);
                            if (paramJD != null) {
                                String goodsId = paramJD.get("wareid");
                                if (TextUtils.isEmpty(goodsId)) {
                                    toastInfo();
                                    return;
                                }
                                String path = jdPriceUrl + goodsId ;
                                String url = jdProductUrl + goodsId + ".html";
                                getJDPrice(path, url);
                            } else {
                                toastInfo();
                            }
                            break;
                        case 2:
                            // The id is the text after the first "product/" up to the first dot,
                            // e.g. ".../product/100012.html" gives "100012". If nothing follows
                            // "product/", split drops the empty tail, the length is 1, and
                            // toastInfo runs.
                            String[] params = dataPath.split("product/");
                            if (params.length > 1) {
                                String[] ids = params[1].split("\\.");
                                if (!TextUtils.isEmpty(ids[0])) {
                                    String path = jdPriceUrl + ids[0];
                                    String url = jdProductUrl + ids[0] + ".html";
                                    getJDPrice(path, url);
                                } else {
                                    toastInfo();
                                }
                            } else {
                                toastInfo();
                            }
                            break;
                        case 3:
                        case 4:
                            // The tmall.com and taobao.com URLs both carry the goods id in the
                            // "id" query parameter.
                            Map<String, String> paramTB = GetUrlParams.getRequestParamMap(dataPath);
                            if (paramTB != null) {
                                String goodsId = paramTB.get("id");
                                if (TextUtils.isEmpty(goodsId)) {
                                    toastInfo();
                                    return;
                                }
                                String path = tbUrl + goodsId;
                                getGoodsData(path);
                            } else {
                                toastInfo();
                            }
                            break;
                        case 5:
                            toastInfo();
                            break;

                    }
                }
                break;
        }
    }

    /**
     * Shows the failure toast and still opens PublishMaxOneActivity, with a null bean and type
     * "other".
     */
    private void toastInfo() {
        ToastUtils.showShortToast("没有获取到物品信息");
        PublishMaxOneActivity.start(TBorJDActivity.this, null, "other");
    }

    /**
     * Does nothing when the network is unavailable. Otherwise it parses the reply as a JSON array
     * and takes "p" of the first element as the price. It always creates a fresh jdDataBean, even
     * when there is no price, and then starts MyTask on the product page. MyTask.onPreExecute
     * shows the progress again after this callback hides it.
     */
    private void getJDPrice(@NonNull String url, @NonNull final String goodsUrl) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showProgressWithState("加载中，请稍后...");
            MyAsyncHttp.get(this, url, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    JSONArray object = JSON.parseArray(result);
                    jdDataBean = new TBorJDBean();
                    if (object != null && object.size()>0) {
                        JSONObject priceObj = object.getJSONObject(0);
                        if(priceObj!=null){
                            String price = priceObj.getString("p");
                            jdDataBean.setPro_price(price);
                        }
                    }
                    MyTask mTask = new MyTask();
                    mTask.execute(goodsUrl);
                }
            });
        }
    }

    /**
     * Needs the network; otherwise it does nothing. The price sits in data.apiStack[0].value, a
     * JSON string that is parsed again to reach data.itemInfoModel.priceUnits[0].price. The title
     * and pictures come from data.itemInfoModel. A missing object throws inside the try and ends
     * in toastInfo.
     */
    private void getGoodsData(@NonNull String url) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showProgressWithState("加载中，请稍后...");
            MyAsyncHttp.get(this, url, new MyAsyncHttp.AsyncCallBackListener() {
                @Override
                public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                    hidingSweetProgress();
                    JSONObject object = JSON.parseObject(result);
                    if (object != null) {
                        TBorJDBean bean = new TBorJDBean();
                        ArrayList<String> imgPath = new ArrayList<>();
                        try {
                            //获取价格
                            JSONObject data = object.getJSONObject("data");
                            JSONArray apiStack = data.getJSONArray("apiStack");
                            if (apiStack != null && apiStack.size() > 0) {
                                JSONObject stack = apiStack.getJSONObject(0);
                                String stacks = stack.getString("value");
                                JSONObject priceObject = JSON.parseObject(stacks);
                                JSONObject priceData = priceObject.getJSONObject("data");
                                JSONObject priceModel = priceData.getJSONObject("itemInfoModel");
                                JSONArray priceArray = priceModel.getJSONArray("priceUnits");
                                if (priceArray != null && priceArray.size() > 0) {
                                    JSONObject priceObj = priceArray.getJSONObject(0);
                                    String price = priceObj.getString("price");
                                    bean.setPro_price(price);
                                }
                            }
                            //获取商品名称
                            JSONObject itemInfoModel = data.getJSONObject("itemInfoModel");
                            String title = itemInfoModel.getString("title");
                            bean.setName(title);
                            //获取商品图片地址
                            JSONArray imgs = itemInfoModel.getJSONArray("picsPath");
                            if (imgs != null && imgs.size() > 0) {
                                int size;
                                // At most three pictures are kept: five give the first three, and
                                // two give both.
                                if (imgs.size() > 3) {
                                    size = 3;
                                } else {
                                    size = imgs.size();
                                }
                                for (int i = 0; i < size; i++) {
                                    imgPath.add(imgs.getString(i));
                                    System.out.println(imgs.getString(i));
                                }
                            }
                            bean.setPics(imgPath);
                            bean.setGoods_url(dataPath);
                            // type was set by jdOrTB in the same click, before this request
                            // started.
                            PublishMaxOneActivity.start(TBorJDActivity.this, bean, type);
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                            toastInfo();
                        }

                    } else {
                        toastInfo();
                    }
                }
            });
        }
    }

    /**
     * Checks run in order, so a jd.com base containing both "ware" and "product" returns 1. A null
     * base, or any other host, returns 5 and leaves type unchanged.
     */
    private int jdOrTB(@NonNull String url) {
        String base = GetUrlParams.getBaseUrl(url);
        if (base != null && base.contains("jd.com") && base.contains("ware")) {
            type = "jd";
            return 1;
        } else if (base != null && base.contains("jd.com") && base.contains("product")) {
            type = "jd";
            return 2;
        } else if (base != null && base.contains("tmall.com")) {
            type = "tb";
            return 3;
        } else if (base != null && base.contains("taobao.com")) {
            type = "tb";
            return 4;
        } else {
            return 5;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history like mReturnBtn and updates dataPath. With no history
        // left, the key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            WebBackForwardList history = mWebView.copyBackForwardList();
            dataPath = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Downloads the product HTML off the main thread, then scrapes the name and images and starts
     * PublishMaxOneActivity on the main thread.
     */
    class MyTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressWithState("加载中，请稍后...");
        }

        @Override
        protected String doInBackground(String... strings) {
            String mHtml = "";
            try {
                // On an exception jdDataBean is set to null, which makes onPostExecute take the
                // toastInfo path.
                mHtml = Utils.getHtml(strings[0]);
            } catch (Exception e) {
                LogUtil.e(e.toString());
                jdDataBean = null;
            }
            return mHtml;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hidingSweetProgress();
            if (jdDataBean != null) {
                ArrayList<String> imgPath = new ArrayList<>();
                // Lookbehind and lookahead keep only the text lazily matched between `title-text"
                // >` and the next `</span>`; the first match becomes the name.
                Pattern p = Pattern.compile("(?<=title-text\" >)(.*?)(?=</span>)");
                Matcher m = p.matcher(result);
                if (m.find()) {
                    jdDataBean.setName(m.group());
                }
                // The greedy (.*) spans from "imgsrc=" to the last `class="J_ping` on the same
                // line, since . skips newlines. Each match is trimmed and loses its first and last
                // character, so ` "a.jpg" ` becomes `a.jpg`. At most three are kept.
                Pattern p1 = Pattern.compile("(?<=imgsrc=)(.*)(?=class=\"J_ping)");
                Matcher m2 = p1.matcher(result);
                while (m2.find()) {
                    String path = m2.group().trim().substring(1, m2.group().trim()
                            .length() - 1);
                    imgPath.add(path);
                    if (imgPath.size() >= 3) break;
                }
                jdDataBean.setPics(imgPath);
                // goods_url is the browsed dataPath, not the rebuilt product URL.
                jdDataBean.setGoods_url(dataPath);
                PublishMaxOneActivity.start(TBorJDActivity.this, jdDataBean, type);
            } else {
                toastInfo();
            }
        }
    }
}
