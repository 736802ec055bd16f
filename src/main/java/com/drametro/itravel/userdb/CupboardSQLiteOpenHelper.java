/*
 * SQLite helper whose schema comes entirely from cupboard's registry; no SQL is written here.
 */
package com.drametro.itravel.userdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * 指令消息库：CmdLoaclMessage 登记到 cupboard，建表和升级由 cupboard 按登记的实体完成。
 */
public class CupboardSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "cmd_message.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases already created at a lower
     * version.
     */
    private static final int DATABASE_VERSION = 1;

    static {
        // Runs at class load, before any instance exists, so CmdLoaclMessage is registered by the
        // time onCreate or onUpgrade asks cupboard for tables.
        cupboard().register(CmdLoaclMessage.class);
    }

    public CupboardSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        cupboard().withDatabase(db).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        cupboard().withDatabase(db).upgradeTables();
    }
}
