/*
 * Wraps the ad SDK behind the IAdLoaderStrategy operations: init configures TTAdSdk once, and each
 * load method builds an AdSlot with a code id and size, creates a TTAdNative from the given
 * activity and requests ads asynchronously. The SDK listeners then either attach the ad view into
 * a container looked up by id (splash, banner) or show the ad full screen (interstitial, reward,
 * full-screen video). Results go back through MyCallBack as onSuccess, onFinish or onFail.
 * Containers and the latest loaded ads are kept in fields that releaseAll clears, and the reward
 * flow shares the rewardVerify field between its callbacks.
 */
package com.bratebex.jizhang.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bratebex.jizhang.BaseActivity;
import com.bratebex.jizhang.MyAppUtils;
import com.bratebex.jizhang.R;
import com.bratebex.jizhang.util.MyCallBack;

import java.util.List;

/**
 * A new load of the same kind overwrites the matching field, so each instance keeps a reference to
 * at most one banner, one interstitial and one ad of each full-screen kind.
 */
public class TTAdLoader extends IAdLoaderStrategy {

    /**
     * Set at the start of init and set back to null before init returns, so it holds nothing
     * between calls.
     */
    private Context mContext;
    /**
     * Found by loadSplash under R.id.splash_container and nulled by releaseAll; the splash load
     * callback checks it, so a release before the ad arrives means no view is attached.
     */
    private FrameLayout mSplashContainer;
    /**
     * Set through setBanner and null when the activity has no ads_container; loadBanner, its
     * callbacks and disableAds all check it before use.
     */
    protected ViewGroup mBannerContainer;
    /**
     * The last banner loaded by loadBanner; releaseAll destroys it and drops the reference.
     */
    private TTNativeExpressAd mBannerAd;

    /** 开屏广告加载超时时间(ms)*/
    private final int AD_TIME_OUT = 3000;
    /**
     * Set when loadInterstitial receives its ad; the show and dismiss callbacks read this field,
     * so a newer load replaces the ad they refer to.
     */
    private TTNativeExpressAd mInteractionAd;
    /**
     * Reset to false by each four-argument loadInterstitial call and set on click; onAdDismiss
     * reads it to decide whether to report onFinish.
     */
    private boolean isClickInteractionAd;
    /**
     * Set by loadNewInterstitial; releaseAll only drops the reference.
     */
    private TTFullScreenVideoAd mNewInteractionAd; //全屏视频
    /**
     * Set by loadFullscreenVideo when its ad arrives; releaseAll only drops the reference.
     */
    private TTFullScreenVideoAd mttFullVideoAd;


    public TTAdLoader() {
    }

    /**
     * Static factory that returns a fresh instance with every field unset.
     */
    public static TTAdLoader create() {
        return new TTAdLoader();
    }

