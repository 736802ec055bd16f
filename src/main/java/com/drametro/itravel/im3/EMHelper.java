/*
 * Process-wide singleton around the IM client. init runs once at startup: it starts the client,
 * installs one message listener and tracks the foreground activity through lifecycle callbacks.
 * Chat messages become local notifications only while the app is in the background; command
 * messages are always saved through CmdMsgHelper and then notified. Contact sync, logout and the
 * user-info request run asynchronously and report back through callbacks, sync listeners or an
 * EventBus event. The shared lists and flags are guarded by the instance lock.
 */
package com.drametro.itravel.im3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.LogUtil;
import com.hyphenate.util.EasyUtils;
import com.loopj.android.http.RequestParams;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.NetWorkApi;
import com.drametro.itravel.im3.utils.NotificationHandler;
import com.drametro.itravel.userdb.CmdLoaclMessage;
import com.drametro.itravel.userdb.CmdMsgHelper;
import com.drametro.qppbox.event.HXMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天的全局帮助类：初始化 IM 客户端，登录状态、退出、当前用户资料、联系人同步，
 * 进入聊天前取对方资料（取完把 HXMessageEvent 交给发起的页面，它收到后打开 ChatActivity），
 * 以及收到的消息：后台时的聊天消息发本地通知，指令消息存入指令消息库并发本地通知。
 */
public class EMHelper {

    /**
     * 联系人同步完成的回调。
     */
    public interface DataSyncListener {
        /**
         * asyncFetchContactsFromServer always passes true.
         */
        void onSyncComplete(boolean success);
    }

    private static EMHelper instance;

    /**
     * Application context set by init; every method that uses it needs init to have run first.
     */
    private Context appContext;
    private String username;
    private final UserProfileManager userProManager = new UserProfileManager();
    /**
     * Ids of one-to-one chat partners; each sync replaces the whole list, and logout empties it.
     */
    private final List<String> contactList = new ArrayList<>();
    /**
     * Called on the sync thread, not the main thread, after each contact fetch.
     */
    private final List<DataSyncListener> syncContactsListeners = new ArrayList<>();
    private boolean isGroupAndContactListenerRegisted;
    /** 当前在前台的页面。 */
    private Activity resumedActivity;

    private EMHelper() {
    }

    public static synchronized EMHelper getInstance() {
        if (instance == null) {
            instance = new EMHelper();
        }
        return instance;
    }

