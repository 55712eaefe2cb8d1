/*
 * Holds the two DAOs, for the log table and the cart table, on one open database. Each DAO gets
 * its own copy of the DaoConfig from the map, with an identity scope of the requested type. Each
 * DAO is registered by entity class, so session-wide operations can find it.
 */
package com.torlelor.mycommunity.sql.dao;

import com.torlelor.mycommunity.sql.bean.LogBean;
import com.torlelor.mycommunity.sql.bean.ShopCartBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the app's database: the request log and the shopping cart.
 */
public class SqlDaoSession extends AbstractDaoSession {

    private final LogBeanDao logBeanDao;
    private final ShopCartBeanDao shopCartBeanDao;

    public SqlDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here out of the shared config in the map. The
        // map must hold both DAO classes, or get returns null.
        DaoConfig logBeanDaoConfig = daoConfigMap.get(LogBeanDao.class).clone();
        logBeanDaoConfig.initIdentityScope(type);
        DaoConfig shopCartBeanDaoConfig = daoConfigMap.get(ShopCartBeanDao.class).clone();
        shopCartBeanDaoConfig.initIdentityScope(type);

        logBeanDao = new LogBeanDao(logBeanDaoConfig, this);
        shopCartBeanDao = new ShopCartBeanDao(shopCartBeanDaoConfig, this);

        // Registration by entity class lets the session's generic entity calls reach the matching
        // DAO.
        registerDao(LogBean.class, logBeanDao);
        registerDao(ShopCartBean.class, shopCartBeanDao);
    }

    public LogBeanDao getLogBeanDao() {
        return logBeanDao;
    }

    public ShopCartBeanDao getShopCartBeanDao() {
        return shopCartBeanDao;
    }
}
