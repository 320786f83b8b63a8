package zp.go;

/**
 * Asks the ad-switch server in the background whether interstitials are closed: a 200 answer for
 * this app's name closes them.
 */
public class AdNet {

    public static boolean isClose = false;

    public static void isAdScreenNeedClose() {
        new Thread() {
            @Override
            public void run() {
                // isClose keeps its old value until this thread finishes; getAdShow returning
                // false stores true.
                isClose = !Adconfig.getAdShow(Adp.context, Adp.context.getPackageName());
            }
        }.start();
    }
}
