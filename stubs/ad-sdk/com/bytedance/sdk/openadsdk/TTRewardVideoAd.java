// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

/** A reward video: watched to its end, it verifies the slot's reward. */
public class TTRewardVideoAd extends PlaceholderVideo {

    public interface RewardAdInteractionListener extends VideoListener {
        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    private final String mRewardName;
    private final int mRewardAmount;

    TTRewardVideoAd(AdSlot slot) {
        super(Color.rgb(0xC6, 0x28, 0x28), "Reward video");
        mRewardName = slot.rewardName;
        mRewardAmount = slot.rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String sceneName) {
        play(activity);
    }

    @Override
    void onVideoComplete() {
        super.onVideoComplete();
        if (mListener != null) {
            ((RewardAdInteractionListener) mListener).onRewardVerify(true, mRewardAmount, mRewardName, 0, "");
        }
    }
}
