// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The config given to init, null before it. */
    static TTAdConfig getConfig() {
        return sConfig;
    }
}
