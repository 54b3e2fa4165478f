/*
 * Holds no state; which hooks fire, and in what order, is decided by the code that calls them.
 */
package com.bratebex.jizhang.util;

/**
 * 通用回调，调用方只需覆写关心的方法
 */
public abstract class MyCallBack<T> {

    public void onSuccess(T data) {
    }

    public void onFail(String msg) {
    }

    public void onFinish() {
    }
}
