/*
 * Exercises SmartAd on a BaseActivity showing the index layout, checking what a Calls recorded,
 * what ads_container holds and which dialog is showing. Loads deliver through the main looper, so
 * steps idle before asserting. watchVideo lets five seconds of looper time pass before closing,
 * which the tests treat as a full view, while closing after two seconds counts as early. The
 * static entry points are gated by remote_config switches written with setConfig and by SmartPref
 * flags, which resetAppState clears.
 */
package com.bratebex.jizhang.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.bratebex.jizhang.AppTestCase;
import com.bratebex.jizhang.BaseActivity;
import com.bratebex.jizhang.R;
import com.bratebex.jizhang.pref.SmartPref;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class SmartAdTest extends AppTestCase {

    private final ActivityController<BaseActivity> controller = page();
    private final BaseActivity page = controller.get();

    private ViewGroup adsContainer() {
        return page.findViewById(R.id.ads_container);
    }

    /** Answers the prompt shown last with the given button, and lets what it starts load. */
    private static void answerPrompt(int which) {
        ((AlertDialog) shownDialog()).getButton(which).performClick();
        // idle(0) runs what is already posted, letting the load the button started show its ad.
        idle(0);
    }

    /** Watches the video shown last to its end and closes it. */
    private static void watchVideo() {
        Dialog video = shownDialog();
        idle(5);
        close(video);
    }

    @Test
    public void bannerFlagShowsBannerInContainer() {
        page.getSmartAd().onCreate(page, SmartAd.FLAG_SHOW_BANNER);
        idle(0);
        assertEquals(1, adsContainer().getChildCount());
        assertNull(shownDialog());
    }

    @Test
    public void flagsPickWhatLoads() {
        // The splash, reward and stream flags put nothing in the container and open no dialog from
        // onCreate.
        page.getSmartAd().onCreate(page, SmartAd.FLAG_SHOW_SPLASH | SmartAd.FLAG_SHOW_REWARD | SmartAd.FLAG_SHOW_STREAM);
        idle(0);
        assertEquals(0, adsContainer().getChildCount());
        assertNull(shownDialog());

        // Each of these flags opens a dialog. Closing it before the next flag keeps shownDialog on
        // the latest one, and none of them uses ads_container.
        page.getSmartAd().onCreate(page, SmartAd.FLAG_SHOW_INTERSTITIAL);
        idle(0);
        close(shownDialog());
        page.getSmartAd().onCreate(page, SmartAd.FLAG_SHOW_FULLSCREENVIDEO);
        idle(0);
        close(shownDialog());
        page.getSmartAd().onCreate(page, SmartAd.FLAG_SHOW_NEW_INTERSTITIAL);
        idle(0);
        assertNotNull(shownDialog());
        assertEquals(0, adsContainer().getChildCount());
    }

    @Test
    public void setFlagReplacesAndAddFlagsAdds() {
        // A new loader starts with the banner flag, so addFlags ORs reward in beside it, while
        // setFlag replaces both with stream alone.
        TTAdLoader loader = new TTAdLoader();
        loader.addFlags(SmartAd.FLAG_SHOW_REWARD);
        assertEquals(SmartAd.FLAG_SHOW_BANNER | SmartAd.FLAG_SHOW_REWARD, loader.mFlags);
        loader.setFlag(SmartAd.FLAG_SHOW_STREAM);
        assertEquals(SmartAd.FLAG_SHOW_STREAM, loader.mFlags);
    }

    @Test
    public void halfScreenInterstitialReportsShowAndDismiss() {
        Calls calls = new Calls();
        page.getSmartAd().loadInterstitialByHalfScreen(page, calls);
        idle(0);
        Dialog dialog = shownDialog();
        float density = page.getResources().getDisplayMetrics().density;
        // The ad view's width is 360 dp converted to pixels, e.g. 720 at density 2.0.
        assertEquals(Math.round(360 * density), adView(dialog).getLayoutParams().width);
        // success arrives with the shown ad, and finish arrives only once its dialog is dismissed.
        assertEquals(List.of("success"), calls.events);
        close(dialog);
        assertEquals(List.of("success", "finish"), calls.events);
    }

    @Test
    public void interstitialClickedGivesNoFinishButDislikeDoes() {
        Calls clicked = new Calls();
        page.getSmartAd().loadInterstitialByHalfScreen(page, clicked);
        idle(0);
        // A click on the ad body followed by a close adds nothing after success. The dislike
        // button, the view's second child, closes the dialog itself and adds finish.
        adView(shownDialog()).performClick();
        close(shownDialog());
        assertEquals(List.of("success"), clicked.events);

        Calls disliked = new Calls();
        page.getSmartAd().loadInterstitialByHalfScreen(page, disliked);
        idle(0);
        adButton(adView(shownDialog())).performClick();
        assertNull(shownDialog());
        assertEquals(List.of("success", "finish"), disliked.events);
    }

    @Test
    public void rewardWatchedGivesSuccessThenFinish() {
        Calls calls = new Calls();
        // Watched to the end, the ad gives success then finish; the next test closes it after 2 s
        // and gets only fail.
        page.getSmartAd().loadReward(page, calls);
        idle(0);
        watchVideo();
        assertEquals(List.of("success", "finish"), calls.events);
    }

    @Test
    public void rewardClosedEarlyGivesFail() {
        Calls calls = new Calls();
        page.getSmartAd().loadReward(page, calls);
        idle(2);
        close(shownDialog());
        assertEquals(List.of("fail"), calls.events);
    }

    @Test
    public void streamAdsArriveAsListOfThree() {
        Calls calls = new Calls();
        page.getSmartAd().loadStreamAd(page, calls);
        idle(0);
        assertEquals(3, ((List<?>) calls.data).size());
    }

    @Test
    public void newInterstitialFinishesUnlessPageIsFinishing() {
        // finish comes whether the video is watched or closed after 2 s, but not when the page is
        // already finishing as the dialog closes, so late records nothing.
        Calls calls = new Calls();
        page.getSmartAd().loadNewInterAd(page, calls);
        idle(0);
        watchVideo();
        assertEquals(List.of("finish"), calls.events);

        Calls skipped = new Calls();
        page.getSmartAd().loadNewInterAd(page, skipped);
        idle(2);
        close(shownDialog());
        assertEquals(List.of("finish"), skipped.events);

        Calls late = new Calls();
        page.getSmartAd().loadNewInterAd(page, late);
        idle(0);
        Dialog dialog = shownDialog();
        page.finish();
        close(dialog);
        assertEquals(List.of(), late.events);
    }

    @Test
    public void disableAdsHidesBanner() {
        page.getSmartAd().onCreate(page, SmartAd.FLAG_SHOW_BANNER);
        idle(0);
        // The container's visibility is checked right away, with no idle.
        page.getSmartAd().disableAds();
        assertEquals(View.GONE, adsContainer().getVisibility());
    }

    @Test
    public void pageDestroyReleasesItsAds() {
        page.getSmartAd().onCreate(page, SmartAd.FLAG_SHOW_BANNER | SmartAd.FLAG_SHOW_INTERSTITIAL);
        idle(0);
        ViewGroup container = adsContainer();
        assertNotNull(shownDialog());
        // Destroying runs BaseActivity.onDestroy, whose releaseAll empties the container read
        // beforehand and dismisses the interstitial.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        assertNull(shownDialog());
    }

    @Test
    public void saveAccountInterstitialFollowsItsSwitch() {
        // With the switch unset, the call returns false and shows nothing. Once set to true, it
        // returns true and an interstitial dialog shows after idling.
        assertFalse(SmartAd.showAdWithSaveAccount(page, new Calls()));
        idle(0);
        assertNull(shownDialog());
        setConfig("ad_interstitial_save_account", "true");
        assertTrue(SmartAd.showAdWithSaveAccount(page, new Calls()));
        idle(0);
        assertNotNull(shownDialog());
    }

    @Test
    public void syncDataPromptLeadsToRewardThenSuccess() {
        setConfig("ad_reward_sync_data", "true");
        Calls calls = new Calls();
        assertTrue(SmartAd.showAdRewardSyncData(page, calls));
        // Cancelling dismisses the prompt and reports nothing: the same Calls later holds only the
        // success, with null data, from the watched reward.
        answerPrompt(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shownDialog());

        SmartAd.showAdRewardSyncData(page, calls);
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        watchVideo();
        assertEquals(List.of("success"), calls.events);
        assertNull(calls.data);
    }

    @Test
    public void fastAccountingPromptStopsOnceRewarded() {
        assertFalse(SmartAd.showAdRewardSaveAccount(page));
        setConfig("ad_reward_first_click_fast_accounting", "true");
        assertTrue(SmartAd.showAdRewardSaveAccount(page));
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        watchVideo();
        // A watched reward stores this flag as true, after which the call returns false even
        // though the switch is still on.
        assertTrue(SmartPref.getSPUtils().getBoolean("ad_reward_first_click_fast_accounting_showed"));
        assertFalse(SmartAd.showAdRewardSaveAccount(page));
    }

    @Test
    public void voiceAccountingPromptStopsOnceRewarded() {
        assertFalse(SmartAd.showAdRewardVoiceAccount(page));
        setConfig("ad_reward_first_voice_accounting", "true");
        // Same pattern, checked only through the return value.
        assertTrue(SmartAd.showAdRewardVoiceAccount(page));
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        watchVideo();
        assertFalse(SmartAd.showAdRewardVoiceAccount(page));
    }

    @Test
    public void addAccountPromptIsSkippedOnceAfterReward() {
        assertFalse(SmartAd.showAdRewardAddUserAccount(page));
        setConfig("ad_reward_add_user_account", "true");
        assertTrue(SmartAd.showAdRewardAddUserAccount(page));
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        watchVideo();
        // Only the one call after the reward returns false; the next one returns true again.
        assertFalse(SmartAd.showAdRewardAddUserAccount(page));
        assertTrue(SmartAd.showAdRewardAddUserAccount(page));
    }

    @Test
    public void permissionRequestAsksOnlyWhatAppAllows() {
        // The request holds READ_PHONE_STATE alone.
        page.getSmartAd().requestPermission(page);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
    }
}
