/* Stand-in for the Hyphenate IM SDK's EMClient: an in-process IM. Login and logout always
 * complete for a non-empty user name; the logged-in user is kept in SharedPreferences so it
 * survives a restart, while conversations and groups live in memory (cleared by init, as a new
 * process would start empty). Callbacks run on the calling thread. */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final String PREFS_NAME = "hyphenate_stand_in";
    private static final String KEY_CURRENT_USER = "current_user";
    /** Error code reported for an empty user name. */
    private static final int INVALID_USER_NAME = 101;

    private static EMClient instance;

    private Context context;
    private String currentUser;
    private EMChatManager chatManager = new EMChatManager(this);
    private EMGroupManager groupManager = new EMGroupManager(this);

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Starts the IM for this process: empty conversations and groups, and the user who was
     * logged in when the app last ran.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        chatManager = new EMChatManager(this);
        groupManager = new EMGroupManager(this);
        currentUser = prefs().getString(KEY_CURRENT_USER, null);
    }

    public void login(String username, String password, EMCallBack callback) {
        // The password is ignored, and any non-empty name succeeds at once on the calling thread,
        // while the SDK checks both with its server and calls back from its own thread.
        if (TextUtils.isEmpty(username)) {
            callback.onError(INVALID_USER_NAME, "用户名不能为空");
            return;
        }
        synchronized (this) {
            currentUser = username;
            prefs().edit().putString(KEY_CURRENT_USER, username).apply();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored.
        synchronized (this) {
            currentUser = null;
            prefs().edit().remove(KEY_CURRENT_USER).apply();
        }
        chatManager().unloadConversations();
        groupManager().unloadGroups();
        callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public Context getContext() {
        return context;
    }

    public synchronized EMChatManager chatManager() {
        return chatManager;
    }

    public synchronized EMGroupManager groupManager() {
        return groupManager;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
