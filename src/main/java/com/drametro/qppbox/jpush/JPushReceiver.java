package com.drametro.qppbox.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.easeui.utils.LogUtil;
import com.drametro.gen.JPushMessageDao;
import com.drametro.itravel.application.ActivitiesStack;
import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.im3.utils.GreenDaoManager;
import com.drametro.qppbox.MenuActivity;
import com.drametro.qppbox.bean.JPushMessage;
import com.drametro.qppbox.event.JPushMessageEvent;
import com.drametro.qppbox.uui.FlushActivity;
import com.drametro.qppbox.uui.MyMessageActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//极光推送接收广播

    public class JPushReceiver extends BroadcastReceiver {
        private static final String TAG = "JIGUANG-Example";
        private SharePreferenceUtil mSPUtils;

        @Override
        public void onReceive(Context context, Intent intent) {
            mSPUtils = new SharePreferenceUtil(context, "userLogin");
            Bundle bundle = null;
            try {
                bundle = intent.getExtras();
                if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                    String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

                    mSPUtils.setJPId(regId);


                } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                    LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))

                {
                    LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                    int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    String content = bundle.getString("cn.jpush.android.ALERT");
                    String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                    String extras = bundle.getString("cn.jpush.android.EXTRA");

                    saveNotify(extras, content, notifactionId);
                    LogUtil.e("[notifactionId] : " + notifactionId + "  [content] : " + content
                            + "  [extras ] : " + extras + "  [title] : " + title);


                } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))

                {
                    LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                    String extras = bundle.getString("cn.jpush.android.EXTRA");
                    goToDetail(context, extras);


                } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction()))

                {
                    LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

                } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction()))

                {
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                } else

                {
                    LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                }
            } catch (Exception e) {

            }

        }


        private void goToDetail(Context context, String extras) {
            JSONObject jo = JSON.parseObject(extras);
            String id = jo.getString("order_id");
            String type = jo.getString("type");
            LogUtil.e("执行了goToDetail    type  " + type + "  id  " + id);
            int activitySize = ActivitiesStack.getInstance().getActivitySize();
            if (activitySize != 0) {
                Intent i2 = new Intent(MenuActivity.instance, MyMessageActivity.class);
                i2.putExtra("is_jpush",true);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MenuActivity.instance.startActivity(i2);

            } else {
                context.startActivity(new Intent(context, FlushActivity.class).putExtra("is_jpush", true)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        }

        /**
         * 保存通知信息
         */
        private void saveNotify(String extra, String content, int notifyId) {
            JSONObject jo = JSON.parseObject(extra);
            JPushMessage pm = new JPushMessage();
            pm.setCreat_time(jo.getString("creat_time"));
            pm.setDis(jo.getString("dis"));
            pm.setExtras(extra);
            pm.setGoods_type(jo.getString("type"));
            pm.setOrder_id(jo.getString("order_id"));
            pm.setNotification_id(notifyId);
            pm.setIs_check(false);
            pm.setExtras_type(mSPUtils.getUserId());
            LogUtil.e(mSPUtils.getUserId() + "   执行了  saveNotify " + pm.toString());
            LogUtil.e("执行了  saveNotify  " + jo.toString());
            JPushMessageDao mJPushMessageDao = GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();

            List<JPushMessage> userMessages = mJPushMessageDao.queryBuilder().where(JPushMessageDao.Properties.Extras_type.eq(mSPUtils.getUserId())).list();
            boolean hh = false;
            for (int i = 0; i < userMessages.size(); i++) {
                if (TextUtils.equals(userMessages.get(i).getCreat_time(), pm.getCreat_time())) {
                    hh = true;
                }
            }

            if (!hh) {
                mJPushMessageDao.insert(pm);
            }

            EventBus.getDefault().post(new JPushMessageEvent());
        }


    }
