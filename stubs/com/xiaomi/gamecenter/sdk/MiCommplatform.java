// Stand-in for the platform sign-in SDK (no sign-in service here): login answers a guest account
// once the user agreed, and exit asks the user in a plain dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Random;
import java.util.UUID;

/**
 * Login answers later on the main looper: a random uid and session id if onUserAgreed ran before
 * the call, else the not-agreed code with null. Exit opens an uncancelable dialog whose buttons
 * report confirm or cancel.
 */
public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_NOT_AGREED = -102;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELLED = 10003;

    private static MiCommplatform instance;
    private boolean agreed;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        agreed = true;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final boolean ok = agreed;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("MiCommplatform", "login answered, code " + (ok ? LOGIN_SUCCESS : LOGIN_NOT_AGREED));
                if (ok) {
                    String uid = String.valueOf(1000000000L + new Random().nextInt(Integer.MAX_VALUE));
                    listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo(uid, UUID.randomUUID().toString()));
                } else {
                    listener.finishLoginProcess(LOGIN_NOT_AGREED, null);
                }
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CONFIRMED);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CANCELLED);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
