// Stand-in for the ad SDK's internal helper v: ad statistics reporting, here just logged with android.util.Log.
package com.qq.e.comm.plugin.i0;

import android.util.Log;

public final class v {
    private static final String TAG = "AdStat";

    private v() {
    }

    public static void a(int eventId, Object context, Integer value) {
        Log.d(TAG, "event=" + eventId + " context=" + context + " value=" + value);
    }

    public static void b(int eventId, Object context, Integer value, f params) {
        Log.d(TAG, "event=" + eventId + " context=" + context + " value=" + value + " params=" + params);
    }
}
