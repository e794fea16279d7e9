// Stand-in for the ad service. There are no ads here: each load answers later on the main looper,
// as the real service answers on the UI thread, and each show is only logged under the tag "Shown".
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class HwAds {
    /**
     * Empty here; the real HwAds.init initialises the ads SDK.
     */
    public static void init(Context context) {
    }

    /**
     * Posts the answer to a load: loaded when failureCode is 0, else failed with that code.
     */
    public static void answerLoad(int failureCode, Runnable loaded, IntConsumer failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failureCode == 0) {
                loaded.run();
            } else {
                failed.accept(failureCode);
            }
        });
    }
}
