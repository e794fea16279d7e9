// Stand-in for the app-update service's callback.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onUpdateStoreError(int errorCode);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int errorCode);
}
