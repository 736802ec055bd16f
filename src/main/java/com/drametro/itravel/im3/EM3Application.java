/*
 * Keeps itself in a static field and, when the process starts, initializes in order the chat
 * helper, the greenDAO manager and the command-message database. getInstance returns null until
 * onCreate has run.
 */
package com.drametro.itravel.im3;

import android.app.Application;

import com.drametro.itravel.im3.utils.GreenDaoManager;
import com.drametro.itravel.userdb.CmdMsgHelper;

/**
 * 应用入口：初始化聊天（EMHelper 与 IM 客户端）、推送消息库（greenDAO）和指令消息库（cupboard）。
 */
public class EM3Application extends Application {
    private static EM3Application instance;

    public static EM3Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // EMHelper.init casts its context to Application to register lifecycle callbacks, so it
        // has to be called from here.
        EMHelper.getInstance().init(this);
        GreenDaoManager.getInstance().init(this);
        CmdMsgHelper.getInstance().initDbhelper(this);
    }
}
