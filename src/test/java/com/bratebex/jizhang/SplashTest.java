/*
 * Runs SplashActivity and the static splash entry points, collecting the type of every SplashEvent
 * posted while the test is registered on EventBus. The page tests check the ad's timing, its skip
 * button and a page with no splash container. The entry-point tests check for a faded start of
 * SplashActivity once the matching switch is true.
 */
package com.bratebex.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bratebex.jizhang.ad.SmartAd;
import com.bratebex.jizhang.events.SplashEvent;
import com.bratebex.jizhang.main.ui.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashTest extends AppTestCase {

    /**
     * An instance field, so each test starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSplashEvent(SplashEvent event) {
        events.add(event.type);
    }

    private Activity launch() {
        // setup takes the activity through create, start and resume, so the splash ad is already
        // in its container when launch returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void splashShowsItsAdThenFinishesAndPostsEvent() {
        Activity splash = launch();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        // The page is still open after 2 s; the third second finishes it and posts exactly one
        // SplashEvent of type 1.
        idle(2);
        assertFalse(splash.isFinishing());
        idle(1);
        assertTrue(splash.isFinishing());
        assertEquals(List.of(1), events);
    }

    @Test
    public void skipOrMissingContainerLeavesAtOnce() {
        Activity splash = launch();
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0);
        // The ad view's second child is its button, and the click finishes the page without any
        // idle.
        adButton(ad).performClick();
        assertTrue(splash.isFinishing());

        Calls calls = new Calls();
        // A BaseActivity with no layout set has no splash_container, so loadSplash reports success
        // at once. Across the skip and this call, one SplashEvent of type 1 is seen.
        SmartAd.getInstance().loadSplash(Robolectric.buildActivity(BaseActivity.class).setup().get(), calls);
        assertEquals(List.of("success"), calls.events);
        assertEquals(List.of(1), events);
    }

    @Test
    public void startSplashFollowsItsSwitchAndIsMarked() {
        BaseActivity page = page().get();
        // With the switch unset, the call returns false and starts no activity, yet the start
        // splash is still marked as handled.
        assertFalse(SmartAd.showSplashAd(page));
        assertTrue(MyApp.isShowedStartSplash);
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        setConfig("ad_splash_startapp", "true");
        assertTrue(SmartAd.showSplashAd(page));
        assertOpensSplashWithFade(page);
    }

    @Test
    public void taskStartSplashFollowsItsSwitch() {
        BaseActivity page = page().get();
        assertFalse(SmartAd.showTaskStartAd(page));
        setConfig("ad_splash_task_start", "true");
        assertTrue(SmartAd.showTaskStartAd(page));
        assertOpensSplashWithFade(page);
    }

    private static void assertOpensSplashWithFade(Activity page) {
        ShadowActivity shadow = shadowOf(page);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
    }
}
