package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: Robolectric hosts AppActivity, and the calls below are the game script's,
 * in a game's order. Prints what the game was told and what showed after each call.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Index of the next log entry to print, carried across calls so each step prints only the
     * entries added since the previous step; this relies on the log never being cleared during the
     * run.
     */
    private int printed;

    @Test
    public void play() {
        // Set before the activity starts, so the login step below finds a signed-in player.
        AccountAuthService.signedIn = new AuthAccount("Player One", null, null, "player-1", "union-1");
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An empty step: it just drains the looper and prints whatever the activity's start
        // logged.
        call("start AppActivity", () -> { });
        // The id is read while the label is built, before the empty step runs.
        call("GetPlatformId -> " + UserService.GetPlatformId(), () -> { });
        call("PrivacyPolicyAgreed", UserService::PrivacyPolicyAgreed);
        System.out.println("  agreed: " + UserService.getPrivacyPolicyAgreed(activity));
        call("RequestLoginCode", UserService::RequestLoginCode);
        call("ShowBannerAd", UserService::ShowBannerAd);
        // The login placed the banner container as the content view's first child; it shows only
        // because its load answered during the idle after the login step.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("  banner visible: " + (banner.getVisibility() == View.VISIBLE));
        call("ShowInterstitialAd", UserService::ShowInterstitialAd);
        call("ShowRewardVideoAd", UserService::ShowRewardVideoAd);
        call("JumpToURL", () -> UserService.JumpToURL("https://example.com/"));
        // Robolectric records the intent that JumpToURL started instead of opening a browser.
        System.out.println("  started: " + shadowOf(activity).getNextStartedActivity());
        call("ExitGame", UserService::ExitGame);
        // ExitGame finishes the activity, so this prints true.
        System.out.println("  finishing: " + activity.isFinishing());
    }

    private void call(String name, Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(name);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Resumes from printed, so entries already shown for an earlier step are skipped.
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            if (item.tag.equals(CocosJavascriptJavaBridge.TAG) || item.tag.equals("Shown")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }
}
