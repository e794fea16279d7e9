// Stand-in for the account service. There is no sign-in here: the account that counts as signed
// in is the one a test puts in signedIn [none].
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

import tasks.Task;
import tasks.TaskSource;

public class AccountAuthService {
    public static AuthAccount signedIn;
    public static final int SIGN_IN_REQUIRED = 2002;
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    /**
     * Succeeds with the signed-in account, or fails with an ApiException when none is.
     */
    public Task silentSignIn() {
        TaskSource source = new TaskSource();
        // This stub reads the static signedIn field rather than contacting the account service.
        if (signedIn != null) {
            source.setResult(signedIn);
        } else {
            source.setException(new ApiException(SIGN_IN_REQUIRED));
        }
        return source.getTask();
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
