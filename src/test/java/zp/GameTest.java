/*
 * Drives GameUnity, the game activity, through the calls a game makes into the wrapper and checks
 * the banners, interstitial and reward dialogs, back-key exit flow, toast and privacy notice that
 * result. Every test starts from Launch.game(), which passes the consent and splash and idles
 * until the first banner is in place. Time is controlled by idling the main looper, and settle()
 * adds a real pause for threads that post back. Many wrapper flags are static, so reset() puts
 * them back before each test.
 */
package zp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zp.Launch.idle;
import static zp.Launch.settle;
import static zp.Launch.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import zp.go.AdNet;
import zp.go.Adp;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * These are static fields that keep values from earlier tests, and the timing checks below
     * depend on them starting from these values.
     */
    @Before
    public void reset() {
        AdNet.isClose = false;
        Adp.isVideoShowTime = true;
        Adp.isVideoShowTime2 = true;
        Adp.isShowAd = true;
        GameUnity.isInit = false;
        GameUnity.actions.clear();
    }

    private static ViewGroup content(GameUnity game) {
        return (ViewGroup) game.findViewById(android.R.id.content);
    }

    private static int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    /**
     * Clicks the view whose text is the close label in the most recent dialog, then runs what that
     * click posted.
     */
    private static void closeLatestAd() {
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
        idle(0);
    }

    @Test
    public void gameStartAddsBannerWhereDirPutsItOneSecondLater() {
        GameUnity game = Launch.game();
        FrameLayout banner = (FrameLayout) content(game).getChildAt(0);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1f, banner.getScaleX(), 0f);
        assertNotNull(text(banner, "AD"));
    }

    @Test
    public void otherDirAndScaleMoveBannerAndStopTimedInterstitials() throws Exception {
        // With these metadata values the banner moves to bottom-right and scales 0.5 across and 2
        // down; the same values also stop timed interstitials, so after 20 s of looper time no
        // dialog has shown.
        Launch.meta("dir", "1-2-0-1", "scale", "0.5-2");
        GameUnity game = Launch.game();
        FrameLayout banner = (FrameLayout) content(game).getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(0.5f, banner.getScaleX(), 0f);
        assertEquals(2f, banner.getScaleY(), 0f);
        game.addScreen("obj", "method");
        settle();
        idle(20000);
        assertEquals(0, dialogs());
    }

    @Test
    public void rewardVideoTellsGameOnRewardAndRefusesWithin40s() {
        GameUnity game = Launch.game();
        // The argument is split on "@": "player" becomes the game object name and "onVideo_coins"
        // the action stored for it.
        game.addVideo("player@onVideo@coins");
        assertEquals(Collections.singleton("player"), game.getAllGameObjectNames());
        assertEquals("onVideo_coins", GameUnity.actions.get("player"));
        idle(0);
        // Closing the reward ad sends "videoSuccess()" as the first JsBridge log entry.
        closeLatestAd();
        assertEquals("videoSuccess()", ShadowLog.getLogsForTag("JsBridge").get(0).msg);

        int shown = dialogs();
        // A second request within 40 s shows no dialog, clears Adp.isShowAd and toasts an empty
        // text; isVideoShow then answers "0".
        game.addVideo("player@onVideo@gems");
        idle(0);
        assertEquals(shown, dialogs());
        assertFalse(Adp.isShowAd);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        game.isVideoShow("");
        idle(0);
        assertEquals("0", game.isVideoShow(""));
    }

    @Test
    public void interstitialsShowOnCallAndOnTheTimedSchedule() {
        GameUnity game = Launch.game();
        // Each call shows one interstitial at once, so two dialogs are counted.
        game.addScreen();
        idle(0);
        game.addScreenExit();
        idle(0);
        assertEquals(2, dialogs());
        closeLatestAd();

        // Starts the timed schedule: with the counts above the next interstitial comes at 10 000
        // ms (none at 9 900), then at 110 000 and 210 000 ms, and no more show in the following
        // 200 000 ms.
        game.addScreen("obj", "method");
        settle();
        idle(9900);
        assertEquals(2, dialogs());
        idle(100);
        assertEquals(3, dialogs());
        settle();
        idle(100000);
        assertEquals(4, dialogs());
        settle();
        idle(100000);
        assertEquals(5, dialogs());
        settle();
        idle(200000);
        assertEquals(5, dialogs());
    }

    @Test
    public void backKeyShowsExitAdOnceIn40sAndExitDialog() {
        GameUnity game = Launch.game();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle(0);
        assertEquals(2, dialogs());
        AlertDialog exit = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A second back press within 40 s brings only the exit dialog (three in all) and leaves
        // isShowAd2 false; the positive button kills the process.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle(0);
        assertEquals(3, dialogs());
        assertFalse(Adp.isShowAd2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void gameCallsBannerPrivacyToastAndInitOnce() {
        GameUnity game = Launch.game();
        // addBanner posts its work, so two looper passes are needed before a second banner with an
        // "AD" label is in the content view.
        game.addBanner("obj", "method");
        idle(10);
        idle(0);
        assertEquals(2, content(game).getChildCount());
        assertNotNull(text(content(game).getChildAt(1), "AD"));

        // Two init calls add only one child after 1 100 ms, giving three children, so repeated
        // calls are ignored.
        game.init();
        game.init();
        idle(1100);
        assertEquals(3, content(game).getChildCount());

        // test returns "Test" at once and the toast of its argument appears after the looper runs.
        assertEquals("Test", game.test("hello"));
        idle(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        game.addPrivacy();
        idle(10);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView body = text(notice.getWindow().getDecorView(), "客服邮箱");
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        // The first link opens a new policy dialog and the second the agreement dialog, each
        // recognised by its own text.
        links[0].onClick(body);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy != notice && policy.isShowing());
        assertNotNull(text(policy.getWindow().getDecorView(), "隐私政策"));
        links[1].onClick(body);
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "欢迎使用本游戏"));
    }
}
