/*
 * Eager singleton holding one default OkHttpClient; tests poll its dispatcher to know when config
 * fetches have finished.
 */
package com.bratebex.jizhang.util.okhttp;

import okhttp3.OkHttpClient;

/**
 * 全局共用一个 OkHttpClient
 */
public class OkHttpManager {

    private static final OkHttpManager INSTANCE = new OkHttpManager();

    private final OkHttpClient mClient = new OkHttpClient();

    public static OkHttpManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
