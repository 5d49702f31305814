/*
 * Chainable form builder; each value goes through String.valueOf, so null becomes the text null.
 */
package com.yc.basis.http;

import okhttp3.FormBody;

/**
 * POST 的表单参数
 */
public class HttpBody {
    private final FormBody.Builder builder = new FormBody.Builder();

    public HttpBody add(String key, Object value) {
        builder.add(key, String.valueOf(value));
        return this;
    }

    public FormBody build() {
        return builder.build();
    }
}
