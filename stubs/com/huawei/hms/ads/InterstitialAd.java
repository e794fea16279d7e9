// Stand-in for the ad service's interstitial: a load succeeds, or fails with the code a test puts
// in loadFailureCode [0: succeeds]; a show uses the loaded ad up.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public static int loadFailureCode;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        HwAds.answerLoad(loadFailureCode, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (loaded) {
            loaded = false;
            // Only logs here; the real show opens a full-screen ad.
            Log.i("Shown", "interstitial ad");
        }
    }
}
