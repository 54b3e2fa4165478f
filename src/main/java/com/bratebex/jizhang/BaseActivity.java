/*
 * Gives each page lazy access to a SmartAd, obtained on the first getSmartAd call, releases that
 * SmartAd's ads in onDestroy before the framework teardown, and opens pages with a fade
 * transition.
 */
package com.bratebex.jizhang;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bratebex.jizhang.ad.SmartAd;

/**
 * 所有页面的基类：每个页面持有自己的 SmartAd，页面销毁时释放其广告
 */
public class BaseActivity extends AppCompatActivity {

    private SmartAd mSmartAd;

    public SmartAd getSmartAd() {
        if (mSmartAd == null) {
            mSmartAd = SmartAd.getInstance();
        }
        return mSmartAd;
    }

    /**
     * 以淡入淡出动画打开页面
     */
    public void startActivityByAlphaAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Null if getSmartAd was never called, so such a page releases nothing.
        if (mSmartAd != null) {
            mSmartAd.releaseAll();
        }
        super.onDestroy();
    }
}
