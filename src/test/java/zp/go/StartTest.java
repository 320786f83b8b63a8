/*
 * Covers the first screens of the app: the consent dialog, its links, the splash and the hand-off
 * to GameUnity. The "LoginFirst" flag in the "apps" preferences decides whether the consent dialog
 * is shown; agreeing clears it, and refusing sets it again and exits. Each test builds
 * MainActivity through launch(), which runs 100 ms of looper time and returns the newest dialog.
 * System.exit is caught with a temporary SecurityManager so the refuse path can be observed
 * without ending the test JVM.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zp.Launch.idle;
import static zp.Launch.text;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

import zp.GameUnity;
import zp.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    MainActivity main;

    /**
     * The link counters are static; the link tests below expect them to start at zero.
     */
    @Before
    public void resetLinks() {
        ToolDlg.click = 0;
        ToolDlg.click2 = 0;
    }

    private SharedPreferences prefs() {
        return main.getSharedPreferences("apps", 0);
    }

    /**
     * May return null when no dialog was created; later calls replace main with the new activity.
     */
    private Dialog launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsConsentDialogFullScreen() {
        Dialog dialog = launch();
        assertTrue(dialog.isShowing());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(text(dialog.getWindow().getDecorView(), "拒绝"));
        assertNotNull(text(dialog.getWindow().getDecorView(), "《隐私政策》和《用户协议》"));
        assertTrue(prefs().getBoolean("LoginFirst", true));
        // Leaving without a tap keeps the flag, so a new activity shows a new consent dialog.
        Dialog again = launch(); // left without a tap: asked again
        assertTrue(again != dialog && again.isShowing());
    }

    @Test
    public void agreeShowsSplashThenStartsGameAndLogsIn() {
        Dialog dialog = launch();
        // Agreeing dismisses the dialog and stores LoginFirst false, then the splash layout shows
        // an image.
        text(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean("LoginFirst", true));
        LinearLayout splash = (LinearLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, splash.getVisibility());
        ImageView img = (ImageView) splash.getChildAt(0);
        assertNotNull(((BitmapDrawable) img.getDrawable()).getBitmap());
        // The game starts between 2 400 and 2 600 ms after agreeing; MainActivity finishes and the
        // login answer is logged with code 0.
        idle(2400);
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(200);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameUnity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("login answered, code 0", ShadowLog.getLogsForTag("MiCommplatform").get(0).msg);
    }

    @Test
    public void secondLaunchGoesStraightToSplashAndGame() {
        // With LoginFirst already false no dialog shows, and the game starts within 2 500 ms.
        RuntimeEnvironment.getApplication().getSharedPreferences("apps", 0).edit().putBoolean("LoginFirst", false).commit();
        Dialog dialog = launch();
        assertFalse(dialog != null && dialog.isShowing());
        idle(2500);
        assertEquals(GameUnity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refuseResetsFlagAndExits() {
        Dialog dialog = launch();
        SecurityManager old = System.getSecurityManager();
        // checkExit turns System.exit into an exception carrying the status; the empty
        // checkPermission allows the manager to be replaced again in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            text(dialog.getWindow().getDecorView(), "拒绝").performClick();
            // Reached only if the click returned without calling System.exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // Refusing writes LoginFirst true, so the next launch asks again.
        assertTrue(prefs().getBoolean("LoginFirst", false));
    }

    @Test
    public void consentLinksOpenTheirDialogsOnceUntilPolicyBarResets() {
        Dialog consent = launch();
        TextView body = text(consent.getWindow().getDecorView(), "《隐私政策》");
        ClickableSpan[] spans = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        // The consent text holds three clickable spans; the first two are used here.
        assertEquals(3, spans.length);

        spans[0].onClick(body);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy != consent && policy.isShowing());
        // The policy dialog loads the policy page from the app's assets, and a second click opens
        // no further dialog while it is up.
        assertEquals("file:///android_asset/yys.html", shadowOf(PrivDlg2.msgTitle).getLastLoadedUrl());
        spans[0].onClick(body);
        assertEquals(policy, ShadowDialog.getLatestDialog());

        spans[1].onClick(body);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms != policy && terms.isShowing());
        assertNotNull(text(terms.getWindow().getDecorView(), "继续使用本游戏，即表示您同意本协议。"));
        spans[1].onClick(body);
        assertEquals(terms, ShadowDialog.getLatestDialog());

        // Clicking the policy dialog's bottom bar closes it and lets the first link open a dialog
        // again.
        PrivDlg2.bottomView.performClick();
        assertFalse(policy.isShowing());
        spans[0].onClick(body);
        assertTrue(ShadowDialog.getLatestDialog() != terms);
    }
}
