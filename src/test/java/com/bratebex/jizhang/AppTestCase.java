package com.bratebex.jizhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.bratebex.jizhang.ad.SmartAd;
import com.bratebex.jizhang.pref.SmartPref;
import com.bratebex.jizhang.util.MyCallBack;
import com.bratebex.jizhang.util.okhttp.OkHttpManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: a fresh app per test, a page with the app's layout, the looper, callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Context app;

    @Before
    public void resetAppState() {
        app = RuntimeEnvironment.getApplication();
        // utilcode keeps the first app it saw; each test has its own.
        Utils.init(RuntimeEnvironment.getApplication());
        SmartPref.getSPUtils().clear();
        SmartAd.isRewardAddUa = false;
    }

    /** Waits, 5 s at most, until the config fetches in flight (MyApp's or a test's) are done. */
    static void awaitConfigFetch() throws InterruptedException {
        okhttp3.Dispatcher dispatcher = OkHttpManager.getInstance().getClient().dispatcher();
        for (int i = 0; i < 500 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    protected void setConfig(String key, String value) {
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    protected ActivityController<BaseActivity> page() {
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        page.get().setContentView(R.layout.activity_index);
        return page;
    }

    protected static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Closes a dialog and lets its dismiss be reported. */
    protected static void close(Dialog dialog) {
        dialog.dismiss();
        idle(0);
    }

    /** The placeholder view a stand-in ad shows in its dialog. */
    protected static ViewGroup adView(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static View adButton(ViewGroup adView) {
        return adView.getChildAt(1);
    }

    /** Records what a caller's callback was told, in order. */
    public static class Calls extends MyCallBack {
        public final List<String> events = new ArrayList<>();
        public Object data;

        @Override
        public void onSuccess(Object data) {
            events.add("success");
            this.data = data;
        }

        @Override
        public void onFail(String msg) {
            events.add("fail");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }
}
