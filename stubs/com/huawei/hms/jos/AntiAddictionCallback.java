// Stand-in for the game service's anti-addiction callback: called when the player must stop.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
