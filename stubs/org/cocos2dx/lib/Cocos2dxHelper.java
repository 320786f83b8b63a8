// Stand-in for the game engine's helper: the engine's GL thread is the main looper here.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Posts to the main looper, unlike cocos2d-x, which queues the runnable onto its GL
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
