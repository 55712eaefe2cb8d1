/*
 * Runs the app's DAOs against the database that DaoManager.init opens on Robolectric's
 * application. The cart test inserts rows, replaces one by its ids key, queries by user and
 * product, updates a row and deletes rows. The log test inserts dated rows and reads them back by
 * a time window. Both tests call init first and take their DAO from the session it returns.
 */
package com.torlelor.mycommunity.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torlelor.mycommunity.sql.bean.LogBean;
import com.torlelor.mycommunity.sql.bean.ShopCartBean;
import com.torlelor.mycommunity.sql.dao.LogBeanDao;
import com.torlelor.mycommunity.sql.dao.ShopCartBeanDao;
import com.torlelor.mycommunity.sql.dao.SqlDaoSession;
import com.torlelor.mycommunity.sql.manager.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    /**
     * The price is always "2.50" and the inventory always 9, so rows differ only in ids, user,
     * product and quantity; the purchase limit is never set, which is why the first test reads it
     * back as null.
     */
    private ShopCartBean cartRow(String ids, String userId, String productId, int quantity) {
        ShopCartBean bean = new ShopCartBean();
        bean.setIds(ids);
        bean.setUser_id(userId);
        bean.setProduct_id(productId);
        bean.setPrice("2.50");
        bean.setQuantity(quantity);
        bean.setInventory(9);
        return bean;
    }

    @Test
    public void cartRowsAreStoredQueriedPerUserUpdatedAndDeleted() {
        SqlDaoSession session = DaoManager.init(RuntimeEnvironment.getApplication());
        ShopCartBeanDao dao = session.getShopCartBeanDao();
        // Both users hold product p1, so the query below must filter on the user as well as the
        // product to get a single row.
        dao.insertOrReplace(cartRow("a", "u1", "p1", 1));
        dao.insertOrReplace(cartRow("b", "u2", "p1", 4));

        // the same ids replaces the row instead of adding one (RecommendFragment relies on it)
        dao.insertOrReplace(cartRow("a", "u1", "p1", 3));
        // Only row "a" matches u1 and p1, and after the replace it holds quantity 3; a second row
        // with quantity 1 would make the size 2.
        List<ShopCartBean> mine = dao.queryBuilder()
                .where(ShopCartBeanDao.Properties.userId.eq("u1"), ShopCartBeanDao.Properties.productId.eq("p1"))
                .build().list();
        assertEquals(1, mine.size());
        assertEquals(3, mine.get(0).getQuantity());
        assertEquals("2.50", mine.get(0).getPrice());
        assertEquals(null, mine.get(0).getPurchase_limit());

        ShopCartBean row = dao.queryBuilder().where(ShopCartBeanDao.Properties.ids.eq("b")).build().unique();
        row.setQuantity(5);
        dao.update(row);
        // After the detach, the check below reads quantity 5 back through a fresh query rather
        // than relying on the row object that was changed in memory.
        dao.detachAll();
        assertEquals(5, dao.queryBuilder().where(ShopCartBeanDao.Properties.ids.eq("b")).build().unique().getQuantity());

        // Deleting "b" leaves only "a" of the two distinct ids, hence a size of 1.
        dao.delete(row);
        assertEquals(1, dao.loadAll().size());
        dao.deleteAll();
        assertTrue(dao.loadAll().isEmpty());
    }

    @Test
    public void logRowsGetKeysAndAreFoundByTimeRange() {
        LogBeanDao dao = DaoManager.init(RuntimeEnvironment.getApplication()).getLogBeanDao();
        // The three times are a day apart, all at 10:00, in a fixed-width year-month-day form.
        for (String time : new String[]{"2019-01-01 10:00:00", "2019-01-02 10:00:00", "2019-01-03 10:00:00"}) {
            LogBean bean = new LogBean();
            bean.setId("id-" + time);
            bean.setTime(time);
            bean.setMParams("params");
            dao.insert(bean);
            // Only the string id is set by hand; the insert itself must fill in getId_.
            assertNotNull(bean.getId_());
        }
        // With fixed-width times, comparing them as strings keeps them in calendar order, so the
        // window from 02 00:00:00 to 03 23:59:59 holds the second and third rows: 2.
        List<LogBean> inRange = dao.queryBuilder()
                .where(LogBeanDao.Properties.time.ge("2019-01-02 00:00:00"), LogBeanDao.Properties.time.le("2019-01-03 23:59:59"))
                .list();
        assertEquals(2, inRange.size());
        assertEquals("params", inRange.get(0).getMParams());

        // Both of the first two rows loaded are deleted in one transaction; the check expects the
        // row inserted last to remain.
        dao.deleteInTx(dao.loadAll().subList(0, 2));
        assertEquals("2019-01-03 10:00:00", dao.loadAll().get(0).getTime());
    }
}
