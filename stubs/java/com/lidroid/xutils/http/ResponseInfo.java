/*
 * Stand-in for xUtils 2's ResponseInfo: the body of a finished request.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
}
