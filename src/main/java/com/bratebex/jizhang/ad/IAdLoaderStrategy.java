/*
 * Base class for ad loaders: it holds a bit mask built from SmartAd's flag constants and declares
 * the init, load, disable, release and permission hooks that a concrete loader implements for each
 * ad format. SmartAd drives an instance by setting the mask and then calling the loads whose bits
 * are set.
 */
package com.bratebex.jizhang.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bratebex.jizhang.BaseActivity;
import com.bratebex.jizhang.util.MyCallBack;

import java.util.List;

public abstract class IAdLoaderStrategy {

    /**
     * Defaults to the banner bit only, and is public so SmartAd can test bits against it directly.
     */
    public int mFlags = SmartAd.FLAG_SHOW_BANNER;
    /**
     * Replaces the whole mask and drops the bits set before.
     */
    public void setFlag(int flags) {
        mFlags = flags;
    }

    /**
     * ORs the bits in, e.g. mask 0x02 plus 0x08 gives 0x0A, which is banner plus interstitial.
     */
    public void addFlags(int flags) {
        mFlags |= flags;
    }

    public abstract void init(Context context);

    public abstract void loadBanner(BaseActivity activity);

    public abstract void loadSplash(BaseActivity activity, MyCallBack<Object> callBack);

    public abstract void loadFullscreenVideo(BaseActivity baseActivity);

    public abstract void loadInterstitial(BaseActivity baseActivity);

    public abstract void loadReward(BaseActivity baseActivity,MyCallBack callBack);

    public abstract void loadNewInterstitial(BaseActivity baseActivity, MyCallBack<Object> callBack);

    public abstract void loadNativeExpress(BaseActivity baseActivity, MyCallBack<List<TTNativeExpressAd>> callBack);

    public abstract void loadInterstitial(BaseActivity baseActivity, MyCallBack<Object> callBack);

    public abstract void loadInterstitial(BaseActivity baseActivity, int width, int height, MyCallBack<Object> callBack);


    public abstract void disableAds();

    public abstract void releaseAll();

    public abstract void requestPermission(BaseActivity activity);
}
