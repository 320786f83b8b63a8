// Stand-in for the game engine's Java-to-script bridge: no script engine runs here, so each
// script is handed to the log under the tag "JsBridge".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String script) {
        // Only logs the script, unlike cocos2d-x, which runs it in the script engine.
        Log.i("JsBridge", script);
        return 0;
    }
}
