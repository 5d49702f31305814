/*
 * One shared client posts form bodies asynchronously and hands results to a BaseCallbackString on
 * the main thread through a Handler. When the yc.server system property is set, only its scheme,
 * host and port are used. The path and query stay as built.
 */
package com.yc.basis.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求，应答回到主线程。系统属性 yc.server (如 http://127.0.0.1:8080) 把请求发到那台服务器，路径不变
 */
public class OkhttpManager {
    private static final OkhttpManager instance = new OkhttpManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OkhttpManager getInstance() {
        return instance;
    }

    public void post(String url, RequestBody body, BaseCallbackString callback) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("yc.server");
        if (server != null) {
            HttpUrl to = HttpUrl.get(server);
            httpUrl = httpUrl.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
        client.newCall(new Request.Builder().url(httpUrl).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures skip answer and report code -1 with the exception message.
                handler.post(() -> callback.failure("-1", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread; whatever the HTTP status, the body text goes to
                // answer to be parsed.
                String text = response.body().string();
                handler.post(() -> callback.answer(text));
            }
        });
    }
}
