/*
 * Static helpers around MiCommplatform: init reports user agreement and starts login, and exit
 * runs its exit flow and kills the process when the callback reports code 10001.
 */
package zp;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiGame {
    public static void init(final Context context)
    {
        // The context must be an Activity; any other Context throws ClassCastException.
        final Activity activity = (Activity) context;
        MiCommplatform.getInstance().onUserAgreed(activity);
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo arg1) {
                switch (code) {
                    case 0:
                        // login success
                        Long.parseLong(arg1.getUid());
                        break;
                    default:
                        break;
                }
            }

        });
    }

    public static void exit(final Context context)
    {
        final Activity activity = (Activity) context;

        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                // Any other code leaves the process running.
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
}
