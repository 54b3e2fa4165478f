/*
 * Runs the app once under Robolectric and prints what it sees instead of asserting. It waits for
 * the config fetch, prints the cached remote_config preferences sorted by key, then builds the
 * launcher activity from the package's launch intent while listening on EventBus for SplashEvent.
 * After four seconds of main-looper time it reports whether the page is finishing, then
 * unregisters and destroys the page.
 */
package com.bratebex.jizhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratebex.jizhang.events.SplashEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/**
 * The start, not a test (start.sh runs it): Robolectric creates MyApp from the manifest, which
 * fetches the config from ad_conf_url; then the launcher's page runs until its splash ad is over.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // ad_conf_url is read as a system property, and string concatenation prints null when it
        // is unset.
        System.out.println("app: " + app.getClass().getName() + ", config from " + System.getProperty("ad_conf_url"));
        AppTestCase.awaitConfigFetch();
        // TreeMap orders the keys, so the printed config always comes out sorted.
        Map<String, ?> config = new TreeMap<>(app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).getAll());
        System.out.println("config cached: " + config);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Registered before setup, so a SplashEvent posted while the page is being created is
        // still printed.
        EventBus.getDefault().register(this);
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = page.get();
        ViewGroup container = activity.findViewById(R.id.splash_container);
        System.out.println("launched " + activity.getClass().getSimpleName() + ", splash_container shows: " + describe(container));

        // SplashTest sees the splash page finish at 3 s, so 4 s covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("after 4 s: page finishing = " + activity.isFinishing());
        EventBus.getDefault().unregister(this);
        page.destroy();
    }

    @Subscribe
    public void onSplashEvent(SplashEvent event) {
        System.out.println("posted SplashEvent(" + event.type + ")");
    }

    private static String describe(ViewGroup container) {
        // Empty means no splash ad was added; otherwise the ad's first two children are read as
        // TextViews, which a Button also is.
        if (container.getChildCount() == 0) {
            return "nothing";
        }
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        return "'" + ((TextView) ad.getChildAt(0)).getText() + "' with a '" + ((TextView) ad.getChildAt(1)).getText() + "' button";
    }
}
