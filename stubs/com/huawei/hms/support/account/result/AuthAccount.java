// Stand-in for the account service's signed-in account: the values a test gives it.
package com.huawei.hms.support.account.result;

import android.net.Uri;

public class AuthAccount {
    private final String displayName;
    private final String avatarUriString;
    private final String email;
    private final String openId;
    private final String unionId;

    public AuthAccount(String displayName, String avatarUriString, String email, String openId, String unionId) {
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.email = email;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public Uri getAvatarUri() {
        return avatarUriString == null ? null : Uri.parse(avatarUriString);
    }

    public String getEmail() {
        return email;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
