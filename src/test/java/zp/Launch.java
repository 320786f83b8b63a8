package zp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as a user does after consent: MainActivity, the splash, then GameUnity. */
public class Launch {

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs what is due, lets the threads it started post to the main looper, then runs what is due. */
    public static void settle() {
        idle(0);
        try {
            // This waits on the real clock, not looper time, because threads started from looper
            // tasks run in real time.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle(0);
    }

    /** Installs the app again with these manifest meta-data values (key, value, key, value...). */
    public static void meta(String... keyValues) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA);
        // The values are read in pairs; an odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            info.applicationInfo.metaData.putString(keyValues[i], keyValues[i + 1]);
        }
        // Reinstalling replaces the package info, so the next launched activity reads the new
        // meta-data.
        shadowOf(pm).installPackage(info);
    }

    /** Second launch (consent given): the GameUnity created from MainActivity's intent, banner shown. */
    public static GameUnity game() {
        Application app = RuntimeEnvironment.getApplication();
        // LoginFirst set to false skips the consent dialog, so MainActivity goes straight to the
        // splash.
        app.getSharedPreferences("apps", 0).edit().putBoolean("LoginFirst", false).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // 2600 ms is past the splash; StartTest finds GameUnity started by then on a second
        // launch.
        idle(2600);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        GameUnity game = Robolectric.buildActivity(GameUnity.class, intent).setup().get();
        // 1100 ms lets the banner, added one second after start, join the content view.
        idle(1100);
        return game;
    }

    /** The TextView under root whose text is these words, else the first that contains them. */
    public static TextView text(View root, String words) {
        // Exact matches win, so a short text doesn't pick a longer one that merely contains it.
        TextView same = find(root, words, true);
        return same != null ? same : find(root, words, false);
    }

    private static TextView find(View root, String words, boolean exact) {
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            // The exact match compares trimmed text; the contains match uses the untrimmed text.
            if (exact ? shown.trim().equals(words) : shown.contains(words)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first search: the first match in child order wins.
                TextView found = find(((ViewGroup) root).getChildAt(i), words, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
