/*
 * Loads and shows three kinds of ads (a bottom banner, an interstitial and a rewarded video) for
 * one Activity held in static fields. Initialize must run first: it records the Activity,
 * initialises the ads SDK, starts the reward and interstitial loads and builds the banner. The
 * show methods only act on ads that have already loaded. The interstitial path instead queues a
 * show for its next load. The reward path reloads after each use and reports the outcome to game
 * script through RewardVideoCallback on the game thread. The UserService wrappers call these
 * methods on the UI thread.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public final class AdService {

    @SuppressLint({"StaticFieldLeak"})
    private static FrameLayout bannerContainer;
    @SuppressLint({"StaticFieldLeak"})
    private static Activity context;
    @SuppressLint({"StaticFieldLeak"})
    private static InterstitialAd interstitialAd;
    @SuppressLint({"StaticFieldLeak"})
    private static RewardAd rewardAd;

    /**
     * Set by the banner listener and cleared when a banner is replaced; ShowBannerAd does nothing
     * until the current banner's load has succeeded.
     */
    private static boolean bannerLoaded;

    /**
     * Set when ShowInterstitialAd finds no loaded ad; the next onAdLoaded clears it and shows the
     * ad, so several show requests made before one load produce a single show.
     */
    private static boolean deferShowInterstitial;

    /**
     * Does nothing until InitializeBannerAd has built the container; GONE also frees the space the
     * container held in the layout.
     */
    public static void HideBannerAd() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Context must be assigned before the loaders run, because each of them builds its ad objects
     * or views from it.
     */
    public static void Initialize(Activity activity) {
        context = activity;
        HwAds.init(activity);
        LoadRewardVideoAd();
        LoadInterstitialAd();
        InitializeBannerAd();
    }

    private static void InitializeBannerAd() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Keeps the 360:57 shape of BANNER_SIZE_360_57 at full screen width, and multiplying
        // before dividing keeps integer precision; for example, width 1080 gives 57*1080/360 = 171
        // px and width 720 gives 114.
        int bannerHeight = 57 * screenWidth / 360;

        if (bannerContainer != null) {
            // A later Initialize replaces the banner: the old container leaves its layout, and the
            // new banner waits for its own load.
            ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            bannerLoaded = false;
        }
        bannerContainer = new FrameLayout(context);
        bannerContainer.setBackgroundColor(Color.WHITE);
        // Starts hidden; ShowBannerAd reveals it only after this banner reports a load.
        bannerContainer.setVisibility(View.GONE);

        // 将 Banner 容器添加到 Activity
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                screenWidth,
                bannerHeight
        );
        // Pins the strip to the bottom of the content area, laid over the existing game view by
        // addContentView.
        containerParams.gravity = Gravity.BOTTOM;
        context.addContentView(bannerContainer, containerParams);

        BannerView bannerView = new BannerView(context);
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        bannerContainer.addView(bannerView);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("BannerAd", "onAdClosed");
                // bannerLoaded stays true here, so a later ShowBannerAd makes the closed banner
                // visible again.
                HideBannerAd();
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e("BannerAd", "onAdFailed, code: " + errorCode);
                // Blocks later ShowBannerAd calls; a container that is already visible stays
                // visible.
                bannerLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                Log.d("BannerAd", "onAdLoaded");
                bannerLoaded = true;
            }
        });

        AdParam.Builder builder = new AdParam.Builder();
        bannerView.loadAd(builder.build());
    }

    /**
     * The interstitial and its listener are created only once, and every call requests a fresh
     * load on that same object.
     */
    private static void LoadInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdId("YOUR_INTERSTITIAL_AD_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("InterstitialAd", "onAdLoaded");
                    if (deferShowInterstitial) {
                        deferShowInterstitial = false;
                        // The flag is cleared before the call, so this path shows the ad at most
                        // once per queued request.
                        ShowInterstitialAd();
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("InterstitialAd", "onAdFailed, code: " + errorCode);
                }
            });
        }
        AdParam.Builder builder = new AdParam.Builder();
        interstitialAd.loadAd(builder.build());
    }

    /**
     * The RewardAd is created once, but each call builds a new listener that only logs, because
     * ShowRewardVideoAd polls isLoaded instead of waiting for this callback.
     */
    private static void LoadRewardVideoAd() {
        if (rewardAd == null) {
            rewardAd = new RewardAd(context, "YOUR_REWARD_AD_ID");
        }
        final RewardAdLoadListener loadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                Log.d("RewardVideoAd", "onRewardedLoaded");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e("RewardVideoAd", "onRewardAdFailedToLoad, code: " + errorCode);
            }
        };

        AdParam.Builder builder = new AdParam.Builder();
        rewardAd.loadAd(builder.build(), loadListener);
    }

    public static void ShowBannerAd() {
        // Shows nothing unless the container exists and the current banner has loaded.
        if (bannerContainer != null && bannerLoaded) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    public static void ShowInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show(context);
        } else {
            // The load starts before the flag is set; the listener then shows the ad when it
            // arrives.
            LoadInterstitialAd();
            deferShowInterstitial = true;
        }
    }

    public static void ShowRewardVideoAd() {
        if (rewardAd != null && rewardAd.isLoaded()) {
            VideoConfiguration.Builder builder = new VideoConfiguration.Builder();
            builder.setAutoPlayNetwork(0);
            builder.setStartMuted(true);

            rewardAd.setVideoConfiguration(builder.build());

            rewardAd.show(context, new RewardAdStatusListener() {
                // Holds the outcome reported to script. It stays 'Failed' if the video closes
                // without onRewarded, becomes 'Reward' after onRewarded, and becomes 'Error' if
                // showing fails; for example, the sequence opened, rewarded, closed reports
                // 'Reward'.
                String status = "Failed";

                @Override
                public void onRewardAdClosed() {
                    Log.d("RewardVideoAd", "onRewardAdClosed");
                    // Reloads before notifying, so the next ShowRewardVideoAd has a load in
                    // flight; the callback then reports the status gathered so far.
                    LoadRewardVideoAd();

                    notifyGame();
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e("RewardVideoAd", "onRewardAdFailedToShow, code: " + errorCode);
                    status = "Error";

                    notifyGame();
                }

                @Override
                public void onRewardAdOpened() {
                    Log.d("RewardVideoAd", "onRewardAdOpened");
                }

                @Override
                public void onRewarded(Reward reward) {
                    Log.d("RewardVideoAd", "onRewarded");
                    status = "Reward";
                }

                private void notifyGame() {
                    // evalString must run on the game thread, so the call is posted there, and
                    // status is read only when it runs.
                    CocosHelper.runOnGameThread(() -> evalCallback());
                }

                private void evalCallback() {
                    String code = "RewardVideoCallback('" + status + "')";
                    CocosJavascriptJavaBridge.evalString(code);
                }
            });
        } else {
            // With no ad ready, script gets 'Busy' at once and a load starts for the next attempt.
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("RewardVideoCallback('Busy')"));
            LoadRewardVideoAd();
        }
    }
}
