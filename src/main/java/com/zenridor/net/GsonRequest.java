/*
 * A Volley request that turns the response body into an instance of clazz with Gson and hands that
 * object to the listener. parseNetworkResponse runs first, and Volley calls deliverResponse only
 * when it returned a success. A body Gson cannot parse becomes a ParseError, which goes to the
 * error listener given to the constructor.
 */
package com.zenridor.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.Charset;

/**
 * 用Gson把返回的json解析成指定实体类的请求
 */
public class GsonRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8, whatever charset the response headers name.
            String json = new String(response.data, Charset.forName("UTF-8"));
            // The cache headers of the response decide how long Volley may serve this parsed
            // result from its cache.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
