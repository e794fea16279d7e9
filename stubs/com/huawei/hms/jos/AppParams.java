// Stand-in for the game service's init parameters: it keeps what it is given.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    private final AccountAuthParams authParams;
    private AntiAddictionCallback antiAddictionCallback;

    public AppParams(AccountAuthParams authParams) {
        this.authParams = authParams;
    }

    public void setAntiAddictionCallback(AntiAddictionCallback callback) {
        this.antiAddictionCallback = callback;
    }
}
