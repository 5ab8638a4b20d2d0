package com.miterix.artglitter.http;

/**
 * 针对Http请求的回调接口类
 */

public interface HttpCallback {


    /**
     * 请求成功的方法
     *
     * @param data
     */
    void onSuccess(Object data);

    /**
     * 请求失败的方法
     *
     * @param error
     */
    void onFailed(String error);

}
