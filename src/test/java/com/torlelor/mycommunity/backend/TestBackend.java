package com.torlelor.mycommunity.backend;

import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.stub.backend.BackendServer;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;

/**
 * The backend stand-in for the tests, on 127.0.0.1 at the port of the app's base-URL setting (the build sets
 * it; ApiUrls reads it once, so every test class must serve that same address). A test class starts it with
 * get() and stops it with stop(), leaving the port free for the next; within a class the server keeps its
 * state, so a test that changes a user works on one it made itself.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() throws IOException {
        if (server == null) {
            server = new BackendServer(Paths.get(BackendServer.SEED));
            String baseUrl = System.getProperty("mycommunity.baseUrl");
            String url = server.start(baseUrl == null ? 0 : URI.create(baseUrl).getPort());
            if (baseUrl == null) {
                System.setProperty("mycommunity.baseUrl", url);
            }
            // a new server has a new secret key: the app fetches it again
            Constants.setCurrentValue("");
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
