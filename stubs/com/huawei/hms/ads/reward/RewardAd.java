// Stand-in for the ad service's reward video: a load succeeds, or fails with the code a test puts
// in loadFailureCode [0: succeeds]. A show uses the loaded ad up: it fails with the code a test
// puts in showFailureCode [0: shows], or opens, rewards when watchedToEnd [true], and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.VideoConfiguration;

public class RewardAd {
    public static int loadFailureCode;
    public static int showFailureCode;
    public static boolean watchedToEnd = true;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        HwAds.answerLoad(loadFailureCode, () -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        if (showFailureCode != 0) {
            listener.onRewardAdFailedToShow(showFailureCode);
            return;
        }
        // Every callback runs before show returns; the real ad reports them later, while and after
        // the video plays.
        Log.i("Shown", "reward video");
        listener.onRewardAdOpened();
        if (watchedToEnd) {
            listener.onRewarded(new Reward());
        }
        listener.onRewardAdClosed();
    }
}
