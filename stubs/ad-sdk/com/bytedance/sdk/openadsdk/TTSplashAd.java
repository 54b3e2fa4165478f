// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows for DISPLAY_TIME_MS once its listener is set and its view is on screen, then reports
 * onAdTimeOver, unless its skip button was pressed or the view left the screen first.
 */
public class TTSplashAd {

    static final long DISPLAY_TIME_MS = 3000;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout mView;
    private AdInteractionListener mListener;
    private boolean mStarted;
    private boolean mEnded;

    private final Runnable mTimeOver = () -> {
        mEnded = true;
        mListener.onAdTimeOver();
    };

    TTSplashAd(Context context, AdSlot slot) {
        mView = Placeholder.view(context, Color.rgb(0xE6, 0x51, 0x00), "Splash ad", slot.imageWidth, slot.imageHeight);
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, Placeholder.INTERACTION_TYPE_LANDING_PAGE);
            }
        });
        Placeholder.button(mView, "Skip", v -> {
            if (mStarted && !mEnded) {
                mEnded = true;
                mHandler.removeCallbacks(mTimeOver);
                mListener.onAdSkip();
            }
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(mTimeOver);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
        start();
    }

    private void start() {
        if (mStarted || mListener == null || !mView.isAttachedToWindow()) {
            return;
        }
        mStarted = true;
        mListener.onAdShow(mView, Placeholder.INTERACTION_TYPE_LANDING_PAGE);
        mHandler.postDelayed(mTimeOver, DISPLAY_TIME_MS);
    }
}
