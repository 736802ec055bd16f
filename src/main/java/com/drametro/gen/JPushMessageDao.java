/*
 * Maps JPushMessage objects to rows of the JPUSH_MESSAGE table for greenDAO. Properties gives each
 * column an ordinal that must match three things: the column order in createTable, the bind index
 * (ordinal + 1) and the cursor index (offset + ordinal). On insert or update, greenDAO calls
 * bindValues, and after an insert updateKeyAfterInsert writes the new row id back into the entity.
 * On a query, greenDAO calls readKey and readEntity. Dates are stored as epoch milliseconds and
 * Booleans as 0 or 1, and a null field stays NULL in both directions.
 */
package com.drametro.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.drametro.qppbox.bean.JPushMessage;

/** 
 * DAO for table "JPUSH_MESSAGE".
 * Written by hand in the form greenDAO 3.2.2 generates (the generator is not run in this build).
*/
public class JPushMessageDao extends AbstractDao<JPushMessage, Long> {

    public static final String TABLENAME = "JPUSH_MESSAGE";

    /**
     * Properties of entity JPushMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to _id, which as INTEGER PRIMARY KEY is
         * SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Notification_id = new Property(1, Integer.class, "notification_id", false, "NOTIFICATION_ID");
        public final static Property Order_id = new Property(2, String.class, "order_id", false, "ORDER_ID");
        public final static Property Creat_time = new Property(3, String.class, "creat_time", false, "CREAT_TIME");
        /**
         * Stored in the INTEGER column TIMES as Date.getTime() milliseconds; for example, a Date
         * 1000 ms after the epoch is stored as 1000 and read back as the same Date.
         */
        public final static Property Times = new Property(4, java.util.Date.class, "times", false, "TIMES");
        public final static Property Dis = new Property(5, String.class, "dis", false, "DIS");
        public final static Property Goods_type = new Property(6, String.class, "goods_type", false, "GOODS_TYPE");
        public final static Property Extras = new Property(7, String.class, "extras", false, "EXTRAS");
        public final static Property Extras_type = new Property(8, String.class, "extras_type", false, "EXTRAS_TYPE");
        /**
         * Stored as INTEGER 1 or 0; on reading, any non-zero value becomes true.
         */
        public final static Property Is_check = new Property(9, Boolean.class, "is_check", false, "IS_CHECK");
    }


    public JPushMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run against a database that already has the table without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTIFICATION_ID\" INTEGER," + // 1: notification_id
                "\"ORDER_ID\" TEXT," + // 2: order_id
                "\"CREAT_TIME\" TEXT," + // 3: creat_time
                "\"TIMES\" INTEGER," + // 4: times
                "\"DIS\" TEXT," + // 5: dis
                "\"GOODS_TYPE\" TEXT," + // 6: goods_type
                "\"EXTRAS\" TEXT," + // 7: extras
                "\"EXTRAS_TYPE\" TEXT," + // 8: extras_type
                "\"IS_CHECK\" INTEGER);"); // 9: is_check
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JPUSH_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JPushMessage entity) {
        // Clears earlier values because null fields are skipped rather than bound; without this, a
        // reused statement would keep the previous entity's value for any field that is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, that is NULL, so on insert SQLite assigns the next
        // AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindLong(2, notification_id);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(3, order_id);
        }
 
        String creat_time = entity.getCreat_time();
        if (creat_time != null) {
            stmt.bindString(4, creat_time);
        }
 
        java.util.Date times = entity.getTimes();
        if (times != null) {
            stmt.bindLong(5, times.getTime());
        }
 
        String dis = entity.getDis();
        if (dis != null) {
            stmt.bindString(6, dis);
        }
 
        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(7, goods_type);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(8, extras);
        }
 
        String extras_type = entity.getExtras_type();
        if (extras_type != null) {
            stmt.bindString(9, extras_type);
        }
 
        Boolean is_check = entity.getIs_check();
        if (is_check != null) {
            // true binds 1 and false binds 0; null leaves the column NULL, which readEntity turns
            // back into null rather than false.
            stmt.bindLong(10, is_check ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JPushMessage entity) {
        // Same bindings as the DatabaseStatement version but for a raw SQLiteStatement; the two
        // methods must stay in step with each other and with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindLong(2, notification_id);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(3, order_id);
        }
 
        String creat_time = entity.getCreat_time();
        if (creat_time != null) {
            stmt.bindString(4, creat_time);
        }
 
        java.util.Date times = entity.getTimes();
        if (times != null) {
            stmt.bindLong(5, times.getTime());
        }
 
        String dis = entity.getDis();
        if (dis != null) {
            stmt.bindString(6, dis);
        }
 
        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(7, goods_type);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(8, extras);
        }
 
        String extras_type = entity.getExtras_type();
        if (extras_type != null) {
            stmt.bindString(9, extras_type);
        }
 
        Boolean is_check = entity.getIs_check();
        if (is_check != null) {
            stmt.bindLong(10, is_check ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so table column 0 is read
        // at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JPushMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow the column ordinals in constructor order; each column is tested with
        // isNull first, so a NULL column becomes null instead of a number.
        JPushMessage entity = new JPushMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // notification_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // order_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creat_time
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // times
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dis
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goods_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extras
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extras_type
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // is_check
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JPushMessage entity, int offset) {
        // Fills an existing entity in place using the same column mapping as the constructor form;
        // NULL columns set the field to null, overwriting any old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotification_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrder_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreat_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimes(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setDis(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtras(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtras_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_check(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JPushMessage entity, long rowId) {
        // rowId is the id SQLite gave the new row; because _id is the row id, this is the primary
        // key, and storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JPushMessage entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JPushMessage entity) {
        // Unlike getKey, this calls getId directly, so entity must not be null; an entity whose id
        // is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run UPDATE statements for this entity.
        return true;
    }
    
}
