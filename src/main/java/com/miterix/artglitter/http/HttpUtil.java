package com.miterix.artglitter.http;

import java.util.Map;

/**
 * 对HTTP协议的封装接口 此接口中的所有方法，都不能有返回值
 *
 */
public interface HttpUtil {

    /**
     * 这个方法只实现一般的post请求，不能进行文件的上传，
     *
     * @param url
     * @param paramsMap
     */
    void doRequestFormPost(String url, Map<String, String> paramsMap, boolean https);


    /**
     * 这个方法实现post方法，可以进行文件的上传
     *
     * @param url
     * @param paramsMap
     */
    void doRequestFormFilePost(String url, Map<String, Object> paramsMap, boolean https);

    /**
     * http get请求
     *
     * @param url
     * @param paramsMap
     */
    void doRequestGet(String url, Map<String, String> paramsMap, boolean https);
}
