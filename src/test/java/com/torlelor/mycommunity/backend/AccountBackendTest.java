/*
 * Drives the login flow through the app's LoginPresenter against the test backend, which
 * TestBackend provides before the class runs and stops after it. The anonymous LoginInfoView
 * records every outcome in delivered. Each test attaches the presenter to that view with
 * JobScreens.start and fires a login. It then asks next for the delivered item of the expected
 * type and asserts on it.
 */
package com.torlelor.mycommunity.backend;

import static com.torlelor.mycommunity.jobs.JobScreens.start;
import static org.junit.Assert.assertEquals;

import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.LoginInfoResult;
import com.torlelor.mycommunity.jobs.JobScreens;
import com.torlelor.mycommunity.presenter.LoginPresenter;
import com.torlelor.mycommunity.stub.backend.BackendServer;
import com.torlelor.mycommunity.view.LoginInfoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The account rules through the app's own presenters and ApiClient against the backend stand-in: a refused
 * login delivers the server's message, and the client signs with the key the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBackendTest {
    private static final String TAG = "AccountBackendTest";
    private static BackendServer backend;

    /** What the views were handed, in order: result beans, or the error text. */
    private final List<Object> delivered = new ArrayList<>();

    /**
     * Result beans and error text go into delivered in the order they arrive. The progress
     * callbacks do nothing, so the list holds only outcomes.
     */
    private final LoginInfoView loginView = new LoginInfoView() {
        public void getVerificationCode(CommonResult result) { delivered.add(result); }
        public void getResult(LoginInfoResult result) { delivered.add(result); }
        public void showError(String msg) { delivered.add(msg); }
        public void showProgress() { }
        public void dismissProgress() { }
    };

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = TestBackend.get();
    }

    @AfterClass
    public static void stopBackend() {
        TestBackend.stop();
    }

    @Test
    public void loginWithAWrongPasswordDeliversTheServersMessage() {
        start(new LoginPresenter(), loginView).login("13800000001", "654321", TAG);

        LoginInfoResult result = next(LoginInfoResult.class);
        assertEquals(0, result.status);
        // The expected text is the message the backend sent with status 0, carried through to the
        // view unchanged.
        assertEquals("用户名或密码错误", result.msg);
    }

    @Test
    public void theClientSignsWithTheKeyTheServerHolds() {
        // Clears the stored key first, so the final equality can only hold if this login wrote the
        // key, not an earlier test.
        Constants.setCurrentValue("");
        start(new LoginPresenter(), loginView).login("13800000002", "123456", TAG);
        // Takes the login result before reading the key, so the check comes after the response was
        // handled.
        next(LoginInfoResult.class);

        // backend is the instance kept by startBackend, so both sides of the comparison come from
        // the same running server.
        assertEquals(backend.secretKey(), Constants.getCurrentValue());
    }

    private <T> T next(Class<T> type) {
        return JobScreens.next(delivered, type);
    }
}
