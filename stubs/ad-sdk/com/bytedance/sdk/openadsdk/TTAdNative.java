// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads answer on the main thread, after the call returns: an error before TTAdSdk.init or for a
 * slot with no code id, else the ads the slot asks for. They come at once, so no load times out.
 */
public class TTAdNative {

    public static final int ERROR_NOT_INITIALISED = 4000;
    public static final int ERROR_NO_CODE_ID = 4001;

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /**
     * The timeout argument is ignored in this stub, unlike the SDK, which reports onTimeout when
     * no splash ad loads within that many milliseconds.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(mContext, slot)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0x15, 0x65, 0xC0), "Banner ad");
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0x6A, 0x1B, 0x9A), "Interstitial ad");
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0x2E, 0x7D, 0x32), "Feed ad");
    }

    /**
     * This stub never calls either onRewardVideoCached, unlike the SDK, which calls it once the
     * video has been downloaded.
     */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        answer(slot, listener, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
    }

    /**
     * Neither onFullScreenVideoCached is ever called here, unlike the SDK, which calls it after
     * the video is cached.
     */
    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final int color, final String word) {
        answer(slot, listener, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(mContext, slot, color, word));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private void answer(AdSlot slot, final ErrorListener listener, Runnable deliver) {
        Runnable answer = deliver;
        if (TTAdSdk.getConfig() == null) {
            answer = () -> listener.onError(ERROR_NOT_INITIALISED, "TTAdSdk.init has not been called");
        } else if (TextUtils.isEmpty(slot.codeId)) {
            answer = () -> listener.onError(ERROR_NO_CODE_ID, "the slot has no code id");
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
