/*
 * Holds the signed-in user's nick and avatar plus a map from chat id to contact nick. Every access
 * is synchronized on the instance, so threads see whole values. Contact nicks are added only
 * through the package-private setContactNick, and reset wipes all of it.
 */
package com.drametro.itravel.im3;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天用户资料：当前用户的昵称和头像，以及取到过资料的聊天对象的昵称（按环信 id）。
 */
public class UserProfileManager {
    private String currentUserNick;
    private String currentUserAvatar;
    private final Map<String, String> contactNicks = new HashMap<>();

    public synchronized void setCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    public synchronized String getCurrentUserNick() {
        return currentUserNick;
    }

    public synchronized void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
    }

    synchronized void setContactNick(String imId, String nick) {
        contactNicks.put(imId, nick);
    }

    /**
     * 取到过资料的聊天对象的昵称，没有时返回 null。
     */
    public synchronized String getContactNick(String imId) {
        return contactNicks.get(imId);
    }

    synchronized void reset() {
        currentUserNick = null;
        currentUserAvatar = null;
        contactNicks.clear();
    }
}
