// Stand-in for com.instabug.library.okhttplogger.InstabugOkhttpInterceptor (instabug-with-okhttp-interceptor, not
// served here): an OkHttp interceptor that records each call (url, method, headers, bodies, code, duration) in
// Instabug's network log through the served instabug-core, after the optional listener has edited or dropped it.
package com.instabug.library.okhttplogger;

import com.instabug.library.logging.InstabugNetworkLog;
import com.instabug.library.logging.listeners.networklogs.NetworkLogListener;
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class InstabugOkhttpInterceptor implements Interceptor {
    private static final long MAX_BODY = 1024 * 1024;

    private final NetworkLogListener listener;

    public InstabugOkhttpInterceptor() {
        this(null);
    }

    public InstabugOkhttpInterceptor(NetworkLogListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long duration = System.currentTimeMillis() - start;

        NetworkLogSnapshot snapshot = new NetworkLogSnapshot(request.url().toString(), headers(request.headers()),
                requestBody(request), headers(response.headers()), response.peekBody(MAX_BODY).string(),
                response.code());
        try {
            if (listener != null) {
                snapshot = listener.onNetworkLogCaptured(snapshot);
            }
            if (snapshot != null) {
                new InstabugNetworkLog().log(snapshot.getUrl(), request.method(), text(snapshot.getRequestHeaders()),
                        snapshot.getRequestBody(), text(snapshot.getResponseHeaders()), snapshot.getResponse(),
                        snapshot.getResponseCode(), duration);
            }
        } catch (Exception e) {
            // The log is for bug reports only; a failure to edit or record it must not fail the call.
        }
        return response;
    }

    private static Map<String, Object> headers(Headers headers) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String name : headers.names()) {
            map.put(name, headers.get(name));
        }
        return map;
    }

    private static Map<String, String> text(Map<String, Object> map) {
        Map<String, String> text = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                text.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
            }
        }
        return text;
    }

    private static String requestBody(Request request) throws IOException {
        if (request.body() == null || request.body().isOneShot()) {
            return null;
        }
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8(Math.min(buffer.size(), MAX_BODY));
    }
}
