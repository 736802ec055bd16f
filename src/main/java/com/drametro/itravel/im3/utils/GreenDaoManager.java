/*
 * A lazily created singleton that opens the push-message database once in init and then hands out
 * DaoSessions. init must run before getNewSession, because until then mDaoMaster is null.
 */
package com.drametro.itravel.im3.utils;

import android.content.Context;

import com.drametro.gen.DaoMaster;
import com.drametro.gen.DaoSession;

/**
 * greenDAO 数据库（推送消息表）的入口。EM3Application 启动时调用 init 打开数据库。
 */
public class GreenDaoManager {
    private static final String DB_NAME = "qppbox_push.db";
    private static GreenDaoManager mInstance;
    private DaoMaster mDaoMaster;

    private GreenDaoManager() {
    }

    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        // Uses the application context so the helper does not hold an activity; getWritableDb
        // opens or creates the database file right away.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        mDaoMaster = new DaoMaster(helper.getWritableDb());
    }

    /**
     * 每次返回一个新会话，各会话的实体缓存互不影响。
     */
    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }
}
