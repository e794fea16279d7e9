// Stand-in for the game service's player lookup: the player is the account that the account
// stand-in counts as signed in.
package com.huawei.hms.jos.games;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import tasks.Task;
import tasks.TaskSource;

public class PlayersClient {
    public Task getGamePlayer() {
        TaskSource source = new TaskSource();
        // This stub takes the player from AccountAuthService.signedIn rather than asking the game
        // service.
        AuthAccount account = AccountAuthService.signedIn;
        if (account != null) {
            source.setResult(new Player(account.getOpenId()));
        } else {
            source.setException(new ApiException(AccountAuthService.SIGN_IN_REQUIRED));
        }
        return source.getTask();
    }
}
