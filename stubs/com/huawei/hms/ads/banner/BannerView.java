// Stand-in for the ad service's banner: an empty View whose load succeeds, or fails with the code a
// test puts in loadFailureCode [0: succeeds].
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends View {
    public static int loadFailureCode;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real banner uses this ad ID to request ads.
     */
    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        HwAds.answerLoad(loadFailureCode, listener::onAdLoaded, listener::onAdFailed);
    }
}
