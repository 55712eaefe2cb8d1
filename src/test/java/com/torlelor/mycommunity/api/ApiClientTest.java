/*
 * Exercises the API client end to end against a local MockWebServer bound to the host and port of
 * the configured base URL. Each test queues canned replies, subscribes through await and then
 * checks the delivered result and the recorded requests. Between them they cover the common
 * parameters and signature, decryption with the current secret key, mapping of HTTP error codes to
 * exception types, and fetching the key first when none is set.
 */
package com.torlelor.mycommunity.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.utils.codec.AesCbcUtil;
import com.torlelor.mycommunity.utils.codec.CharShiftUtil;
import com.torlelor.mylibrary.exception.ConfigException;
import com.torlelor.mylibrary.exception.TimeoutException;
import com.torlelor.mylibrary.util.AppPreferences;
import com.torlelor.mylibrary.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.robolectric.Shadows.shadowOf;

/**
 * The client's own request rules, against MockWebServer standing in for the backend at the
 * configured base URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InitApplication.class)
public class ApiClientTest {
    /**
     * Secret key installed before each test and used to encrypt the canned replies.
     */
    static final String KEY = "0123456789abcdef";
    private MockWebServer server;

    /**
     * Points the base URL setting at a free local port (unless a run already set it) and serves
     * it from MockWebServer.
     */
    public static MockWebServer startBackend() throws Exception {
        // The property is set at most once per JVM, to a port found free by opening and closing a
        // server socket. Later calls reuse it, so each test's server binds the same port after the
        // previous one has shut down.
        if (System.getProperty("mycommunity.baseUrl") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("mycommunity.baseUrl", "http://127.0.0.1:" + socket.getLocalPort());
            }
        }
        HttpUrl base = HttpUrl.get(ApiUrls.BASE_URL);
        MockWebServer server = new MockWebServer();
        // The server listens on exactly the host and port the client calls, so the client needs no
        // other setup.
        server.start(InetAddress.getByName(base.host()), base.port());
        return server;
    }

    /**
     * Runs the main looper until the observable ends; the client delivers on the main thread.
     */
    static <T> TestSubscriber<T> await(Observable<T> observable) throws InterruptedException {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Polls for up to 10 seconds and idles the main looper each round so that results posted
        // there are delivered. On timeout the subscriber comes back with neither a completion nor
        // an error, and the test's own assertions fail.
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return subscriber;
    }

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        // With the key already set the client does not fetch one, except in the test that clears
        // it.
        Constants.setCurrentValue(KEY);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void plainJsonReplyIsUsedAndRequestCarriesCommonParamsAndSign() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(InitApplication.getContext());
        // Logging in as user 42 makes requests carry __u=42; the flag is cleared at the end so
        // later tests run logged out.
        prefs.setLogin(true);
        prefs.setUserId("42");
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"msg\":\"ok\",\"data\":\"7\"}"));

        TestSubscriber<CommonResult> result = await(ApiClient.getInstance().findUnreadNotice("u1", "t"));

        result.assertNoErrors();
        assertEquals(1, result.getOnNextEvents().get(0).status);
        assertEquals("7", result.getOnNextEvents().get(0).data);
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/sq/app/appNotice/findUnreadNotice", request.getPath());
        String body = request.getBody().readUtf8();
        // The form body holds the method's own argument, the user id, the app version code and a
        // signature.
        assertTrue(body, body.contains("user_id=u1"));
        assertTrue(body, body.contains("__u=42"));
        assertTrue(body, body.contains("__v=" + AppUtils.getVersionCode(InitApplication.getContext())));
        assertTrue(body, body.contains("__sign="));
        prefs.setLogin(false);
    }

    @Test
    public void encryptedReplyIsDecryptedWithTheSecretKey() throws Exception {
        // The reply is encrypted with KEY, so the client has to decrypt it before parsing it as
        // JSON.
        server.enqueue(new MockResponse().setBody(
                AesCbcUtil.encrypt("{\"status\":1,\"msg\":\"secret\"}", KEY)));

        TestSubscriber<CommonResult> result = await(ApiClient.getInstance().deleteNotice("u1", "t"));

        result.assertNoErrors();
        assertEquals("secret", result.getOnNextEvents().get(0).msg);
    }

    @Test
    public void errorStatusesMapToConfigAndTimeoutExceptions() throws Exception {
        // Each code gets its own queued reply and request: 404 and 500 become ConfigException and
        // 403 becomes TimeoutException, each as exactly one error event.
        int[] codes = {404, 500, 403};
        Class<?>[] expected = {ConfigException.class, ConfigException.class, TimeoutException.class};
        for (int i = 0; i < codes.length; i++) {
            server.enqueue(new MockResponse().setResponseCode(codes[i]));
            TestSubscriber<CommonResult> result = await(ApiClient.getInstance().deleteNotice("u1", "t"));
            assertEquals(1, result.getOnErrorEvents().size());
            assertEquals(expected[i], result.getOnErrorEvents().get(0).getClass());
        }
    }

    @Test
    public void emptySecretKeyIsFetchedAndShiftDecodedFirst() throws Exception {
        // With the key cleared, two replies are queued: the key encoded with CharShiftUtil, then
        // the encrypted result of the real call.
        Constants.setCurrentValue("");
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"data\":{\"sk\":\""
                + CharShiftUtil.encodeShift(KEY) + "\"}}"));
        server.enqueue(new MockResponse().setBody(
                AesCbcUtil.encrypt("{\"status\":1,\"msg\":\"after key\"}", KEY)));

        TestSubscriber<CommonResult> result = await(ApiClient.getInstance().deleteNotice("u1", "t"));

        result.assertNoErrors();
        assertEquals(KEY, Constants.getCurrentValue());
        assertEquals("after key", result.getOnNextEvents().get(0).msg);
        // Requests arrive in order: first a GET to getVersion carrying __u, then the original call
        // with a non-empty body; the decoded key is kept in Constants.
        RecordedRequest keyRequest = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", keyRequest.getMethod());
        assertTrue(keyRequest.getPath(), keyRequest.getPath().startsWith("/sq/app/login/getVersion?"));
        assertNotNull(keyRequest.getRequestUrl().queryParameter("__u"));
        RecordedRequest call = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/sq/app/appNotice/deleteNotice", call.getPath());
        assertFalse(call.getBody().readUtf8().isEmpty());
    }
}
