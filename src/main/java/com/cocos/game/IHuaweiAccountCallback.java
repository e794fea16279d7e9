/*
 * Receives the account produced by a sign-in attempt, possibly null.
 */
package com.cocos.game;

import com.huawei.hms.support.account.result.AuthAccount;

@FunctionalInterface
public interface IHuaweiAccountCallback {
    void run (AuthAccount account);
}
