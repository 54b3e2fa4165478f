/*
 * Hands the application to SmartAd at process start and holds a static flag shared by the whole
 * process.
 */
package com.bratebex.jizhang;

import android.app.Application;

import com.bratebex.jizhang.ad.SmartAd;

public class MyApp extends Application {

    /** 本次启动是否已处理过启动开屏 */
    public static boolean isShowedStartSplash;

    @Override
    public void onCreate() {
        super.onCreate();
        // 拉取远程配置并初始化广告SDK
        SmartAd.getInstance().initAdLoader(this);
    }
}
