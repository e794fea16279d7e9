/*
 * Entry activity that registers itself with UserService as soon as it is created.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's Activity: every call that the game's script makes to UserService runs against it.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the activity is already set up when UserService receives
        // it.
        UserService.Initialize(this);
    }
}
