/*
 * Drives ad loading for one screen through a TTAdLoader held by each instance, and offers static
 * entry points that check remote switches before showing ad dialogs or the splash screen. Each
 * getInstance call builds a separate instance. The first onCreate, or the first load method, pins
 * a weak reference to the activity, and later calls keep that first activity. The flags passed to
 * onCreate choose which ads start loading at once. The static helpers reach the activity's own
 * instance through getSmartAd and report by their return value whether they started an ad flow.
 */
package com.bratebex.jizhang.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bratebex.jizhang.BaseActivity;
import com.bratebex.jizhang.MyApp;
import com.bratebex.jizhang.R;
import com.bratebex.jizhang.RemoteConfig;
import com.bratebex.jizhang.main.ui.activity.SplashActivity;
import com.bratebex.jizhang.pref.SmartPref;
import com.bratebex.jizhang.util.MyCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

/** 广告加载管理 */
public class SmartAd {

    /**
     * Bit flags meant to be combined with |; for example FLAG_SHOW_BANNER | FLAG_SHOW_INTERSTITIAL
     * is 0x0A, and onCreate(activity, flags) then loads both.
     */
    public static final int FLAG_SHOW_BANNER = 0x02;
    public static final int FLAG_SHOW_SPLASH = 0x04;
    public static final int FLAG_SHOW_INTERSTITIAL = 0x08;
    public static final int FLAG_SHOW_REWARD = 0x10;
    public static final int FLAG_SHOW_FULLSCREENVIDEO = 0x20;
    public static final int FLAG_SHOW_NEW_INTERSTITIAL = 0x40;
    public static final int FLAG_SHOW_STREAM = 0x80;

    private IAdLoaderStrategy mAdLoader;
    /**
     * Set only once, by the first onCreate; being weak, it lets the activity be collected, so
     * get() can later return null.
     */
    private WeakReference<BaseActivity> reference;


    private SmartAd(){
        createAdLoader();
    }

    /**
     * Builds a new instance on every call, each with its own loader and activity reference; only
     * the static fields are shared between callers.
     */
    public static SmartAd getInstance(){
        return new SmartAd();
    }

    private void createAdLoader() {
        if (mAdLoader != null){
            return;
        }
        mAdLoader = new TTAdLoader();
    }

    public void initAdLoader(Context context) {
        // update() only enqueues the download, so the loader's init runs before this run's
        // download has been stored.
        initRemoteConfig(context);
        mAdLoader.init(context);
    }

    /**
     * Refreshes the stored switches without touching the loader.
     */
    public void preInitAdLoader(Context context) {
        initRemoteConfig(context);
    }

    private void initRemoteConfig(Context context){
        RemoteConfig remoteConfig = new RemoteConfig(context);
        remoteConfig.update();
    }

    public void setFlag(int flag){
        mAdLoader.setFlag(flag);
    }

    public void addFlags(int flags){
        mAdLoader.addFlags(flags);
    }

    /**
     * 将页面添加显示flag内的各种广告
     */
    public void onCreate(BaseActivity activity, int flags){
        // Pins the activity first so the loads below use it; if a reference already exists, the
        // earlier activity is used instead.
        onCreate(activity);
        setFlag(flags);
        //调用各种加载
        if (reference.get() == null){
            return;
        }
        // Only these four bits are acted on here; splash, reward and stream ads are loaded through
        // their own methods. The bits are read from the loader's mFlags after setFlag.
        if ((mAdLoader.mFlags & FLAG_SHOW_BANNER) != 0){
            mAdLoader.loadBanner(reference.get());
        }
        if ((mAdLoader.mFlags & FLAG_SHOW_FULLSCREENVIDEO) != 0){
            mAdLoader.loadFullscreenVideo(reference.get());
        }
        if ((mAdLoader.mFlags & FLAG_SHOW_INTERSTITIAL) != 0){
            mAdLoader.loadInterstitial(reference.get());
        }
        if ((mAdLoader.mFlags & FLAG_SHOW_NEW_INTERSTITIAL) != 0){
            // Passed no callback, so the result of this load is not reported to anyone.
            mAdLoader.loadNewInterstitial(reference.get(),null);
        }
    }

