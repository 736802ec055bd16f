/*
 * Sets up the greenDAO session for JPushMessage records. The constructor clones the shared
 * JPushMessageDao config, gives the copy an identity scope of the requested type, builds the DAO
 * on it and registers it under the entity class; clear empties that scope's cache.
 */
package com.drametro.gen;

import com.drametro.qppbox.bean.JPushMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jPushMessageDaoConfig;

    private final JPushMessageDao jPushMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for JPushMessageDao, or get returns null and this line throws
        // before any DAO exists.
        jPushMessageDaoConfig = daoConfigMap.get(JPushMessageDao.class).clone();
        jPushMessageDaoConfig.initIdentityScope(type);

        jPushMessageDao = new JPushMessageDao(jPushMessageDaoConfig, this);

        registerDao(JPushMessage.class, jPushMessageDao);
    }
    
    public void clear() {
        jPushMessageDaoConfig.clearIdentityScope();
    }

    public JPushMessageDao getJPushMessageDao() {
        return jPushMessageDao;
    }

}
