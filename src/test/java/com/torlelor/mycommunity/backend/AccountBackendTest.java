package com.torlelor.mycommunity.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.LoginInfoResult;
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

import nucleus.presenter.Presenter;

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
        assertEquals("用户名或密码错误", result.msg);
    }

    @Test
    public void theClientSignsWithTheKeyTheServerHolds() {
        Constants.setCurrentValue("");
        start(new LoginPresenter(), loginView).login("13800000002", "123456", TAG);
        next(LoginInfoResult.class);

        assertEquals(backend.secretKey(), Constants.getCurrentValue());
    }

    private static <V, P extends Presenter<V>> P start(P presenter, V view) {
        presenter.create(null);
        presenter.takeView(view);
        return presenter;
    }

    /** Runs the main looper until a view was handed something, and returns it. */
    private <T> T next(Class<T> type) {
        long deadline = System.currentTimeMillis() + 10000;
        while (delivered.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (delivered.isEmpty()) {
            fail("nothing delivered");
        }
        Object first = delivered.remove(0);
        if (!type.isInstance(first)) {
            fail("expected a " + type.getSimpleName() + ", got: " + first);
        }
        return type.cast(first);
    }
}
