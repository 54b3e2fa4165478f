/*
 * Immutable message carrying one int type for subscribers to read; SplashTest expects type 1.
 */
package com.bratebex.jizhang.events;

/**
 * 开屏页结束时发布的事件
 */
public class SplashEvent {

    public final int type;

    public SplashEvent(int type) {
        this.type = type;
    }
}