    public void onCreate(BaseActivity activity){
        // Returning here keeps the first activity even when a different one is passed.
        if (reference != null){
            return;
        }
        reference = new WeakReference<>(activity);
        if(reference.get() == null){
            return;
        }
    }

    /**
     * 加载开屏广告，结果通过回调返回
     */
    public void loadSplash(BaseActivity activity,  MyCallBack<Object> callBack){
        LogUtils.dTag("ad","SmartAd loadSplash");
        onCreate(activity);
        // reference.get() is the first pinned activity and may be null if it has been collected;
        // the loader receives it as is.
        mAdLoader.loadSplash(reference.get(),callBack);
    }

    public void loadInterstitialByHalfScreen(BaseActivity activity, MyCallBack callBack){
        onCreate(activity);
        // Asks the loader for an interstitial with the fixed size arguments 360 and 360.
        mAdLoader.loadInterstitial(reference.get(),360,360,callBack);
    }

    public void loadReward(BaseActivity activity,MyCallBack callBack){
        onCreate(activity);
        mAdLoader.loadReward(reference.get(),callBack);
    }

    public void loadStreamAd(BaseActivity activity, MyCallBack<List<TTNativeExpressAd>> callBack){
        onCreate(activity);
        mAdLoader.loadNativeExpress(reference.get(),callBack);
    }

    public void loadNewInterAd(BaseActivity activity,MyCallBack<Object> callBack){
        LogUtils.dTag("ad","loadNewInterAd");
        onCreate(activity);
        // Unlike the other load methods, this passes the given activity rather than the pinned
        // one.
        mAdLoader.loadNewInterstitial(activity,callBack);
    }


    public void disableAds() {
        if (mAdLoader != null){
            mAdLoader.disableAds();
        }
    }

    public void releaseAll(){
        String adLoaderInfo = "";
        if (mAdLoader != null){
            mAdLoader.releaseAll();
            // Captured before the field is cleared so the log line can still name the released
            // loader.
            adLoaderInfo = mAdLoader.toString();
            // After this, setFlag, addFlags, initAdLoader, requestPermission and the load methods
            // would throw NullPointerException; only disableAds and releaseAll check for null.
            mAdLoader = null;
        }
        LogUtils.dTag("ad","SmartAd releaseAll"+adLoaderInfo);
    }

    /**
     * 保存账户信息等场景的插屏广告，基于远程配置开关，默认关
     */
    public static boolean showAdWithSaveAccount(final BaseActivity activity, MyCallBack<Object> callBack) {

        // A key absent from the stored config counts as false, so nothing shows until a download
        // has set it to "true".
        boolean adConf = RemoteConfig.isParamTrue("ad_interstitial_save_account");
        if (adConf){
            // The activity's own SmartAd instance does the loading; true only means the load was
            // started, not that an ad appeared.
            activity.getSmartAd().loadNewInterAd(activity,callBack);
            return true;
        }else {
            return false;
        }

    }

