package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Calls UserService as the game's script does, after AppActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    /**
     * Script the game is told on a successful login with the account from setUp, whose open-1
     * appears as its argument.
     */
    private static final String LOGGED_IN = "LoginCallback('open-1')";
    /**
     * Script the game is told when login fails or is refused.
     */
    private static final String NOT_LOGGED_IN = "LoginCallback(undefined)";

    /** The stand-ins' outcomes are static and outlive a test, so each test starts from these. */
    @Before
    public void setUp() {
        AccountAuthService.signedIn = new AuthAccount("Player", null, null, "open-1", "union-1");
        JosAppsClient.initFailureCode = 0;
        AppUpdateClient.update = null;
        BannerView.loadFailureCode = 0;
        InterstitialAd.loadFailureCode = 0;
        RewardAd.loadFailureCode = 0;
        RewardAd.showFailureCode = 0;
        RewardAd.watchedToEnd = true;
    }

    private static Activity start() {
        // setup() runs create, start and resume, so onCreate, and with it the UserService
        // initialisation, has run when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity startAndLogIn() {
        Activity activity = start();
        UserService.RequestLoginCode();
        // Lets the ad loads started by the login answer before the test continues.
        idle();
        return activity;
    }

    private static List<String> logged(String tag) {
        // Messages only, in log order, for a single tag.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static long interstitialsShown() {
        // Counts only interstitial shows among everything logged as shown.
        return logged("Shown").stream().filter("interstitial ad"::equals).count();
    }

    private static List<String> told() {
        // Every script the game was told, in the order sent.
        return logged(CocosJavascriptJavaBridge.TAG);
    }

    private static ViewGroup content(Activity activity) {
        // The activity's content frame; the login adds the banner container as its first child.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void aSignedInPlayerLogsInAfterTheGameStarts() {
        startAndLogIn();
        assertEquals(Collections.singletonList(LOGGED_IN), told());
        // The only thing shown is the float window: update is null, so there is no update dialog,
        // and no ad has been asked to show.
        assertEquals(Collections.singletonList("float window"), logged("Shown"));
    }

    @Test
    public void anUpdateFoundAtStartShowsTheUpdateDialog() {
        AppUpdateClient.update = new ApkUpgradeInfo();
        // No login is needed: the update check already runs while the activity starts.
        start();
        assertTrue(logged("Shown").contains("update dialog"));
    }

    @Test
    public void initFailuresRefuseLoginAndToastTheCodeBut907135003CountsAsSuccess() {
        // With 7401 the game is told only that login failed, with no toast first.
        JosAppsClient.initFailureCode = 7401;
        startAndLogIn();
        assertEquals(Collections.singletonList(NOT_LOGGED_IN), told());

        // Clears the log so that told() sees only this round; each round starts a new activity.
        ShadowLog.clear();
        JosAppsClient.initFailureCode = 7002;
        startAndLogIn();
        assertEquals(2, told().size());
        // The failure message is the script itself, which must be a toast containing the code in
        // parentheses.
        assertTrue(told().get(0), told().get(0).contains("ScriptToast('") && told().get(0).contains("(7002)"));
        assertEquals(NOT_LOGGED_IN, told().get(1));

        ShadowLog.clear();
        // This code is treated as a successful init, so login goes through.
        JosAppsClient.initFailureCode = 907135003;
        startAndLogIn();
        assertEquals(Collections.singletonList(LOGGED_IN), told());
    }

    @Test
    public void loginStartsTheAdsWithAHiddenBanner() {
        Activity activity = start();
        // Nothing has been added to the content view before login.
        assertEquals(0, content(activity).getChildCount());
        UserService.RequestLoginCode();
        // The login call adds the banner synchronously, before any idle, inside a container whose
        // first child is the BannerView.
        ViewGroup banner = (ViewGroup) content(activity).getChildAt(0);
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        // Hidden, because its load is posted but has not yet answered.
        assertEquals(View.GONE, banner.getVisibility());

        // A later login replaces the banner, and the new one waits for its own load.
        idle();
        UserService.RequestLoginCode();
        // ShowBannerAd runs before idle, so the new banner's load is still pending and the show
        // has no effect.
        UserService.ShowBannerAd();
        assertEquals(1, content(activity).getChildCount());
        assertEquals(View.GONE, content(activity).getChildAt(0).getVisibility());
    }

    @Test
    public void aFailedSilentSignInOpensTheSignInPageAndTellsTheGame() {
        // With no signed-in account, the silent sign-in fails.
        AccountAuthService.signedIn = null;
        Activity activity = startAndLogIn();
        // Robolectric records the page that was started for a result instead of showing it.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, page.requestCode);
        assertEquals(AccountAuthService.ACTION_SIGN_IN, page.intent.getAction());
        // The game is told of the failure at once, even though no result from the sign-in page is
        // ever delivered.
        assertEquals(Collections.singletonList(NOT_LOGGED_IN), told());
    }

    @Test
    public void theBannerShowsOnlyAfterASuccessfulLoadAndHides() {
        // First round: a banner whose load fails stays hidden even when asked to show.
        BannerView.loadFailureCode = 3;
        // startAndLogIn has idled, so the failed load has already answered.
        View failed = content(startAndLogIn()).getChildAt(0);
        UserService.ShowBannerAd();
        assertEquals(View.GONE, failed.getVisibility());

        BannerView.loadFailureCode = 0;
        // Second round, on a new activity, with loads succeeding.
        Activity activity = start();
        UserService.RequestLoginCode();
        View banner = content(activity).getChildAt(0);
        // Asked before idle: the load hasn't answered, so the banner stays hidden.
        UserService.ShowBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        // After the load answers, the same call makes the banner visible.
        UserService.ShowBannerAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        UserService.HideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theInterstitialShowsWhenLoadedAndElseLoadsThenShows() {
        // Login has idled, so the interstitial loaded at login is ready.
        startAndLogIn();
        UserService.ShowInterstitialAd();
        assertEquals(1, interstitialsShown());
        // The first show used the ad, so nothing is loaded now: the count stays at 1 and a new
        // load is posted.
        UserService.ShowInterstitialAd();
        assertEquals(1, interstitialsShown());
        idle();
        // The posted load answers during idle, and the waiting show then happens, raising the
        // count to 2.
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void theRewardVideoTellsTheGameHowItEnded() {
        startAndLogIn();
        // Drops the login's logs, so told() holds only the four reward outcomes.
        ShadowLog.clear();
        UserService.ShowRewardVideoAd();
        // Lets the next ad's load answer; without it the next show would get Busy, as the last
        // call below does.
        idle();
        // Closed without being watched to the end, so the game is told Failed.
        RewardAd.watchedToEnd = false;
        UserService.ShowRewardVideoAd();
        idle();
        // The show fails with a code, giving Error; the next call, made before any reload answers,
        // gives Busy.
        RewardAd.showFailureCode = 5;
        UserService.ShowRewardVideoAd();
        UserService.ShowRewardVideoAd();
        assertEquals(Arrays.asList("RewardVideoCallback('Reward')", "RewardVideoCallback('Failed')",
                "RewardVideoCallback('Error')", "RewardVideoCallback('Busy')"), told());
    }

    @Test
    public void privacyConsentIsKeptForTheActivityAndForNull() {
        Activity activity = start();
        assertFalse(UserService.getPrivacyPolicyAgreed(activity));
        // Nothing has been agreed yet, whether read through the activity or with null.
        assertFalse(UserService.getPrivacyPolicyAgreed(null));
        UserService.PrivacyPolicyAgreed();
        assertTrue(UserService.getPrivacyPolicyAgreed(activity));
        // True with null as well, so consent given once is seen whatever context is passed.
        assertTrue(UserService.getPrivacyPolicyAgreed(null));
    }

    @Test
    public void jumpToUrlOpensTheLinkAndExitGameFinishes() {
        Activity activity = start();
        UserService.JumpToURL("https://example.com/page");
        // Robolectric records the started intent instead of opening it.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/page", view.getDataString());
        UserService.ExitGame();
        // isFinishing turns true once finish has been called.
        assertTrue(activity.isFinishing());
    }
}
