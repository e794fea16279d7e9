/*
 * Signs the player in to the account service: it tries a silent sign-in first and, when that fails
 * with an ApiException, opens the sign-in page. The outcome goes to the public callback field,
 * which must be set before silentSignInByHwId is called. A successful sign-in passes the
 * AuthAccount after logging its profile fields, while the fallback passes null right after
 * launching the page.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import tasks.Task;
import tasks.FailureListener;
import tasks.SuccessListener;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class HuaweiAccount {
    /**
     * 日志标识
     */
    private static final String TAG = "Account";

    /**
     * Receives the signed-in account, or null when the silent attempt fell back to the sign-in
     * page.
     */
    public IHuaweiAccountCallback callback;

    /**
     * 华为帐号服务相关变量
     */
    private AccountAuthService mAuthService;

    /**
     * 手动登录请求码
     */
    private static final int REQUEST_CODE_SIGN_IN = 1000;

    /**
     * 处理登录结果
     *
     * @param authAccount AuthAccount
     */
    private void dealWithResultOfSignIn(AuthAccount authAccount) {
        Log.i(TAG, "display name:" + authAccount.getDisplayName());
        Log.i(TAG, "photo uri string:" + authAccount.getAvatarUriString());
        Log.i(TAG, "photo uri:" + authAccount.getAvatarUri());
        Log.i(TAG, "email:" + authAccount.getEmail());
        Log.i(TAG, "openid:" + authAccount.getOpenId());
        Log.i(TAG, "unionid:" + authAccount.getUnionId());

        callback.run(authAccount);
    }

    /**
     * 静默登录
     *
     * @param activity Activity
     */
    public void silentSignInByHwId(Activity activity) {
        // 新建一个AccountAuthParams对象，可以设置参数
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams();
        // 根据登录参数设置，获取AccountAuthService实例
        mAuthService = AccountAuthManager.getService(activity, authParams);
        // 静默登录接口，当用户已登录时静默登录，未登录返回fail
        Task task = mAuthService.silentSignIn();
        task.addOnSuccessListener(new SuccessListener() {
            public void onSignedIn(AuthAccount authAccount) {
                //处理登录成功的逻辑
                dealWithResultOfSignIn(authAccount);
            }

            @Override
            public void onSuccess(Object result) {
                // The task hands back an untyped result, which is cast to AuthAccount before
                // taking the success path.
                onSignedIn((AuthAccount) result);
            }
        });
        // 登录失败
        task.addOnFailureListener(new FailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Only ApiException failures trigger the fallback; other failures leave the
                // callback uncalled.
                if (exception instanceof ApiException) {
                    // 静默登录失败时改为拉起登录页
                    Intent intent = mAuthService.getSignInIntent();
                    intent.putExtra("intent.extra.isfullscreen", true);
                    // The page's result returns to the activity's onActivityResult under request
                    // code 1000, and callback(null) runs without waiting for it.
                    activity.startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
                    callback.run(null);
                }
            }
        });
    }

}