    /**
     * 由 EM3Application 调用一次。
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext);
        // Added once per init call; calling init a second time would add another listener and
        // duplicate every notification.
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // While any activity of the app is in the foreground, chat messages produce no
                // notification here.
                if (EasyUtils.isAppRunningForeground(appContext)) {
                    return;
                }
                for (EMMessage message : messages) {
                    // Uses the nickname cached by getUserInfo and falls back to the sender id when
                    // none is known; bodies that are not text show a fixed generic line.
                    String nick = userProManager.getContactNick(message.getFrom());
                    NotificationHandler.getInstance(appContext).createSimpleMsgNotify(appContext, message.getFrom(), "聊天",
                            TextUtils.isEmpty(nick) ? message.getFrom() : nick,
                            message.getBody() instanceof EMTextMessageBody
                                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "收到一条新消息");
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    CmdLoaclMessage cmd = new CmdLoaclMessage();
                    // Missing attributes default to "", so the saved record never holds null in
                    // these fields.
                    cmd.msgId = message.getStringAttribute("msg_id", "");
                    cmd.titile = message.getStringAttribute("title", "");
                    cmd.content = message.getStringAttribute("content", "");
                    cmd.type = message.getStringAttribute("type", "");
                    // The body is cast without a check, which relies on this callback delivering
                    // only command messages.
                    cmd.action = ((EMCmdMessageBody) message.getBody()).action();
                    CmdMsgHelper.getInstance().saveCmdMessage(cmd);
                    NotificationHandler.getInstance(appContext).createSimpleMsgNotify(appContext, cmd.msgId, cmd.type,
                            cmd.titile, cmd.content);
                }
            }
        });
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Holds the foreground activity, or null between one activity's pause and the next
                // resume.
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The comparison stops a late pause of an older activity from clearing a newer one
                // that has already resumed.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 上次登录的聊天账号还在（重启后仍保持）。
     */
    public boolean isLoggedIn() {
        // Reads the client's stored login state, so it can be true right after a process restart
        // without a new login.
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 退出聊天账号，成功后清掉本地的用户资料和联系人。
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local data is cleared only on success; on error nothing is reset. callback must
                // be non-null, since every path calls it.
                reset();
                callback.onSuccess();
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }
        });
    }

    public synchronized void setCurrentUserName(String username) {
        this.username = username;
    }

    /**
     * 本进程内的 IM 不会从服务端推送群组或联系人变化（所有变化都由本客户端自己发起），
     * 所以这里没有可订阅的事件，只记下已注册（退出时清除）。
     */
    public synchronized void registerGroupAndContactListener() {
        isGroupAndContactListenerRegisted = true;
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    /**
     * 在后台线程里取联系人：当前用户有单聊会话的对方。完成后通知同步监听和 callback（可为 null）。
     */
    public void asyncFetchContactsFromServer(final EMCallBack callback) {
        // Each call starts its own thread; overlapping calls each replace contactList, in whatever
        // order they finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Collected from conversations held locally, keeping only the Chat type; for
                // example, conversations u1 (Chat) and g1 (group) give [u1].
                List<String> contacts = new ArrayList<>();
                for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                    if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                        contacts.add(conversation.conversationId());
                    }
                }
                List<DataSyncListener> listeners;
                // The list swap and the listener snapshot happen under the instance lock, so a
                // concurrent add or remove cannot change the lists mid-copy; the listeners are
                // then called outside the lock.
                synchronized (EMHelper.this) {
                    contactList.clear();
                    contactList.addAll(contacts);
                    listeners = new ArrayList<>(syncContactsListeners);
                }
                for (DataSyncListener listener : listeners) {
                    listener.onSyncComplete(true);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }

    public synchronized void addSyncContactListener(DataSyncListener listener) {
        // Duplicates are ignored, so a listener added twice is still notified once per sync.
        if (!syncContactsListeners.contains(listener)) {
            syncContactsListeners.add(listener);
        }
    }

    public synchronized void removeSyncContactListener(DataSyncListener listener) {
        syncContactsListeners.remove(listener);
    }

    /**
     * 取聊天对象的资料（昵称）存入 UserProfileManager，然后把 HXMessageEvent 只交给发起的页面（点“联系”时在前台的那个）：
     * 返回栈里的其它详情页也订阅着它，各自都会再开一个聊天。发起的页面已关闭（不再订阅）时不打开聊天。
     * 资料只用于显示，所以取不到时也照样发出事件，聊天照常打开。
     */
    public void getUserInfo(final String imId) {
        // Captured before the request, so the event goes to the page that was in front when the
        // chat was asked for, even if another page is in front when the reply arrives.
        final Activity asker = resumedActivity;
        RequestParams params = new RequestParams();
        params.put("im_id", imId);
        MyAsyncHttp.post(appContext, params, NetWorkApi.HX_USER_INFO, new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode, String request, String result) {
                if (resultCode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    try {
                        // Expects {"data":[{"im_id":..., "nick_name":...}]}; a missing data array
                        // leaves the nickname cache unchanged, and parse errors are only logged.
                        JSONArray users = JSON.parseObject(result).getJSONArray("data");
                        if (users != null) {
                            for (int i = 0; i < users.size(); i++) {
                                JSONObject user = users.getJSONObject(i);
                                userProManager.setContactNick(user.getString("im_id"), user.getString("nick_name"));
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("聊天对象资料解析失败：" + e);
                    }
                }
                // Being registered on the default bus shows the asker is still subscribed, meaning
                // it has not been closed.
                if (asker != null && EventBus.getDefault().isRegistered(asker)) {
                    // A new bus with only the asker registered delivers the event to that page
                    // alone, whereas posting on the default bus would reach every subscribed page;
                    // unregistering afterwards leaves the temporary bus empty.
                    EventBus askerOnly = EventBus.builder().build();
                    askerOnly.register(asker);
                    askerOnly.post(new HXMessageEvent());
                    askerOnly.unregister(asker);
                }
            }
        });
    }

    /**
     * Called after a successful logout; it clears the user name, contacts, the listener flag and
     * cached profiles, but keeps the registered sync listeners.
     */
    private synchronized void reset() {
        username = null;
        contactList.clear();
        isGroupAndContactListenerRegisted = false;
        userProManager.reset();
    }
}
