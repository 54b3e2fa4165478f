// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A video ad shown as a placeholder in a dialog with a close button. It plays for VIDEO_LENGTH_MS
 * of the main looper's time; closing the dialog before that skips it.
 */
class PlaceholderVideo {

    static final long VIDEO_LENGTH_MS = 5000;

    /** What the reward and full screen videos' listeners share. */
    interface VideoListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mColor;
    private final String mWord;
    private boolean mCompleted;
    VideoListener mListener;

    PlaceholderVideo(int color, String word) {
        mColor = color;
        mWord = word;
    }

    final void play(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout view = Placeholder.view(activity, mColor, mWord,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Placeholder.button(view, "Close", v -> dialog.dismiss());
        dialog.setContentView(view);
        final Runnable complete = () -> {
            mCompleted = true;
            onVideoComplete();
        };
        dialog.setOnDismissListener(d -> {
            mHandler.removeCallbacks(complete);
            if (mListener != null) {
                if (!mCompleted) {
                    mListener.onSkippedVideo();
                }
                mListener.onAdClose();
            }
        });
        mCompleted = false;
        dialog.show();
        if (mListener != null) {
            mListener.onAdShow();
        }
        mHandler.postDelayed(complete, VIDEO_LENGTH_MS);
    }

    void onVideoComplete() {
        if (mListener != null) {
            mListener.onVideoComplete();
        }
    }
}
