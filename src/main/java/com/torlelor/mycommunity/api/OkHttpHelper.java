package com.torlelor.mycommunity.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the small OkHttp helper that the release build knows only by obfuscated names (its
 * library is not known). Only the members the app calls, each handing on to OkHttp 3: a shared
 * instance, synchronous form POST and query GET, an asynchronous POST whose JSON reply is parsed
 * into the callback's type, multipart uploads, and the static cancelTag(tag) that cancels the
 * calls sent with that tag.
 */
public class OkHttpHelper {
    private static OkHttpHelper instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RequestDelegate requests = new RequestDelegate();
    private final UploadDelegate uploads = new UploadDelegate();

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * Cancels the queued and running calls sent with this tag (presenters pass their request tag
     * when they are destroyed).
     */
    public static void cancelTag(String tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getInstance().client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getInstance().client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public RequestDelegate getRequestDelegate() {
        return requests;
    }

    public UploadDelegate getUploadDelegate() {
        return uploads;
    }

    private Request.Builder builder(String url, Object tag) {
        return new Request.Builder().url(url).tag(tag);
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) body.add(entry.getKey(), entry.getValue());
            }
        }
        return body.build();
    }

    /**
     * Form POST and query GET.
     */
    public class RequestDelegate {
        public Response post(String url, Map<String, String> params, Object tag) throws IOException {
            return client.newCall(builder(url, tag).post(form(params)).build()).execute();
        }

        public Response get(String url, Map<String, String> params, Object tag) throws IOException {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    query.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return client.newCall(builder(url, tag).url(query.build()).build()).execute();
        }

        public <T> void postAsync(String url, Map<String, String> params, final ResultCallback<T> callback, Object tag) {
            final Request request = builder(url, tag).post(form(params)).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> callback.onError(request, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        T result = JSON.parseObject(response.body().string(), callback.type());
                        mainHandler.post(() -> callback.onResponse(result));
                    } catch (Exception e) {
                        mainHandler.post(() -> callback.onError(request, e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Multipart POST: the form fields, then each file as a part named fileKey.
     */
    public class UploadDelegate {
        public Response upload(String url, String fileKey, File[] files, Map<String, String> params, Object tag) throws IOException {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (File file : files) {
                body.addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            return client.newCall(builder(url, tag).post(body.build()).build()).execute();
        }

        public Response upload(String url, String fileKey, File file, Map<String, String> params, Object tag) throws IOException {
            return upload(url, fileKey, new File[]{file}, params, tag);
        }
    }

    /**
     * Callback of the asynchronous POST, called on the main thread: onResponse(T) with the parsed
     * reply, or onError(Request, Exception) when the call or the parsing fails.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onResponse(T result);

        public abstract void onError(Request request, Exception e);

        Type type() {
            return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }
}
