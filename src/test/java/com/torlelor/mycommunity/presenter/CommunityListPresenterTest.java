/*
 * Checks that CommunityListPresenter hands a successful reply and a server error to an attached
 * view. setUp starts a MockWebServer through ApiClientTest and sets the Constants value, and
 * tearDown shuts the server down after each test. Responses are queued before each load, and the
 * anonymous view records results and error messages in received. waitForView polls that list while
 * idling the main looper.
 */
package com.torlelor.mycommunity.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.api.ApiClientTest;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.view.CommunityListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A presenter's request goes out when the view asks for it and reaches the view through Nucleus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InitApplication.class)
public class CommunityListPresenterTest {
    /**
     * Each test gets its own server, which setUp creates and tearDown shuts down.
     */
    private MockWebServer server;
    /**
     * Holds results and error strings in the order they arrive. It is cleared between steps, so
     * index 0 is always the latest delivery.
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * The progress callbacks are ignored; only results and errors are recorded.
     */
    private final CommunityListView view = new CommunityListView() {
        @Override
        public void showProgress() {
        }

        @Override
        public void dismissProgress() {
        }

        @Override
        public void showError(String msg) {
            received.add(msg);
        }

        @Override
        public void getResult(CommunityListResult result) {
            received.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ApiClientTest.startBackend();
        Constants.setCurrentValue("0123456789abcdef");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void waitForView() throws InterruptedException {
        // After a 10 s deadline the loop exits without failing, so a timeout shows up as an
        // IndexOutOfBoundsException at received.get(0).
        long end = System.currentTimeMillis() + 10000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void resultAndErrorReachTheView() throws Exception {
        CommunityListPresenter presenter = new CommunityListPresenter();
        // The presenter is created with no saved state and then gets the view, so deliveries have
        // a target when the reply arrives.
        presenter.create(null);
        presenter.takeView(view);

        // The response is queued before the load, because MockWebServer answers requests in queue
        // order.
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"msg\":\"ok\",\"data\":[{\"ids\":\"g1\",\"name\":\"A\"}]}"));
        presenter.loadCommunityList("tag");
        waitForView();
        CommunityListResult result = (CommunityListResult) received.get(0);
        assertEquals("g1", result.data.get(0).ids);
        // takeRequest returns the first recorded request, and its path shows which endpoint the
        // load called.
        assertEquals("/sq/app/mgtGroup/findGroupByUserId", server.takeRequest().getPath());

        received.clear();
        // An HTTP 500 reaches the view through showError as the message 服务器异常.
        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.loadCommunityList("tag");
        waitForView();
        assertEquals("服务器异常", received.get(0));
        presenter.destroy();
    }
}
