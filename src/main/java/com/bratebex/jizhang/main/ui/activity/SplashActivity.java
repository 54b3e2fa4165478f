/*
 * Splash screen that shows its layout, asks the base activity's ad helper to load a splash ad,
 * and, when that load reports success, closes itself and posts a SplashEvent so an EventBus
 * subscriber opens the main page.
 */
package com.bratebex.jizhang.main.ui.activity;

import android.os.Bundle;

import com.bratebex.jizhang.BaseActivity;
import com.bratebex.jizhang.R;
import com.bratebex.jizhang.events.SplashEvent;
import com.bratebex.jizhang.util.MyCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        // 加载开屏广告
        getSmartAd().loadSplash(this, new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                gotoMainPage();
            }
        });
    }



    /**
     * Closes this screen rather than starting the main page directly; the navigation happens in
     * whichever subscriber handles the SplashEvent built with 1.
     */
    private void gotoMainPage() {
        finish();

        // 发布开屏广告关闭事件，会触发跳转到主页面
        EventBus.getDefault().post(new SplashEvent(1));
    }

}
