// Stand-in for the game engine's activity (no engine runs here): a plain Activity whose init()
// the game calls once its scripts are ready.
package org.cocos2dx.javascript;

import android.app.Activity;

public class AppActivity extends Activity {
    public void init() {
    }
}
