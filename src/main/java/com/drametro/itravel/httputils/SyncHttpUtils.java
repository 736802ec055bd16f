/*
 * Sends GET and POST requests through one shared synchronous client and reports each outcome to a
 * callback as a RESULTCODE plus text. Both entry points check connectivity first, prefix the
 * relative path with NetWorkApi.SERVER_IP and run the request. The body is then read as a JSON
 * envelope whose errcode decides between success and server error. With a synchronous client the
 * callback fires on the calling thread before get or post returns, so callers must not invoke
 * these on the main thread.
 */
package com.drametro.itravel.httputils;

import android.content.Context;

import com.hyphenate.easeui.utils.LogUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 特殊请求为单例同步 非队列请求（无需等待）
 */
public class SyncHttpUtils {

    /**
     * Receives the outcome code, the relative path that was requested, and either the raw response
     * text or a message string, depending on the code.
     */
    public interface SyncCallBackListener{
        void onSyncCallBack(RESULTCODE resultCode, String urlString, String resultAllata);
    }

    /**
     * Names the outcomes a callback can receive; the comment lists them in declaration order.
     */
    public enum RESULTCODE {
        //访问失败、返回错误码、本地错误、返回OK、无网络、解析错误码
        FAILURE, ERROR, LOCAL, SUCCESS, NONET,PARSEERROR;
    }


    /**
     * One client is shared by every call and configured once when the class loads.
     */
    private static SyncHttpClient client = new SyncHttpClient();
    static {
        // Timeout in milliseconds (20 s).
        client.setTimeout(20000);
        // Allows up to three retries; the 60000 ms value is handed to the client together with the
        // retry count.
        client.setMaxRetriesAndTimeout(3, 60000);
        // The client receives MyAsyncHttp's proxy configuration once, during static
        // initialisation.
        MyAsyncHttp.useProxySetting(client);
    }

    /**
     * Plain concatenation, so relativeUrl must not start with a slash; each built URL is also
     * logged.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        String RequestUrl = NetWorkApi.SERVER_IP + relativeUrl;
        LogUtil.e("发送的请求" + RequestUrl);
        return RequestUrl;
    }

    /**
     * Never throws for network problems. The listener always gets exactly one call from the paths
     * below, either NONET or the outcome of the HTTP exchange.
     */
    public static void get(final Context context, final String urlString, final SyncCallBackListener listener){
        // Checked before any request is built, so an offline device never touches the client.
        if(NetWorkUtils.isNetworkAvailable(context)){
            client.get(context,getAbsoluteUrl(urlString), new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The text matches NetWorkApi.REQUEST_FAILED; the status code and exception
                    // are not passed on.
                    listener.onSyncCallBack(RESULTCODE.FAILURE,urlString,"服务器连接失败,请稍后");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The body must be a JSON object carrying both errcode and errdesc. If
                        // errdesc is missing, even a body with errcode 0 throws and ends as
                        // PARSEERROR.
                        JSONObject resultAllata = new JSONObject(responseString.toString());
                        int errcode = resultAllata.getInt("errcode");
                        String errdesc = resultAllata.getString("errdesc");

                        // Only errcode 0 counts as success, and the listener then gets the full
                        // response text.
                        if(errcode == 0){
                            listener.onSyncCallBack(RESULTCODE.SUCCESS,urlString,responseString.toString());
                        }else{
                            ToastUtils.showShortToast(errdesc);
                            // On a server error the description is shown as a toast, and GET
                            // passes an empty string to the listener.
                            listener.onSyncCallBack(RESULTCODE.ERROR,urlString,"");
                        }
                    } catch (Exception e) {
                        // Covers non-JSON bodies and missing keys. An exception thrown by the
                        // listener inside the try above is also caught here and reported as
                        // PARSEERROR.
                        listener.onSyncCallBack(RESULTCODE.PARSEERROR,urlString,"抱歉,数据解析失败,请稍后再试");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    // Retry attempts are only logged; retrying itself is left to the client's
                    // configured limit.
                    LogUtil.e("请求"+getAbsoluteUrl(urlString)+"重连次数——"+retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("请求"+getAbsoluteUrl(urlString)+"取消");
                    super.onCancel();
                }
            });
        }else{
            // The toast and the NONET callback both fire, so callers should not show a second
            // offline message.
            ToastUtils.showShortToast(R.string.net_break);
            listener.onSyncCallBack(RESULTCODE.NONET,urlString,"您的网络已网络断开");
        }
    }

    /**
     * Same flow as get, but sends params in the POST body to the built URL.
     */
    public static void post(final Context context, RequestParams params,
                            final String urlString, final SyncCallBackListener listener) {
        if(NetWorkUtils.isNetworkAvailable(context)){
            client.post(context,getAbsoluteUrl(urlString), params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onProgress(int bytesWritten, int totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    listener.onSyncCallBack(RESULTCODE.FAILURE,urlString,"服务器连接失败,请稍后");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject resultAllata = new JSONObject(responseString.toString());
                        int errcode = resultAllata.getInt("errcode");
                        String errdesc = resultAllata.getString("errdesc");
                        if(errcode == 0){
                            listener.onSyncCallBack(RESULTCODE.SUCCESS,urlString,responseString.toString());
                        }else{
                            ToastUtils.showShortToast(errdesc);
                            // Unlike get, a server error passes the full response text, so callers
                            // can read errcode and errdesc themselves.
                            listener.onSyncCallBack(RESULTCODE.ERROR,urlString,responseString.toString());
                        }
                    } catch (Exception e) {
                        // Same catch-all as in get: malformed bodies, missing keys and listener
                        // exceptions all report PARSEERROR.
                        listener.onSyncCallBack(RESULTCODE.PARSEERROR,urlString,"抱歉,数据解析失败,请稍后再试");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onRetry(int retryNo) {
                    LogUtil.e("请求"+getAbsoluteUrl(urlString)+"重连次数——"+retryNo);
                    super.onRetry(retryNo);
                }

                @Override
                public void onCancel() {
                    LogUtil.e("请求"+getAbsoluteUrl(urlString)+"取消");
                    super.onCancel();
                }
            });
        }else{
            // Offline handling matches get, and no request is sent.
            ToastUtils.showShortToast(R.string.net_break);
            listener.onSyncCallBack(RESULTCODE.NONET,urlString,"您的网络已网络断开");
        }
    }

}