    /**
     * Static, so it is shared by all instances: set by a successful reward in
     * showAdRewardAddUserAccount and consumed by that method's next call.
     */
    public static  boolean isRewardAddUa = false;
    /**
     * 同步数据的激励视频弹窗，基于远程配置开关
     */
    public static boolean showAdRewardSyncData(final BaseActivity activity,final MyCallBack callBack) {
        boolean adConf = RemoteConfig.isParamTrue("ad_reward_sync_data");
        if (adConf){
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.reward_sync_data_tip)
                    .setPositiveButton(R.string.watch_the_ad_video, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.getSmartAd().loadReward(activity, new MyCallBack() {
                                @Override
                                public void onFinish() {
                                    LogUtils.dTag("reward","SmartAd.loadReward--onFinish");
                                    if (callBack != null){
                                        // The caller's onSuccess is driven from the reward
                                        // callback's onFinish, with null data, not from its
                                        // onSuccess.
                                        callBack.onSuccess(null);
                                    }
                                }
                            });
                        }
                    }).setNegativeButton(R.string.not_watch_the_ad,null)
                    .show();
            // true means the dialog was shown; the caller's callback runs only if the user picks
            // the watch button.
            return true;
        }else {
            return false;
        }
    }
    /**
     * 首次快速记账 激励视频，基于远程配置的开关
     */
    public static boolean showAdRewardSaveAccount(final BaseActivity activity) {
        boolean adConf = RemoteConfig.isParamTrue("ad_reward_first_click_fast_accounting");
        LogUtils.d("showAdRewardSaveAccount---rewardEnable" + adConf);
        if (adConf){
            // Once the marker is saved this returns false for good; it is saved only from
            // onSuccess, so declining the dialog or a failed reward brings the dialog back on the
            // next call.
            if (SmartPref.getSPUtils().getBoolean("ad_reward_first_click_fast_accounting_showed")) {
                return false;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.reward_account_tip)
                    .setPositiveButton(R.string.watch_the_ad_video, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.getSmartAd().loadReward(activity, new MyCallBack(){
                                @Override
                                public void onSuccess(Object data) {
                                    SmartPref.put("ad_reward_first_click_fast_accounting_showed",true);
                                }
                            });
                        }
                    }).setNegativeButton(R.string.not_watch_the_ad,null)
                    .show();
            return true;
        }else {
            return false;
        }
    }
    /**
     * 首次语音记账后的视频弹窗，基于远程配置的开关，默认关
     */
    public static boolean showAdRewardVoiceAccount(final BaseActivity activity) {
        boolean adConf = RemoteConfig.isParamTrue("ad_reward_first_voice_accounting");
        if (adConf){
            // Same one-time marker scheme as showAdRewardSaveAccount, under its own key.
            if (SmartPref.getSPUtils().getBoolean("ad_reward_first_voice_accounting_showed")) {
                return false;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.reward_voice_account_tip)
                    .setPositiveButton(R.string.watch_the_ad_video, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.getSmartAd().loadReward(activity, new MyCallBack(){
                                @Override
                                public void onSuccess(Object data) {
                                    SmartPref.put("ad_reward_first_voice_accounting_showed",true);
                                }
                            });
                        }
                    }).setNegativeButton(R.string.not_watch_the_ad,null)
                    .show();
            return true;
        }else {
            return false;
        }
    }


    /**
     * 添加账户的激励视频弹窗，基于远程配置开关，默认关
     */
    public static boolean showAdRewardAddUserAccount(final BaseActivity activity) {
        boolean adConf = RemoteConfig.isParamTrue("ad_reward_add_user_account");
        if (adConf){
            // Consumes the flag: call 1 shows the dialog and a successful reward sets it, call 2
            // skips the dialog and clears it, call 3 asks again.
            if (isRewardAddUa){
                isRewardAddUa = false;
                return false;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.reward_add_user_account)
                    .setPositiveButton(R.string.watch_the_ad_video, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.getSmartAd().loadReward(activity, new MyCallBack(){
                                @Override
                                public void onSuccess(Object data) {
                                    isRewardAddUa =  true;
                                }
                            });
                        }
                    }).setNegativeButton(R.string.not_watch_the_ad,null)
                    .show();
            return true;
        }else {
            return false;
        }
    }

    public void requestPermission(BaseActivity activity) {
        mAdLoader.requestPermission(activity);
    }

    /**
     * 进入应用时的开屏广告，基于远程配置开关，默认关
     */
    public static boolean showSplashAd(BaseActivity activity) {

        boolean adConf = RemoteConfig.isParamTrue("ad_splash_startapp",false);
        // Set even when the switch is off, so it records that the startup check ran, not that an
        // ad appeared.
        MyApp.isShowedStartSplash = true;
        if (adConf){
            activity.startActivityByAlphaAnim(new Intent(activity, SplashActivity.class));
            return true;
        }else {
            return false;
        }

    }

    /**
     * 从后台任务回到应用时的开屏广告，基于远程配置开关，默认关
     */
    public static boolean showTaskStartAd(BaseActivity activity) {

        // Same switch check as showSplashAd, but MyApp.isShowedStartSplash is left unchanged.
        boolean adConf = RemoteConfig.isParamTrue("ad_splash_task_start",false);

        if (adConf){
            activity.startActivityByAlphaAnim(new Intent(activity, SplashActivity.class));
            return true;
        }else {
            return false;
        }
    }
}
