/* Stand-in for the Umeng social SDK's UMShareAPI: a sign-in stand-in. No platform app is opened:
   getPlatformInfo reports one fixed test identity for the platform asked (onStart, then onComplete
   with the profile keys the app reads), on the calling thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String id = "test-" + platform.name().toLowerCase(Locale.US);
        Map<String, String> data = new HashMap<>();
        data.put("uid", id + "-uid");
        data.put("openid", id + "-openid");
        data.put("unionid", id + "-unionid");
        data.put("access_token", id + "-access-token");
        data.put("refresh_token", id + "-refresh-token");
        data.put("expires_in", "7200");
        data.put("name", "测试用户");
        data.put("gender", "男");
        data.put("iconurl", "");
        // Action 2: get the user's profile.
        listener.onComplete(platform, 2, data);
    }

    /** No platform screen is ever opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
