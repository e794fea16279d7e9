// Stand-in for the game engine's script bridge: there is no script engine here, so each script
// the game would run is written to android.util.Log under the tag TAG.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
