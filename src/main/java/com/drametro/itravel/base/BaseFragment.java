/*
 * Base for fragments. It opens the "userLogin" preferences on attach and forwards loading-dialog
 * calls to the host activity. Each forwarder first checks that the host is a BaseActivity, so with
 * any other host, or when getActivity() is null after detaching, the call does nothing.
 */
package com.drametro.itravel.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.drametro.itravel.application.SharePreferenceUtil;

/**
 * 所有 Fragment 的基类：用户信息与加载框。
 */
public class BaseFragment extends Fragment {
    protected SharePreferenceUtil mSpUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach because a Context is needed, so mSpUtil is null until the fragment is
        // first attached.
        mSpUtil = new SharePreferenceUtil(context, "userLogin");
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public void showSweetProgress(String msg, boolean cancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSweetProgress(msg, cancelable);
        }
    }

    public void hidingSVloading() {
        hideLoading();
    }
}
