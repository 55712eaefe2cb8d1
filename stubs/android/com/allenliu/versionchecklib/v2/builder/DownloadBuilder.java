// Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib, not served):
// executeMission sends the version request with OkHttp, hands the reply's body to the listener on
// the main thread, and, when the listener returns UIData, opens the update dialog (UIActivity).
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.allenliu.versionchecklib.v2.ui.UIActivity;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final RequestVersionBuilder requestVersionBuilder;
    private final RequestVersionListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadBuilder(RequestVersionBuilder requestVersionBuilder, RequestVersionListener listener) {
        this.requestVersionBuilder = requestVersionBuilder;
        this.listener = listener;
    }

    /**
     * The update dialog hands the download URL to the system each time, so the package is always
     * fetched anew, as with true; nothing is kept to reuse.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    public void executeMission(final Context context) {
        final Context appContext = context.getApplicationContext();
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                final String message = response.code() + " " + response.message();
                response.close();
                mainHandler.post(() -> {
                    if (!ok) {
                        listener.onRequestVersionFailure(message);
                        return;
                    }
                    UIData uiData = listener.onRequestVersionSuccess(body);
                    if (uiData != null) {
                        appContext.startActivity(new Intent(appContext, UIActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(UIActivity.EXTRA_TITLE, uiData.title)
                                .putExtra(UIActivity.EXTRA_CONTENT, uiData.content)
                                .putExtra(UIActivity.EXTRA_DOWNLOAD_URL, uiData.downloadUrl));
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        RequestVersionBuilder b = requestVersionBuilder;
        if (b.requestMethod == HttpRequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : b.requestParams.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return new Request.Builder().url(b.requestUrl).post(form.build()).build();
        }
        HttpUrl.Builder url = HttpUrl.get(b.requestUrl).newBuilder();
        for (Map.Entry<String, Object> entry : b.requestParams.entrySet()) {
            url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new Request.Builder().url(url.build()).get().build();
    }
}
