/*
 * Opens or creates the app's single SQLite file and builds the SqlDaoSession on it. On first
 * creation both tables are made. Each DAO class gets a DaoConfig bound to the open database, and
 * the session gets a session-wide identity scope.
 */
package com.torlelor.mycommunity.sql.manager;

import android.app.Application;

import com.torlelor.mycommunity.sql.dao.LogBeanDao;
import com.torlelor.mycommunity.sql.dao.ShopCartBeanDao;
import com.torlelor.mycommunity.sql.dao.SqlDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's database and hands out its session.
 */
public class DaoManager {
    private static final String DB_NAME = "mycommunity.db";
    private static final int SCHEMA_VERSION = 1;

    public static SqlDaoSession init(Application application) {
        // onCreate runs only when the file does not exist yet, so both tables are created once, at
        // schema version 1.
        Database db = new DatabaseOpenHelper(application, DB_NAME, SCHEMA_VERSION) {
            @Override
            public void onCreate(Database db) {
                LogBeanDao.createTable(db, false);
                ShopCartBeanDao.createTable(db, false);
            }
        }.getWritableDb();
        // The keys must be exactly the DAO classes that SqlDaoSession looks up.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(LogBeanDao.class, new DaoConfig(db, LogBeanDao.class));
        daoConfigMap.put(ShopCartBeanDao.class, new DaoConfig(db, ShopCartBeanDao.class));
        // With the Session scope, a row loaded twice through this session returns the same cached
        // object.
        return new SqlDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
}
