/* Stand-in for the Hyphenate IM SDK's EMCallBack: the result callback of the in-process IM's login and logout. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
