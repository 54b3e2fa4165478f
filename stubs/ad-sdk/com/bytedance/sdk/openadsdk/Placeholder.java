// Stand-in for the ad SDK, which no registry here serves: plain placeholder ads for this project, see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The view of a placeholder ad: one solid colour with a word on it, and its buttons. */
final class Placeholder {

    /** What a click on a placeholder ad would open. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private Placeholder() {
    }

    static LinearLayout view(Context context, int color, String word, int width, int height) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        view.addView(text);
        return view;
    }

    static void button(LinearLayout view, String word, View.OnClickListener listener) {
        Button button = new Button(view.getContext());
        button.setText(word);
        button.setOnClickListener(listener);
        view.addView(button);
    }

    static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
