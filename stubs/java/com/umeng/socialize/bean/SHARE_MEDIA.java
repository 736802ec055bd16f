/* Stand-in for the Umeng social SDK's SHARE_MEDIA: the platforms the app shares to or signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Three platforms only; Umeng's enum has many more.
     */
    WEIXIN, QQ, SINA
}
