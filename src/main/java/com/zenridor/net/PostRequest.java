/*
 * A GsonRequest that also supplies form parameters, which Volley encodes into the request body.
 * Parsing and delivery stay with GsonRequest.
 */
package com.zenridor.net;

import com.android.volley.Response;

import java.util.Map;

/**
 * 表单提交参数的请求,返回的json用Gson解析
 */
public class PostRequest<T> extends GsonRequest<T> {

    private final Map<String, String> params;

    public PostRequest(int method, String url, Map<String, String> params, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads this map when it builds the body; a null or empty map gives no body.
        return params;
    }
}
