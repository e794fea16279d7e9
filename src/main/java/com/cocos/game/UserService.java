/*
 * Bridges game script calls to the platform SDKs through static methods that share one Activity.
 * Initialize stores the Activity, clears both status flags and starts SDK initialisation; the init
 * listeners then set initialized and initializeFailed. RequestLoginCode reads those flags to
 * either report failure or run the sign-in flow. A successful sign-in fetches the game player,
 * sends its openId to script through LoginCallback and then initialises AdService. The other
 * public methods move ad, URL, exit and privacy-flag requests onto the UI thread, and results
 * reach script on the game thread.
 */
package com.cocos.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public final class UserService {

    @SuppressLint({"StaticFieldLeak"})
    private static Activity context;
    /**
     * Set when initialisation ends in a rejected or error status; together with initialized it
     * decides whether RequestLoginCode attempts a sign-in.
     */
    private static boolean initializeFailed;
    private static boolean initialized;

    private static void AuthInitInternal() {
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(context);
        AppUpdateClient updateClient = JosApps.getAppUpdateClient(context);
        ResourceLoaderUtil.setmContext(context);
        AppParams appParams = new AppParams(authParams);
        // The anti-addiction callback ends the whole process.
        appParams.setAntiAddictionCallback(() -> System.exit(0));
        appsClient.init(appParams)
                .addOnSuccessListener(initResult -> {
                    Log.d("InitializeSDK", "init success");
                    // After init succeeds, the floating window is shown and an update check
                    // begins; initialized is set without waiting for the update result.
                    Games.getBuoyClient(context).showFloatWindow();

                    updateClient.checkAppUpdate(context, new CheckUpdateCallBack() {
                        @Override
                        public void onUpdateInfo(Intent intent) {
                            if (intent != null) {
                                int status = intent.getIntExtra("status", -99);
                                Log.i("InitializeSDK", "check update status is:" + status);
                                int rtnCode = intent.getIntExtra("failcause", -99);
                                String rtnMessage = intent.getStringExtra("failreason");
                                // Defaults to false, so a missing extra never causes an exit.
                                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                                Log.i("InitializeSDK", "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                                // Only an ApkUpgradeInfo payload means an update exists, and the
                                // dialog is shown on the stored Activity.
                                if (info instanceof ApkUpgradeInfo) {
                                    if (context != null) {
                                        JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                                    }
                                    Log.i("InitializeSDK", "check update success and there is a new update");
                                }
                                Log.i("InitializeSDK", "check update isExit=" + isExit);
                                if (isExit) {
                                    System.exit(0);
                                }
                            }
                        }

                        @Override
                        public void onUpdateStoreError(int errorCode) {
                        }

                        @Override
                        public void onMarketInstallInfo(Intent intent) {
                        }

                        @Override
                        public void onMarketStoreError(int errorCode) {
                        }
                    });


                    initializeFailed = false;
                    initialized = true;
                })
                .addOnFailureListener(exception -> {
                    // Non-ApiException failures change neither flag, so initialized stays false
                    // and RequestLoginCode reports a failed login.
                    if (exception instanceof ApiException) {
                        ApiException apiExp = (ApiException) exception;
                        int statusCode = apiExp.getStatusCode();
                        // Status 7401 marks failure without a toast; 7002 and unlisted codes mark
                        // failure and show a toast; 907135003 is handled as a success.
                        if (statusCode == 7401) {
                            Log.i("InitializeSDK", "has reject the protocol");
                            initializeFailed = true;
                            return;
                        } else if (statusCode == 7002) {
                            Log.i("InitializeSDK", "Network error");
                        } else if (statusCode == 907135003) {
                            // 此状态码按初始化成功处理
                            Log.i("InitializeSDK", "init statusCode=" + statusCode);
                            initializeFailed = false;
                            initialized = true;
                            return;
                        } else {
                            Log.i("InitializeSDK", "other error, statusCode=" + statusCode);
                        }
                        initializeFailed = true;
                        // Shows the status code to the player through script; for example, 7002
                        // yields ScriptToast('初始化失败(7002)').
                        evalString("ScriptToast('初始化失败(" + statusCode + ")')");
                    }
                });
    }

    public static void Initialize(Activity activity) {
        context = activity;
        // Clearing both flags first makes RequestLoginCode report failure until the new init
        // settles.
        initializeFailed = false;
        initialized = false;
        InitializeSDK();
    }

    private static void InitializeSDK() {
        Log.d("InitializeSDK", "准备初始化SDK");

        AuthInitInternal();
    }

    private static void LoginInternal() {
        HuaweiAccount account = new HuaweiAccount();
        // The callback ignores the account it receives, including null, and asks the games client
        // for the current player; a player fetch failure reaches script as
        // LoginCallback(undefined).
        account.callback = authAccount -> Games.getPlayersClient(context).getGamePlayer().addOnSuccessListener(player -> {
            Player gamePlayer = (Player) player;
            String openId = gamePlayer.getOpenId();
            // A player without an openId ends the process instead of reporting to script.
            if (openId == null) {
                System.exit(0);
                return;
            }
            // An openId of abc produces LoginCallback('abc') on the game thread, and ads are
            // initialised only after this, once per successful sign-in.
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("LoginCallback('" + openId + "')"));

            AdService.Initialize(context);
        }).addOnFailureListener(exception -> LoginFailureInternal());
        account.silentSignInByHwId(context);
    }

    public static void RequestLoginCode() {
        // Before init settles, or after it failed, script gets LoginCallback(undefined) instead of
        // a sign-in attempt.
        if (!initialized || initializeFailed) {
            context.runOnUiThread(UserService::LoginFailureInternal);
        } else {
            context.runOnUiThread(UserService::LoginInternal);
        }
    }

    /**
     * Falls back to the stored Activity when ctx is null, and returns false when neither exists or
     * the flag was never written.
     */
    public static boolean getPrivacyPolicyAgreed(Context ctx) {
        if (ctx == null) {
            ctx = context;
        }
        if (ctx == null) {
            return false;
        }

        SharedPreferences pref = ctx.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        return pref.getBoolean("KEY_A", false);
    }

    private static void setPrivacyPolicyAgreedTrue() {
        // 获取 SharedPreferences 对象
        SharedPreferences pref = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // 设置值为 true
        editor.putBoolean("KEY_A", true);

        // 异步提交更改
        editor.apply();
    }

    public static void ExitGame() {
        if (context != null) {
            // finish must run on the UI thread, so it is posted there.
            context.runOnUiThread(() -> context.finish());
        }
    }

    public static String GetAppId() {
        return "TestId";
    }

    public static String GetPlatformId() {
        return "huawei";
    }

    public static void HideBannerAd() {
        // Each ad wrapper posts its AdService call to the UI thread because those methods create
        // and change views, and each one needs Initialize to have set context.
        context.runOnUiThread(AdService::HideBannerAd);
    }

    public static void JumpToURL(String url) {
        context.runOnUiThread(() -> {
            try {
                Uri uri = Uri.parse(url);
                // 创建一个 Intent，ACTION_VIEW 表示查看数据，data 通常是 URL
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("JumpToURL", e.toString());
            }
        });
    }

    private static void LoginFailureInternal() {
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("LoginCallback(undefined)"));
    }

    public static void PrivacyPolicyAgreed() {
        // Writes the flag that getPrivacyPolicyAgreed reads back.
        context.runOnUiThread(() -> setPrivacyPolicyAgreedTrue());
    }

    public static void ShowBannerAd() {
        context.runOnUiThread(AdService::ShowBannerAd);
    }

    public static void ShowInterstitialAd() {
        context.runOnUiThread(AdService::ShowInterstitialAd);
    }

    public static void ShowRewardVideoAd() {
        context.runOnUiThread(AdService::ShowRewardVideoAd);
    }


    private static void evalString(String script) {
        CocosHelper.runOnGameThread(() -> {
            try {
                // The script-side try/catch sends script errors to console.error, while Java
                // exceptions from evaluation are logged here.
                CocosJavascriptJavaBridge.evalString("try {" + script + "} catch(e) { console.error(e); }");
            } catch (Exception e) {
                Log.e("SCRIPT_TOAST_ERR", e.toString());
            }
        });
    }
}
