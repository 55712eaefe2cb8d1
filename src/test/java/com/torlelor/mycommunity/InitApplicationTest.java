/*
 * Checks under Robolectric that application startup leaves the static accessors pointing at the
 * running application and its context, and that getGlobalWXAPI is non-null. It also checks that
 * the IM layer was started with that same context and that the database session works.
 */
package com.torlelor.mycommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.torlelor.mycommunity.sql.bean.LogBean;
import com.torlelor.mycommunity.sql.dao.LogBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitApplicationTest {

    @Test
    public void onCreateLeavesTheHandlesTheAppReads() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, InitApplication.getApplication());
        assertSame(app.getApplicationContext(), InitApplication.getContext());
        assertNotNull(InitApplication.getGlobalWXAPI());
        // the IM was started with the application (ImageLoader reads its context from there)
        assertSame(app.getApplicationContext(), JMRTCInternalUse.getApplicationContext());

        // A round trip through the DAO shows the database session is open: insert sets the id on
        // the bean, and loading by that id returns the stored time string.
        LogBeanDao dao = InitApplication.getDaoInstant().getLogBeanDao();
        LogBean bean = new LogBean();
        bean.setTime("2019-01-01 10:00:00");
        dao.insert(bean);
        assertEquals("2019-01-01 10:00:00", dao.load(bean.getId_()).getTime());
    }
}
