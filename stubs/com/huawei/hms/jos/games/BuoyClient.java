// Stand-in for the game service's floating window: showing it is only logged under the tag "Shown".
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        // This stub only logs, unlike the mobile services, which display the floating buoy.
        Log.i("Shown", "float window");
    }
}
