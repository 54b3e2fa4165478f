// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

public class TTFullScreenVideoAd extends PlaceholderVideo {

    public interface FullScreenVideoAdInteractionListener extends VideoListener {
    }

    TTFullScreenVideoAd() {
        super(Color.rgb(0x00, 0x69, 0x5C), "Full screen video");
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity);
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String sceneName) {
        play(activity);
    }
}
