// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.Map;

/**
 * A placeholder express ad of the slot's size: render() hands its view to the listener,
 * showInteractionExpressAd shows it in a dialog. A click on it reports onAdClicked, its dislike
 * button the dislike callback's onSelected, and closing its dialog onAdDismiss.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final String mCodeId;
    private final float mWidth;
    private final float mHeight;
    private LinearLayout mView;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot slot, int color, String word) {
        mCodeId = slot.codeId;
        mWidth = slot.expressWidth;
        mHeight = slot.expressHeight;
        mView = Placeholder.view(context, color, word, Placeholder.px(context, mWidth), Placeholder.px(context, mHeight));
        mView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, getInteractionType());
            }
        });
        Placeholder.button(mView, "Not interested", v -> dislike());
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    /** A slot of the stand-in holds one placeholder each, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.<String, Object>singletonMap("code_id", mCodeId);
    }

    public int getInteractionType() {
        return Placeholder.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void render() {
        if (mView != null && mListener != null) {
            mListener.onRenderSuccess(mView, mWidth, mHeight);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (mView == null) {
            return;
        }
        mDialog = new Dialog(activity);
        mDialog.setContentView(mView, mView.getLayoutParams());
        mDialog.setOnDismissListener(d -> {
            mDialog = null;
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
        mDialog.show();
        if (mListener != null) {
            mListener.onAdShow(mView, getInteractionType());
        }
    }

    /** The dislike ends the ad: its dialog closes without a dismiss of its own. */
    private void dislike() {
        if (mDislikeCallback != null) {
            mDislikeCallback.onSelected(0, "Not interested", false);
        }
        closeDialog();
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void destroy() {
        closeDialog();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mListener = null;
        mDislikeCallback = null;
    }
}
