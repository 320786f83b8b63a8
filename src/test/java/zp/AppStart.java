/*
 * Launches MainActivity under Robolectric, gives the main looper 200 ms of time, then prints every
 * visible non-empty text of the latest dialog, or a line saying none shows. It prints and asserts
 * nothing, so it reports the screen rather than checking it.
 */
package zp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start in its host (not a test): launches MainActivity under Robolectric, lets the
 * main looper run, and prints what the screen shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Posted and delayed work due within the first 200 ms, such as the dialog being shown,
        // runs only when the looper is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog can return null when no dialog was ever created, and a dismissed dialog
        // is treated the same as none.
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("No dialog shows.");
            return;
        }
        System.out.println("Dialog shows:");
        print(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first walk of the view tree; an invisible or gone view is skipped along with its whole
     * subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped; each printed text is trimmed and followed by a separator
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().trim());
            System.out.println("----");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
