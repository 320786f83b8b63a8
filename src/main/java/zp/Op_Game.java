/*
 * Makes an activity full screen on Android 9 (API 28) and newer: content extends into the display
 * cutout and the status and navigation bars are hidden. fullScreen applies this once.
 * fullScreenModel applies it, schedules a repeat through freshDlg and re-applies it whenever the
 * bars come back. createDlg asks the user first and calls fullScreenModel on confirm. The static
 * context field marks which activity has a pass pending, so repeated calls don't stack timers.
 */
package zp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class Op_Game
    {
        /**
         * The activity with a delayed pass pending, or null; freshDlg compares it by identity.
         */
        static Context context;
        static int currentapiVersion;
        static String nexCls;
        /**
         * When true, freshDlg schedules nothing.
         */
        static boolean isFirst3;

        public static void fullScreen(Context tmpcontext)
        {
                // tmpcontext must be an Activity, or the cast throws.
                final Activity activity = (Activity) tmpcontext;
        //判断当前版本大于等于android 9.0
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Below API 28 nothing changes, since layoutInDisplayCutoutMode exists only from that
        // level.
        if (currentapiVersion >= Build.VERSION_CODES.P) {
            //设置页面全屏显示
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);

            //隐藏状态栏+导航栏
            int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
            // ORed into the current flags, so visibility bits already set are kept.
            flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);

        }
    }

        public static void fullScreenModel(Context tmpcontext)
        {
            final Activity activity = (Activity) tmpcontext;
            //判断当前版本大于等于android 9.0
            currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion >= Build.VERSION_CODES.P) {
                //设置页面全屏显示
                final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);

                //隐藏状态栏+导航栏
                int flag = activity.getWindow().getDecorView().getSystemUiVisibility();
                flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                activity.getWindow().getDecorView().setSystemUiVisibility(flag);

                // Schedules the next pass unless one is pending, so while isFirst3 is false full
                // screen is re-applied every 3000 ms until the activity is destroyed.
                freshDlg(tmpcontext);
                // re-apply full screen whenever the system bars become visible again
                activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // SYSTEM_UI_FLAG_VISIBLE is 0, so this fires only when no hiding flag is
                        // left; a partial change is ignored.
                        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE)
                            Op_Game.fullScreenModel(activity);
                    }
                });
            }
        }

        public static void freshDlg(final Context context)
        {
            // A second call for the activity that already has a pass pending returns here, so a
            // re-apply from the listener or the dialog adds no second timer.
            if (isFirst3 || Op_Game.context == context)
                return;
            Op_Game.context = context; // the activity whose pass is pending
            final Activity activity = (Activity) context;
            new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears the marker first so the fullScreenModel call below can schedule the
                    // next pass; it is cleared only if no other activity has taken the slot since.
                    if (Op_Game.context == activity)
                        Op_Game.context = null;
                    // For a destroyed activity nothing is re-applied or rescheduled, which ends
                    // the cycle.
                    if (!activity.isDestroyed())
                        Op_Game.fullScreenModel(activity);
                }
            }, 3000);
        }

        public static void createDlg(final Context context) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("是否全屏显示游戏");
            builder.setMessage("全屏显示游戏");
            // Not cancelable, so the user has to press one of the two buttons.
            builder.setCancelable(false);

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fullScreenModel(context);
                }
            });

            builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog and leaves the window as it was.
                    dialog.dismiss();
                }
            });
            builder.show();
        }


        public static void jumpToCenter()
        {
        }
    }
