package com.zenridor.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenridor.base.BaseApplication;
import com.zenridor.commont.Constants;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求管理,传入相对于的post或get请求路径响应成功或失败的回到接口
 */

public class RequestManager {

    private Gson gson = new Gson();
    /**
     * Both listeners call this without a null check, so setResponseListener must be called before
     * any request completes.
     */
    public ResponseInterface mResponseInterface;

    /**
     * Get请求
     *
     * @param method    请求方式
     * @param url       请求路径
     * @param rootlable 请求标签
     * @param parmsmap  请求参数
     * @param c         输出实体类
     */
    public <T> void requestGet(int method, String url, final int rootlable, Map<String, Object> parmsmap,
                               Class<T> c) {

        // The method argument is passed straight through, so this can send any Volley method, not
        // only GET; a non-empty parmsmap is added to url by returnGetUrl.
        GsonRequest<T> gsonRequest = new GsonRequest<T>(method, parmsmap.isEmpty() ? url : returnGetUrl(url, parmsmap), c,

                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        mResponseInterface.successResponse(response, rootlable);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // getMessage() can be null for Volley errors that carry no message, such
                        // as timeouts.
                        mResponseInterface.errorResonse(error.getMessage(), rootlable);
                    }
                }
        );
        // Tagging with rootlable lets callers tell responses apart and cancel a group with
        // cancelAll(rootlable) on the queue.
        gsonRequest.setTag(rootlable);
        // 100 s first timeout, one retry; with multiplier 1.0 the retry's timeout grows to 200 s,
        // so the error callback can come about 300 s later.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 1000, 1, 1.0f));
        BaseApplication.getRequestQueuemanager().add(gsonRequest);
    }

    /**
     * Post请求
     *
     * @param url       请求路径
     * @param rootlable 请求标签
     * @param parmsmap  请求参数
     * @param c         输出实体类
     */
    public <T> void post(String url, final Map<String, String> parmsmap,
                         final int rootlable, Class<T> c) {
        PostRequest<T> gsonRequest = new PostRequest<T>(Request.Method.POST, url, parmsmap, c,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        mResponseInterface.successResponse(response, rootlable);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mResponseInterface.errorResonse(error.getMessage(),
                                rootlable);
                    }
                });

        gsonRequest.setTag(rootlable);
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 1000, 1, 1.0f));
        BaseApplication.getRequestQueuemanager().add(gsonRequest);
    }

    private String returnGetUrl(String url, Map<String, Object> parmsmap) {
        // Joins with "&", so url must already contain a query string; all params travel
        // JSON-encoded in the single jsonstring parameter.
        return url + "&jsonstring=" + returnGetPara(parmsmap);
    }

    public String returnGetPara(Map<String, Object> parmsmap) {
        String climsg = "";
        // Any serialisation or encoding failure is swallowed and "" returned, so callers cannot
        // tell a failure from an empty result.
        try {
            climsg = URLEncoder.encode(gson.toJson(parmsmap),
                    Constants.CodeType);
        } catch (Exception e) {
        }
        return climsg;
    }

    /**
     * 设置接口
     *
     * @param mResponseInterface 接口
     */
    public void setResponseListener(ResponseInterface mResponseInterface) {
        this.mResponseInterface = mResponseInterface;
    }

    /**
     * 接口
     */
    public interface ResponseInterface {
        /**
         * 请求返回成功
         *
         * @param response 输出实体类
         * @param rootlable 请求标签
         */
        <T> void successResponse(T response, int rootlable);

        /**
         * 请求返回错误
         *
         * @param error 错误信息
         * @param rootlable 请求标签
         */
        void errorResonse(String error, int rootlable);
    }

}
