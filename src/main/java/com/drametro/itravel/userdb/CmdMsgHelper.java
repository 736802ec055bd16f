/*
 * Stores command message records in a SQLite database through Cupboard, as one shared instance.
 * Each save, query and delete is limited to the user id read from the "userLogin" preferences.
 * initDbhelper must run once before any other method, since until then sqlDb and mSpUtil are null
 * and every call would throw. saveCmdMessage fills in the time, the unread flag and the user id.
 * The list methods and getLastCmdMsg read back only the current user's rows.
 */
package com.drametro.itravel.userdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.utils.TimeMangerUtil;

import java.util.List;

import nl.qbusict.cupboard.CupboardFactory;

/**
 * description:操作指令消息记录表<br>
 */
public class CmdMsgHelper {

    private static CmdMsgHelper instance = null;
    private CupboardSQLiteOpenHelper dbHelper;
    private SQLiteDatabase sqlDb;
    private SharePreferenceUtil mSpUtil;

    /**
     * Lazy creation under the class lock; initDbhelper itself is not synchronized.
     */
    public static synchronized CmdMsgHelper getInstance() {
        if (instance == null) {
            instance = new CmdMsgHelper();
        }
        return instance;
    }

    public void initDbhelper(Context context) {
        // Later calls do nothing, so the first context's application context is the one used for
        // the database and the preferences.
        if (sqlDb == null) {
            // set up the database
            dbHelper = new CupboardSQLiteOpenHelper(context.getApplicationContext());
            sqlDb = dbHelper.getWritableDatabase();
            mSpUtil = new SharePreferenceUtil(context.getApplicationContext(), "userLogin");
        }
    }

    /**
     * 保存一条新的系统消息记录
     *
     * @return 成功返回0，失败返回-1
     */
    public long saveCmdMessage(CmdLoaclMessage cmdLoaclMessage) {
        long result = 0;
        try {
            // time, isCkeck and user_id are overwritten here, so any values the caller set in them
            // are discarded.
            cmdLoaclMessage.time = TimeMangerUtil.getStanrdTime();
            cmdLoaclMessage.isCkeck = false;
            cmdLoaclMessage.user_id = mSpUtil.getUserId();
            // Cupboard's put inserts a new row when _id is null and updates the row with that _id
            // otherwise; any failure is logged and turned into -1.
            CupboardFactory.cupboard().withDatabase(sqlDb).put(cmdLoaclMessage);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * 获取最后一条消息
     */
    public CmdLoaclMessage getLastCmdMsg() {
        List<CmdLoaclMessage> list = listAllCmdMessages();
        if (list != null && list.size() > 0) {
            // The last element of the query result, which has no ORDER BY clause.
            return list.get(list.size() - 1);
        }
        // Returns an empty record, not null, when the user has no messages, so callers get null
        // fields rather than a null reference.
        return new CmdLoaclMessage();
    }


    /**
     * 获取所有
     */
    public List<CmdLoaclMessage> listAllCmdMessages() {
        List<CmdLoaclMessage> list = CupboardFactory.cupboard().withDatabase(sqlDb).query(CmdLoaclMessage.class)
                .withSelection("user_id=?", mSpUtil.getUserId())
                .list();
        return list;
    }

    /**
     * 根据 用户id和短消息识别码 获取所有的
     */
    public List<CmdLoaclMessage> listCmdMessagesByType(String type) {
        List<CmdLoaclMessage> list = CupboardFactory.cupboard().withDatabase(sqlDb).query(CmdLoaclMessage.class)
                .withSelection("user_id=? and type=?", mSpUtil.getUserId(), type)
                .list();
        return list;
    }

    /**
     * 清空所有命令类消息
     *
     * @return 成功返回0，失败返回-1
     */
    public int clearCmdMsgs() {
        int result = 0;
        try {
            // Deletes only the current user's rows; other users' messages stay.
            CupboardFactory.cupboard().withDatabase(sqlDb).delete(CmdLoaclMessage.class, "user_id=?", mSpUtil.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }
}
