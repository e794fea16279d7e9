// Stand-in for the app-update check. There is no store here: the update found is the one a test
// puts in update [none]; the dialog is only logged under the tag "Shown".
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int STATUS_HAS_UPDATE = 7;
    public static final int STATUS_NO_UPDATE = 3;
    public static ApkUpgradeInfo update;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        intent.putExtra("status", update != null ? STATUS_HAS_UPDATE : STATUS_NO_UPDATE);
        if (update != null) {
            intent.putExtra("updatesdk_update_info", update);
        }
        // Answers before checkAppUpdate returns; the real check answers later, once the store
        // replies.
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("Shown", "update dialog");
    }
}
