// Stand-in for the ad SDK's internal helper l0: posts a Runnable to the main (UI) thread.
package com.qq.e.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

public final class l0 {
    private l0() {
    }

    public static void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