    /**
     * Keeps the context only for the SDK setup, passes a controller and a light-theme, Wi-Fi-only
     * direct download config to TTAdSdk.init with asynchronous init, then clears the context and
     * calls releaseAll.
     */
    @Override
    public void init(Context context) {
        mContext = context;
        // Answers false for the three queries it overrides, which the SDK receives through
        // customController below.
        TTCustomController ttCustomController = new TTCustomController() {
            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }
        };
        // 初始化SDK的设置
        TTAdSdk.init(mContext, new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(AppUtils.getAppName())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_LIGHT) // 落地页主题 ，浅色
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
                .supportMultiProcess(false)
                .asyncInit(true) // 异步初始化SDK
                .customController(ttCustomController)
                .build());
        mContext = null;
        // Clears any containers or ads the instance still holds, so one that is initialised again
        // starts empty.
        releaseAll();
    }
    /**
     * Every outcome that calls the callback calls onSuccess(null): a missing container, a load
     * error, a timeout, a skip or the end of the countdown. Callers can therefore read onSuccess
     * only as "splash finished", not as "ad shown". A click or a show reports nothing.
     */
    @Override
    public void loadSplash(BaseActivity activity, final MyCallBack<Object> callBack) {
        mSplashContainer = activity.findViewById(R.id.splash_container);
        if (mSplashContainer == null) {
            if (callBack != null) {
                callBack.onSuccess(null);
            }
            return;
        }

        LogUtils.dTag("ad","TTAdloader loadSplash");
        // Requests a 1080 by 1920 image under this code id; the third argument to loadSplashAd
        // below is the AD_TIME_OUT limit.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887546547")
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdSdk.getAdManager()
                .createAdNative(activity)
                .loadSplashAd(/* 广告位配置 */adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.wTag("ad",s);
                        if (callBack != null) {
                            callBack.onSuccess(null);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        if (callBack != null) {
                            callBack.onSuccess(null);
                        }
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        // The container can be nulled by releaseAll while the request is pending;
                        // in that case the ad is dropped and the callback is not called on this
                        // path.
                        if (mSplashContainer == null) {
                            return;
                        }
                        View view = ttSplashAd.getSplashView();
                        // Clears earlier content first, so a repeated splash load shows one view
                        // instead of stacking them.
                        mSplashContainer.removeAllViews();
                        mSplashContainer.setVisibility(View.VISIBLE);
                        mSplashContainer.addView(view);
                        //设置开屏广告交互回调
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {

                            }

                            @Override
                            public void onAdShow(View view, int type) {

                            }

                            @Override
                            public void onAdSkip() {
                                if (callBack != null) {
                                    callBack.onSuccess(null);
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                if (callBack != null) {
                                    callBack.onSuccess(null);
                                }
                            }
                        });
                    }
                }, AD_TIME_OUT);
    }

    /**
     * Reads the container through setBanner, so a subclass override of setBanner also sees it; an
     * activity without ads_container gets no request at all.
     */
    @Override
    public void loadBanner(final BaseActivity activity) {
        setBanner(activity.findViewById(R.id.ads_container));
        if (mBannerContainer == null) {
            return;
        }

        // Asks for a single express ad with a 500 by 120 view size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946589020")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 120)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load also clears whatever banner the container held from an earlier
                // load.
                if(mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Ignores an empty result, and also a result that arrives after releaseAll has
                // nulled the container.
                if (ads == null || ads.size() == 0 || mBannerContainer == null) {
                    return;
                }

                mBannerAd = ads.get(0);
                //设置广告轮播
                mBannerAd.setSlideIntervalTime(30 * 1000); //设置banner广告轮播一次间隔
                // Only here does the container receive a view, and only once rendering succeeds
                // inside bindAdListener.
                bindAdListener(activity, mBannerContainer, mBannerAd);
                LogUtils.dTag("banner", "onNativeExpressAdLoad end,"+mBannerAd.getMediaExtraInfo());
            }
        });
    }

    /**
     * Wires the render and dislike callbacks, then calls render on the banner. onRenderSuccess
     * places the rendered view into the container and makes it visible, and choosing a dislike
     * option empties and hides it. Only download-type ads reach the final log line; other
     * interaction types return before it.
     */
    private void bindAdListener(final BaseActivity activity, final ViewGroup viewContainer, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 返回view的宽高 单位 dp
                if(viewContainer != null) {
                    // Made visible before adding, because disableAds or an earlier dislike may
                    // have set the container to GONE.
                    viewContainer.setVisibility(View.VISIBLE);
                    viewContainer.removeAllViews();
                    viewContainer.addView(view);
                }
            }
        });
        //dislike设置
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

                if(viewContainer != null) {
                    viewContainer.removeAllViews();
                    // GONE rather than INVISIBLE, so the empty container takes no layout space
                    // until a later render shows it again.
                    viewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        // Render is started after both listeners are set, so its result reaches onRenderSuccess or
        // onRenderFail above.
        mBannerAd.render();
        // An ad that is not download-type returns here without logging.
        if(ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        LogUtils.dTag("banner_download_ad", ""+ ad.getMediaExtraInfo());
    }

    /**
     * Stores the banner container that loadBanner and the other banner code use; subclasses can
     * call it too, since it is protected.
     */
    protected void setBanner(ViewGroup bannerContainer) {
        mBannerContainer = bannerContainer;
    }

    /**
     * Uses a 1080 by 1920 dp express size for callers that give no dimensions.
     */
    @Override
    public void loadInterstitial(BaseActivity activity, MyCallBack<Object> callBack) {
        loadInterstitial(activity, 1080,1920, callBack);
    }

    /**
     * Loads one interstitial express ad, renders it and shows it on the activity once rendering
     * succeeds. The callback gets onSuccess(null) when the ad is shown. It gets onFinish when the
     * user closes the ad without clicking it, or picks a dislike option. Load errors and render
     * failures report nothing.
     */
    @Override
    public void loadInterstitial(final BaseActivity activity, int iWidth, int iHeight, final MyCallBack<Object> callBack) {
        TTAdNative mttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946589024") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(iWidth,iHeight) //期望模板广告view的size,单位dp
                .build();

        // Reset before the request, so a click on an earlier interstitial does not suppress
        // onFinish for this one.
        isClickInteractionAd = false;
        mttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads == null || ads.size() == 0){
                    return ;
                }

                // Only the first ad is used, which matches the ad count of 1 requested above.
                mInteractionAd = ads.get(0);
                mInteractionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        isClickInteractionAd = true;
                        LogUtils.dTag("loadInteractionExpressAd", "onAdClicked:" + type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (callBack != null) {
                            callBack.onSuccess(null);
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.dTag("loadInteractionExpressAd", "onAdDismiss, isClickInteractionAd:"+isClickInteractionAd);
                        // Example: the user taps the ad, so isClickInteractionAd is true, then
                        // dismisses it, and no onFinish follows. Closing without a tap leaves the
                        // flag false, and onFinish is called.
                        if(!isClickInteractionAd && (callBack != null)){
                            callBack.onFinish();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        mInteractionAd.showInteractionExpressAd(activity);
                    }
                });
                mInteractionAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        LogUtils.dTag("loadInteractionExpressAd", "onSelected");
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.dTag("loadInteractionExpressAd","onCancel");
                    }

                    @Override
                    public void onShow() {
                        LogUtils.dTag("loadInteractionExpressAd", "onSelected");
                    }
                });
                // Called after both listeners are attached; it starts the rendering that leads to
                // onRenderSuccess and the show.
                mInteractionAd.render();
            }
        });
    }
    /**
     * Passes a null callback; every callback use in the four-argument version is null-checked.
     */
    @Override
    public void loadInterstitial(BaseActivity activity) {
        loadInterstitial(activity, null);
    }

    /**
     * Reset to false by each loadReward call, overwritten by onRewardVerify, and read in onAdClose
     * to choose between onFinish and onFail.
     */
    private boolean rewardVerify;
    private TTRewardVideoAd mRewardVideoAd;
    /**
     * Loads a rewarded video tagged with the logged-in user id and shows it as soon as it loads.
     * Example sequences: verify true then close gives onSuccess("") then onFinish. Verify false
     * then close gives onSuccess("") then onFail(""). A skip gives onFail("") at once, and the
     * close after it adds nothing. Load errors only log.
     */
    @Override
    public void loadReward(final BaseActivity activity, final MyCallBack callBack) {
        TTAdNative mttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Turned into a string for setUserID by concatenation, so an id of 42 is sent as "42".
        final long loginUserId = MyAppUtils.getLoginUserId();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946589029") //广告位id
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setExpressViewAcceptedSize(500,500)//期望模板广告view的size,单位dp
                .setUserID(""+ loginUserId) //用户id
                .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .build();

        // Reset before the request, so a verified reward from an earlier video cannot make this
        // close report onFinish.
        rewardVerify = false;
        mttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.eTag("reward", message);
            }
            //视频广告加载后, 视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                LogUtils.dTag("reward", "onRewardVideoCached 无参");
            }
            //视频广告素材加载到, 如title,视频url等,这时候并没有下载视频
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.dTag("reward", "onRewardVideoAdLoad："+ad.toString());
                mRewardVideoAd = ad;
                mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Kept per listener, so each loaded video tracks its own skip; onSkippedVideo
                    // sets it and onAdClose reads it.
                    private boolean skipped;

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.dTag("reward", "onAdClose");

                        if(callBack != null){
                            // Closing reports onFinish only if the reward was verified, and
                            // onFail("") otherwise, unless a skip has already reported it.
                            if(rewardVerify){
                                callBack.onFinish();
                            }else if(!skipped){
                                callBack.onFail("");
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.dTag("reward", "onVideoComplete");

                    }

                    @Override
                    public void onVideoError() {

                    }
                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.dTag("reward", "onRewardVerify:" + rewardVerify+","+rewardAmount+rewardName+errorCode+errorMsg);

                        // Qualified with TTAdLoader.this because the parameter of the same name
                        // hides the field; the close callback reads the field.
                        TTAdLoader.this.rewardVerify = rewardVerify;
                        if(callBack != null){
                            // Sent whatever the verify result is, so onSuccess signals that
                            // verification ran, not that it passed.
                            callBack.onSuccess("");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.dTag("reward", "onSkippedVideo");

                        // A skip reports onFail right away; the close that follows reports
                        // onFail no more.
                        skipped = true;
                        if(callBack != null){
                            callBack.onFail("");
                        }
                    }
                });

                //TTRewardVideoAd.RewardAdInteractionListener 需要在showRewardVideoAd 之前设置，否则将收不到回调结果
                mRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.dTag("reward", "onRewardVideoCached,"+ ttRewardVideoAd.toString());
            }

        });
    }

    /**
     * Loads one full-screen video and shows it as soon as it loads, with a null scene string and
     * no callback to the caller. A load error is shown to the user as a short toast.
     */
    @Override
    public void loadFullscreenVideo(final BaseActivity activity) {
        TTAdNative mttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946589035")
                .setExpressViewAcceptedSize(500,500)//期望模板广告view的size,单位dp
                .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .build();

        mttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                // A null ad is only stored, not shown.
                if (mttFullVideoAd != null) {
                    //加载完成后直接展示广告
                    mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Requests a full-screen video with the same code id as loadFullscreenVideo but with deep link
     * support and a 1080 by 1920 dp size. A skip or a close reports onFinish, at most once per ad,
     * and a load error only logs.
     */
    @Override
    public void loadNewInterstitial(final BaseActivity activity, final MyCallBack<Object> callBack) {
        TTAdNative mttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946589035") //广告位id,为全屏模板位id
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL) //横屏广告设置TTAdConstant.HORIZONTAL
                .setExpressViewAcceptedSize(1080,1920) //期望模板广告的size,单位dp
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.eTag("NewInters", "onError:"+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.dTag("NewInters", "onFullScreenVideoAdLoad," + ad.toString());
                mNewInteractionAd = ad;
                mNewInteractionAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Kept per listener; it lets onAdClose stay silent after onSkippedVideo has
                    // already reported.
                    private boolean skipped;

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.dTag("NewInters", "onAdClose");
                        // If the activity is already finishing, or a skip has already reported
                        // onFinish, it is not called again, so the caller does not act twice.
                        if(activity.isFinishing() || skipped){
                            return ;
                        }
                        if(callBack != null){
                            callBack.onFinish();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.dTag("NewInters", "onSkippedVideo");
                        // Set before the finishing check, so the later onAdClose stays silent even
                        // when this skip reported nothing.
                        skipped = true;
                        // A finishing activity gets no callback here or in onAdClose.
                        if(activity.isFinishing()){
                            return ;
                        }
                        if(callBack != null){
                            callBack.onFinish();
                        }
                    }
                });
                // Shown only after the listener is set, so skip and close events reach it.
                mNewInteractionAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.dTag("NewInters", "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtils.dTag("NewInters", "onFullScreenVideoCached()," + ad.toString());
            }
        });
    }

    /**
     * Requests up to three feed express ads and passes the whole list to the caller unrendered.
     * These ads are kept in no field, so releaseAll never destroys them.
     */
    @Override
    public void loadNativeExpress(BaseActivity activity, final MyCallBack<List<TTNativeExpressAd>> callBack) {
        TTAdNative mttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //创建feed广告请求类型参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946589016")
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(500, 120)
                .build();
        //请求广告，调用feed广告异步请求接口
        mttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.eTag("ad", message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result reports nothing, the same as a load error, which only logs.
                if(list == null || list.isEmpty()){
                    return;
                }
                if(callBack != null){
                    callBack.onSuccess(list);
                }
            }
        });
    }

    /**
     * Only hides the banner container; its views and mBannerAd stay, and a later onRenderSuccess
     * makes it visible again.
     */
    @Override
    public void disableAds() {
        if(mBannerContainer != null){
            mBannerContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Empties and nulls both containers, so the null checks in pending load callbacks skip
     * attaching views. The banner and interstitial express ads are destroyed. The two full-screen
     * ad references are only dropped.
     */
    @Override
    public void releaseAll() {
        if(mBannerContainer != null) {
            mBannerContainer.removeAllViews();
            mBannerContainer = null;
        }
        if(mSplashContainer != null) {
            mSplashContainer.removeAllViews();
            mSplashContainer = null;
        }
        if(mBannerAd != null){
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if(mInteractionAd != null){
            mInteractionAd.destroy();
            mInteractionAd = null;
        }
        if(mNewInteractionAd != null){
            mNewInteractionAd = null;
        }
        if(mttFullVideoAd != null){
            mttFullVideoAd = null;
        }
    }

    /**
     * Hands the permission request for this activity to the SDK's requestPermissionIfNecessary.
     */
    @Override
    public void requestPermission(BaseActivity activity) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
    }

}
