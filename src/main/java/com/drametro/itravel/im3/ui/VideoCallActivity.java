package com.drametro.itravel.im3.ui;

/**
 * 视频通话页。目前只有闪屏页读它的类名（通话页在最上层时不打开主页），没有地方打开它。
 */
public class VideoCallActivity extends BaseActivity {
}
