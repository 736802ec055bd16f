/*
 * Lazily creates one shared instance and uses it to post a notification under a fixed id, so each
 * new call replaces the last one. The tap target depends on the message type and on whether the
 * app is in the foreground. getInstance must run with a Context before createSimpleMsgNotify,
 * because it caches the NotificationManager.
 */
package com.drametro.itravel.im3.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EasyUtils;
import com.drametro.itravel.im3.EM3Application;
import com.drametro.qppbox.MenuActivity;
import com.drametro.qppbox.R;
import com.drametro.qppbox.ui.DynamicDetailActivity;

public class NotificationHandler {
	private static NotificationManager mNotificationManager;
	private static NotificationHandler nHandler;
	/**
	 * One id for every notification, so at most one from this class is shown at a time.
	 */
	public final static int NOTIFY_ID = 0;

	private NotificationHandler() {

	}

	/**
	 * Only the first call reads the NotificationManager, from the application context; later calls
	 * ignore their context argument.
	 */
	public static NotificationHandler getInstance(Context context) {
		if (nHandler == null) {
			nHandler = new NotificationHandler();
			mNotificationManager = (NotificationManager) context
					.getApplicationContext().getSystemService(
							Context.NOTIFICATION_SERVICE);
		}
		return nHandler;
	}

	public void createSimpleMsgNotify(Context context, String msg_id,String type,
			String title, String content) {
		CharSequence contentTitle = title;
		CharSequence tickerText = content;
		// 定义消息通知
		Notification notification = new Notification(R.drawable.app_label,
				tickerText, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_VIBRATE;// 使用默认的震动
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后自动取消
		notification.contentView = null;
		Intent intent = new Intent();

		//判断前台还是后台
		if(EasyUtils.isAppRunningForeground(context)){
			// In the foreground only type "动态" gets a target, the dynamic detail screen with
			// msg_id; other types leave the intent with no class set.
			if("动态".equals(type)){
				intent.setClass(context,DynamicDetailActivity.class);
				intent.putExtra("app_dynamic_id",msg_id);
			}
		}else{
			if("动态".equals(type)){
				intent.setClass(context,DynamicDetailActivity.class);
				intent.putExtra("app_dynamic_id",msg_id);
				// CLEAR_TOP removes activities above an existing instance of the target, so
				// opening from the background does not pile up screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}else{
				intent.setClass(context, MenuActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// with this call's intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification noti = new Notification.Builder(EM3Application.getInstance())
				.setContentTitle(contentTitle)
				.setContentText(tickerText)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.app_label)
				.setContentIntent(contentIntent).build();

		mNotificationManager.notify(NOTIFY_ID, noti);
	}

}
