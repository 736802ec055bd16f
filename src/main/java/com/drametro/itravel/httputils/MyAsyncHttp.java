/*
 * Wraps one shared asynchronous HTTP client and one shared synchronous client behind static
 * helpers that send GET and POST requests. Each helper reports its outcome to a caller-supplied
 * listener as a RESULTCODE, a request key and the response text. Every sending method except
 * getCacheDataHttp first asks NetWorkUtils.isNetworkAvailable, and when there is no network it
 * calls the listener at once with NONET instead of sending. Relative paths become full URLs
 * through getAbsoluteUrl, except in the three-argument get, which sends its url as given, and
 * postCITS, which builds its own. The static block configures timeouts, retries and an optional
 * proxy once per class load, and the static cache and progress-dialog fields are shared by every
 * caller.
 */
package com.drametro.itravel.httputils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.drametro.itravel.application.ACache;
import com.drametro.itravel.widget.loadingview.SVProgressHUD;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAsyncHttp {
    /**
     * The tags these methods send are LOCAL for a cached answer from getCacheDataHttp, NONET when
     * a request is skipped for lack of network, ERROR when post gets a reply whose JSON errcode is
     * not "0", SUCCESS for a 2xx reply, and FAILURE when the library reports a failed request.
     */
    public static enum RESULTCODE {
        FAILURE, ERROR, LOCAL, SUCCESS, NONET, PARSEERROR
    }

    protected static final String TAG = MyAsyncHttp.class.getSimpleName();
    /**
     * Any header added to this client with addHeader stays on it, so the header goes out with
     * every later request the client sends, not just the one that added it.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Used only by syncPost, so cancelRequest and cancelAllRequest, which act on the async client,
     * never reach its requests.
     */
    private static SyncHttpClient syneClient = new SyncHttpClient();
    /**
     * Starts null and is created on the first getCacheDataHttp call from the application context,
     * then reused for the life of the process.
     */
    private static ACache mCache = null;
    /**
     * A single dialog shared by postWithUI and syncPost; it is set back to null when dismissed, so
     * the next onStart builds a fresh one.
     */
    private static SVProgressHUD mSVProgressHUD;

    /**
     * Returns the shared instance itself, so any setting changed through it affects every later
     * async request from this class.
     */
    public static AsyncHttpClient getClient() {
        return client;
    }

    static {

        client.setTimeout(10000);
        // Allows up to two retries per request, with 30000 ms passed as the retry timeout
        // argument.
        client.setMaxRetriesAndTimeout(2, 30000);
        // Both clients get the same proxy setting, so async and sync requests take the same route.
        useProxySetting(client);
        useProxySetting(syneClient);
    }

    /** The one setting -Dqppbox.proxy=HOST:PORT sends the app's HTTP through a proxy on this machine. */
    static void useProxySetting(AsyncHttpClient httpClient) {
        // When the property is unset, or has no colon, the clients are left without a proxy.
        String proxy = System.getProperty("qppbox.proxy");
        if (proxy != null && proxy.contains(":")) {
            // The split uses the last colon, so "myhost:8888" gives host "myhost" and port 8888. A
            // non-numeric port makes Integer.parseInt throw while the static block runs, and that
            // aborts the class's initialization.
            httpClient.setProxy(proxy.substring(0, proxy.lastIndexOf(':')),
                    Integer.parseInt(proxy.substring(proxy.lastIndexOf(':') + 1)));
        }
    }

    /**
     * Called for every send except the three-argument get and postCITS. The retry and cancel
     * handlers also call it only to build their log text, so each such event logs the full URL
     * twice.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        String RequestUrl = "http://api.example/app/index.php/" + relativeUrl;
        LogUtil.e("发送的请求" + RequestUrl);
        return RequestUrl;
    }

    /**
     * 取消请求
     *
     * @param mContext
     */
    public static void cancelRequest(Context mContext) {
        // Cancels, with interruption, only the async requests that were started with this same
        // Context.
        client.cancelRequests(mContext, true);
    }


    /**
     * 取消所有请求
     */
    public static void cancelAllRequest() {
        // Cancels every request on the async client, whatever Context started it.
        client.cancelAllRequests(true);
    }


    /**
     * 请求数据
     *
     * @param mContext
     * @param urlString
     * @param mListener
     * @param page
     */
    public static void getCacheDataHttp(final Context mContext, final String urlString, final AsyncCallBackListener mListener, int page) {
        if (mCache == null) {
            // Uses the application context rather than mContext, so the shared cache is not tied
            // to the caller's lifetime.
            mCache = ACache.get(mContext.getApplicationContext());
        }
        // Only page 1 consults the cache, so the listener can receive LOCAL first and then SUCCESS
        // or FAILURE for the same urlString. For page 2 only the network answer arrives.
        if (page == 1) {
            // The cache key is the relative urlString, not the full URL built for the request.
            String cacheJson = mCache.getAsString(urlString);
            if (!TextUtils.isEmpty(cacheJson) && mListener != null) {
                mListener.onAsyncCallBack(RESULTCODE.LOCAL, urlString, cacheJson);
            }
        }

        // With no network this method reports nothing beyond any cached result; no NONET callback
        // is made.
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            client.get(getAbsoluteUrl(urlString), new BaseJsonHttpResponseHandler<JSONObject>() {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, JSONObject errorResponse) {
                    if (mListener != null) {
                        // Only the raw body text reaches the listener, because the parsed object
                        // is always null (see parseResponse).
                        mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, rawJsonData);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String asyRetStr, JSONObject response) {
                    LogUtil.e("返回的结果为：" + asyRetStr);
                    if (mListener != null) {
                        mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, asyRetStr.toString());
                    }
                }

                // Returning null means the JSONObject arguments of onSuccess and onFailure are
                // always null, so listeners work only from the raw strings.
                @Override
                protected JSONObject parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    return null;
                }


            });

        }

    }
    /**
     * 请求数据
     *
     * @param mContext
     * @param reqMap
     * @param mListener
     */
    public static void get(final Context mContext, HashMap<String, Object> reqMap, final String urlString, final AsyncCallBackListener mListener) {
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            // ParamsUtils.buildParams merges reqMap into urlString before the base is prefixed,
            // yet the listener's key is still the bare urlString. Passing mContext lets
            // cancelRequest(mContext) cancel this request.
            client.get(mContext, getAbsoluteUrl(ParamsUtils.buildParams(urlString, reqMap)), new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    LogUtil.e("返回的结果为：" + errorResponse);
                    // Unlike getCacheDataHttp, this method does not null-check mListener, so
                    // callers must always supply one.
                    mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, errorResponse);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // called when response HTTP status is "200 OK"
                    LogUtil.e("返回的结果为：" + res);
                    mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, res.toString());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    // The logged URL is rebuilt from urlString alone, so it lacks the reqMap
                    // parameters that were actually sent.
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
                    super.onCancel();
                }
            });
        } else {
            // In this branch the listener runs synchronously on the caller's thread, before get
            // returns.
            mListener.onAsyncCallBack(RESULTCODE.NONET, urlString, "您的网络已网络断开");
        }
    }

    /**
     * 请求数据
     *
     * @param mContext
     * @param mListener
     */
    public static void get(final Context mContext, final String urlString, final AsyncCallBackListener mListener) {
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            // urlString is sent exactly as given, without getAbsoluteUrl, so callers must pass a
            // complete URL. It is also the listener's key.
            client.get(mContext, urlString, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    LogUtil.e("失败后返回结果为" + urlString + errorResponse);

                    mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, errorResponse);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // called when response HTTP status is "200 OK"
                    LogUtil.e("成功后返回结果为" + urlString + res);
                    mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, res);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    // The log prefixes the API base to urlString, so it shows a different URL from
                    // the one requested.
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
                    super.onCancel();
                }
            });
        } else {
            mListener.onAsyncCallBack(RESULTCODE.NONET, urlString, "您的网络已网络断开");
        }
    }

    /**
     * The second argument is the key the caller passed (urlString or methodName). The third is the
     * body text or a fixed message.
     */
    public interface AsyncCallBackListener {
        public void onAsyncCallBack(RESULTCODE retCode, String asynMsgFlagStr, String asyRetStr);
    }


    /**
     * Same shape as AsyncCallBackListener, except that the result arrives as a JSONObject.
     */
    public interface AsyncJSONListener {
        public void onAsyncCallBack(RESULTCODE retCode, String asynMsgFlagStr, JSONObject asyRetStr);
    }

    /**
     * Used by postWithProgress, which forwards raw byte counts to onProgress while the upload runs
     * and then makes one onAsyncCallBack.
     */
    public interface AsyncWithProgressListener {
        public void onAsyncCallBack(RESULTCODE retCode, String asynMsgFlagStr, String asyRetStr);

        public void onProgress(int bytesWritten, int totalSize);
    }


    public static void post(final Context mContext, RequestParams params, final String urlString, final AsyncCallBackListener mListener) {
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            // Passing mContext ties the request to that Context, so cancelRequest(mContext) can
            // cancel it.
            client.post(mContext, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    // called before request is started
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    LogUtil.e("返回错误" + errorResponse + " " + statusCode + "  " + throwable);
                    // statusCode and throwable go only to the log; the listener receives just the
                    // body text, which may be empty.
                    mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, errorResponse);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // called when response HTTP status is "200 OK"
                    LogUtil.e("返回数据结果" + res);
                    LogUtil.e("errorCode" + statusCode);

                    try {
                        // A 2xx reply is classified by its errcode field rather than by HTTP
                        // status.
                        JSONObject dataResult = new JSONObject(res.toString());
                        String errCode = dataResult.optString("errcode");
                        // optString turns a missing field into "", and a number into its text. So
                        // {"errcode":"0"} gives SUCCESS, {"errcode":3} gives "3" and therefore
                        // ERROR, and a reply without errcode also gives ERROR.
                        if (TextUtils.equals(errCode, "0")) {
                            mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, res.toString());
                        } else {
                            mListener.onAsyncCallBack(RESULTCODE.ERROR, urlString, res.toString());
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object only prints a stack trace; the listener
                        // receives no callback for that request.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
                    super.onCancel();
                }
            });
        } else {
            mListener.onAsyncCallBack(RESULTCODE.NONET, urlString, "您的网络已网络断开");
        }
    }


    public static void postWithUI(final Context mContext, RequestParams params, final String urlString, final AsyncCallBackListener mListener) {
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            client.post(mContext, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    // Reuses the shared dialog if one already exists; otherwise builds it on
                    // mContext.
                    if (mSVProgressHUD == null) {
                        mSVProgressHUD = new SVProgressHUD(mContext);
                    }
                    // Resets the bar to 0 so a reused dialog does not start from an earlier
                    // request's value.
                    mSVProgressHUD.getProgressBar().setProgress(0);
                    mSVProgressHUD.showWithProgress("进度 " + 0 + "%", SVProgressHUD.SVProgressHUDMaskType.Gradient);
                    // called before request is started
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    // The product is taken as a long before dividing, so large uploads do not
                    // overflow int. For example, 1500 of 6000 bytes gives 150000 / 6000 = 25.
                    int progress = (int) (bytesWritten * 100L / totalSize);
                    // Updates stop once the bar equals its max, so the text stays at the final
                    // value. The null check covers progress arriving after hindProgress has
                    // cleared the field.
                    if (mSVProgressHUD != null && mSVProgressHUD.getProgressBar().getMax() != mSVProgressHUD.getProgressBar().getProgress()) {
                        mSVProgressHUD.getProgressBar().setProgress(progress);
                        mSVProgressHUD.setText("进度 " + progress + "%");
                    }
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, errorResponse);
                    // On failure the listener runs before the dialog is dismissed; onSuccess
                    // dismisses first and then notifies.
                    hindProgress();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // called when response HTTP status is "200 OK"
                    LogUtil.e("返回数据结果" + res);
                    hindProgress();
                    mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, res.toString());
                }

                @Override
                public void onFinish() {
                    // onFinish follows onSuccess or onFailure and calls hindProgress again. The
                    // second call finds the field null and does nothing.
                    hindProgress();
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    // A retry dismisses the dialog, so the retried attempt runs without it.
                    hindProgress();
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    hindProgress();
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
                    super.onCancel();
                }

                // Dismisses and clears only a dialog that is showing. A dialog that exists but is
                // hidden stays in the field and is reused by the next onStart.
                private void hindProgress() {
                    if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
                        mSVProgressHUD.dismissImmediately();
                        mSVProgressHUD = null;
                    }
                }
            });
        } else {
            mListener.onAsyncCallBack(RESULTCODE.NONET, urlString, "您的网络已网络断开");
        }
    }

    public static void syncPost(final Context mContext, RequestParams params, final String urlString, final AsyncCallBackListener mListener) {
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            // The synchronous client answers on the caller's thread, which is not the main thread,
            // so the progress dialog is shown, updated and hidden through the main looper.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // syneClient.post blocks the calling thread until the exchange, its retries and these
            // callbacks are done. The listener is therefore called on that same thread, while
            // dialog work is queued on the main thread.
            syneClient.post(mContext, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mSVProgressHUD == null) {
                                mSVProgressHUD = new SVProgressHUD(mContext);
                            }
                            mSVProgressHUD.getProgressBar().setProgress(0);
                            mSVProgressHUD.showWithProgress("进度 " + 0 + "%", SVProgressHUD.SVProgressHUDMaskType.Gradient);
                        }
                    });
                    // called before request is started
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    // The percentage is worked out on the calling thread, using the same long
                    // arithmetic as postWithUI, and captured as final for the queued Runnable.
                    final int progress = (int) (bytesWritten * 100L / totalSize);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mSVProgressHUD != null && mSVProgressHUD.getProgressBar().getMax() != mSVProgressHUD.getProgressBar().getProgress()) {
                                mSVProgressHUD.getProgressBar().setProgress(progress);
                                mSVProgressHUD.setText("进度 " + progress + "%");
                            }
                        }
                    });
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    // On failure the listener gets a fixed message instead of the server's body.
                    mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, "服务器连接失败,请稍后");
                    hindProgress();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // called when response HTTP status is "200 OK"
                    LogUtil.e("返回数据结果" + res);
                    // hindProgress only queues the dismissal, so the listener may run before the
                    // dialog has actually disappeared.
                    hindProgress();
                    mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, res.toString());
                }

                @Override
                public void onFinish() {
                    hindProgress();
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    hindProgress();
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    hindProgress();
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
                    super.onCancel();
                }

                private void hindProgress() {
                    // The check, the dismissal and the reset to null all run on the main thread,
                    // the same thread that creates and updates the dialog in onStart and
                    // onProgress.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
                                mSVProgressHUD.dismissImmediately();
                                mSVProgressHUD = null;
                            }
                        }
                    });
                }
            });
        } else {
            mListener.onAsyncCallBack(RESULTCODE.NONET, urlString, "您的网络已网络断开");
        }
    }


    public static void postWithProgress(final Context mContext, RequestParams params, final String urlString, final AsyncWithProgressListener mListener) {
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            client.post(mContext, getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    // Passes the raw byte counts on, so the listener does its own percentage
                    // arithmetic.
                    mListener.onProgress(bytesWritten, totalSize);
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    // As in syncPost, a failure reports a fixed message rather than the server's
                    // response.
                    mListener.onAsyncCallBack(RESULTCODE.FAILURE, urlString, "服务器连接失败,请稍后");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // called when response HTTP status is "200 OK"
                    mListener.onAsyncCallBack(RESULTCODE.SUCCESS, urlString, res);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "重连次数——" + retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("请求" + getAbsoluteUrl(urlString) + "取消");
                    super.onCancel();
                }
            });
        } else {
            mListener.onAsyncCallBack(RESULTCODE.NONET, urlString, "您的网络已网络断开");
        }
    }


    public static void postCITS(final Context mContext, RequestParams params, final String methodName, final AsyncCallBackListener mListener) {
        if (NetWorkUtils.isNetworkAvailable(mContext)) {
            // addHeader puts the token on the shared async client itself (see the client field),
            // and the call repeats on every postCITS.
            client.addHeader("token", "YOUR_API_TOKEN");
            // The URL comes from a separate fixed base plus methodName, bypassing getAbsoluteUrl,
            // and methodName also serves as the listener's key.
            String requestUrl = "http://203.0.113.10/travel/" + methodName;
            client.post(mContext, requestUrl, params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    // called before request is started
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    mListener.onAsyncCallBack(RESULTCODE.FAILURE, methodName, errorResponse);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    LogUtil.e(methodName + "请求的结果为:" + res);
                    mListener.onAsyncCallBack(RESULTCODE.SUCCESS, methodName, res.toString());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    // Retry and cancel logs go through getAbsoluteUrl, so they show the main API
                    // base rather than the address this method actually posts to.
                    LogUtil.e("请求" + getAbsoluteUrl(methodName) + "重连次数——" + retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("请求" + getAbsoluteUrl(methodName) + "取消");
                    super.onCancel();
                }
            });
        } else {
            // Reports NONET before any header is added or any request is made.
            mListener.onAsyncCallBack(RESULTCODE.NONET, methodName, "您的网络已网络断开");
        }
    }

}
