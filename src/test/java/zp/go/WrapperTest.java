/*
 * Tests the wrapper's helper classes one by one inside a launched GameUnity: the two extra banner
 * helpers, the banner's close button, the consent and notice dialogs, the link texts and the
 * full-screen helpers. Many helpers keep their views and dialogs in static fields, which
 * resetStatics() clears so a test does not see views from an earlier one. Timings are checked one
 * millisecond either side of each delay by idling the main looper. The last test also checks
 * screen-size arithmetic and how assets are read.
 */
package zp.go;

import static android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zp.Launch.idle;
import static zp.Launch.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Collections;

import zp.GameUnity;
import zp.Launch;
import zp.MainActivity;
import zp.Op_Game;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest {
    /**
     * The system-UI bits that full-screen mode must set; bars() keeps only these bits of the
     * decor's visibility.
     */
    static final int BARS = View.SYSTEM_UI_FLAG_FULLSCREEN | 0x400 | 0x2;
    /**
     * Sentences that identify the privacy dialog and the user-agreement dialog.
     */
    static final String PRIV_LINE = "本游戏尊重并保护您的个人信息", INF_LINE = "欢迎使用本游戏";

    @Before
    public void resetStatics() {
        Adp2.bannerLayout = null;
        AdYuan.mAd = null;
        AdExt.isAdReady = false;
        ToolDlg2.alertDlg = null;
        ToolDlg4.alertDlg = null;
    }

    static ViewGroup content(Activity a) { return a.findViewById(android.R.id.content); }

    /**
     * Decodes an asset so shown images can be compared pixel by pixel with sameAs.
     */
    static Bitmap asset(Context c, String name) throws IOException { return BitmapFactory.decodeStream(c.getAssets().open(name)); }

    static int logins() { return ShadowLog.getLogsForTag("MiCommplatform").size(); }

    static SharedPreferences prefs(Context c) { return c.getSharedPreferences("apps", 0); }

    static View decor(Dialog d) { return d.getWindow().getDecorView(); }

    static int bars(Activity a) { return a.getWindow().getDecorView().getSystemUiVisibility() & BARS; }

    /**
     * Full screen here means short-edges cutout mode plus every bit in BARS.
     */
    static void assertFullScreen(Activity a) {
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, a.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(BARS, bars(a));
    }

    /**
     * Removing the flag after launch makes later reads fall back to their default, as on first
     * use.
     */
    static GameUnity firstUseGame() {
        GameUnity game = Launch.game();
        prefs(game).edit().remove("LoginFirst").commit();
        return game;
    }

    @Test
    public void adp2BannerJoinsTopCentreAfterOneSecondAndHidesAndShows() {
        GameUnity game = Launch.game();
        Adp2.init(game);
        idle(999);
        assertNull(Adp2.bannerLayout);
        idle(1);
        FrameLayout banner = Adp2.bannerLayout;
        assertSame(content(game), banner.getParent());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(0.5f, banner.getScaleX(), 0f);
        assertNotNull(text(banner, "AD"));
        Adp2.hidderBanner();
        assertEquals(View.GONE, banner.getVisibility());
        Adp2.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A load that returns an empty list leaves the banner with no children.
        Adp2.loadBannerAd2(new MMAdBanner(game, "b") { // no fill: nothing to show
            @Override public void load(MMAdConfig config, BannerAdListener listener) { listener.onBannerAdLoaded(Collections.emptyList()); }
        }, banner);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void adYuanShowsTemplateInItsContainerAndDestroyRemovesIt() {
        GameUnity game = Launch.game();
        // Called before init, destroy must not fail.
        AdYuan.destroy(); // nothing loaded yet: no-op
        AdYuan.init(game, "code");
        FrameLayout box = AdYuan.adContainer;
        assertSame(content(game), box.getParent());
        // The container sits in the content view with 100 px of top padding; the template with its
        // "AD" label arrives after the looper runs.
        assertEquals(100, box.getPaddingTop());
        idle(0);
        assertNotNull(text(box, "AD"));
        AdYuan.destroy();
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void adExtCloseViewJoinsReadyBannerAndHidesItFor40s() throws IOException {
        GameUnity game = Launch.game();
        FrameLayout banner = Adp.bannerLayout;
        AdExt.setReady();
        // The close view joins the banner at 1 200 ms, not at 1 199, and shows the ad_close2.png
        // asset.
        AdExt.addCloseView(game, banner);
        ViewGroup close = AdExt.getInnerClose();
        idle(1199);
        assertNull(close.getParent());
        idle(1);
        assertSame(banner, close.getParent());
        ImageView image = (ImageView) close.getChildAt(0);
        assertTrue(asset(game, "ad_close2.png").sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
        // Clicking it hides the banner for exactly 40 000 ms: still gone at 39 999, visible again
        // at 40 000.
        image.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        idle(39999);
        assertEquals(View.GONE, banner.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void adExtCloseViewStaysOutWhileAdNotReady() {
        GameUnity game = Launch.game();
        AdExt.isAdReady = false; // the game's banner set it
        AdExt.addCloseView(game, Adp.bannerLayout);
        idle(1200);
        assertNull(AdExt.getInnerClose().getParent());
    }

    @Test
    public void toolDlg4AsksOnFirstUseAgreeLogsInAndLaterCallsLogInDirectly() {
        GameUnity game = firstUseGame();
        int before = logins();
        // The dialog appears 100 ms after the call (none at 99), while LoginFirst still reads
        // true.
        ToolDlg4.creatMainDlgSafe(game);
        idle(99);
        assertNull(ToolDlg4.alertDlg);
        idle(1);
        Dialog dialog = ToolDlg4.alertDlg;
        assertTrue(dialog.isShowing());
        assertTrue(prefs(game).getBoolean("LoginFirst", true));
        // Agreeing closes the dialog, stores LoginFirst false, and after the looper runs adds one
        // login log with code 0.
        text(decor(dialog), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs(game).getBoolean("LoginFirst", true));
        idle(0);
        assertEquals(before + 1, logins());
        assertEquals("login answered, code 0", ShadowLog.getLogsForTag("MiCommplatform").get(before).msg);

        // With the flag now false, the dialog is not shown and a second login is logged directly.
        ToolDlg4.creatMainDlgSafe(game);
        idle(100);
        assertFalse(ToolDlg4.alertDlg.isShowing());
        assertEquals(before + 2, logins());
    }

    @Test
    public void toolDlg4DeclineRestoresFlagAndExits() {
        GameUnity game = firstUseGame();
        ToolDlg4.creatMainDlgSafe(game);
        idle(100);
        // An array so the anonymous SecurityManager can record the exit status; -1 means exit was
        // never called.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}

            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // The exception thrown by checkExit is expected and swallowed; the recorded status and
            // flag are checked afterwards.
            text(decor(ToolDlg4.alertDlg), "不了").performClick();
        } catch (SecurityException exited) {
        } finally {
            System.setSecurityManager(old);
        }
        assertEquals(0, status[0]);
        assertTrue(prefs(game).getBoolean("LoginFirst", false));
    }

    @Test
    public void toolDlg4LinksOpenPrivacyAndAgreement() {
        GameUnity game = firstUseGame();
        ToolDlg4.creatMainDlgSafe(game);
        idle(100);
        TextView body = text(decor(ToolDlg4.alertDlg), "客服邮箱");
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        // The first link opens the privacy dialog and the second the agreement dialog, each
        // recognised by its sentence.
        links[0].onClick(body);
        assertTrue(PrivDlg.alertDlg.isShowing());
        assertNotNull(text(decor(PrivDlg.alertDlg), PRIV_LINE));
        links[1].onClick(body);
        assertTrue(InfDlg.alertDlg.isShowing());
        assertNotNull(text(decor(InfDlg.alertDlg), INF_LINE));
    }

    @Test
    public void noticeDialogsShowTheirTextAndBottomBarClosesThem() {
        GameUnity game = Launch.game();
        // Both link counters are set to 1 so the test can see that closing the privacy dialog
        // resets them to 0.
        ToolDlg.click = ToolDlg.click2 = 1;
        closeByBar(PrivDlg.creatMainDlg(game), PrivDlg.bottomView, PRIV_LINE);
        assertEquals(0, ToolDlg.click + ToolDlg.click2);
        closeByBar(InfDlg.creatMainDlg(game), InfDlg.bottomView, INF_LINE);
        closeByBar(ToolDlg2.creatMainDlg(game), ToolDlg2.bottomView, "客服邮箱");
    }

    /**
     * Checks that the dialog shows with the given words and is no longer showing after its bottom
     * bar is clicked.
     */
    static void closeByBar(Dialog dialog, View bar, String words) {
        assertTrue(dialog.isShowing());
        assertNotNull(text(decor(dialog), words));
        bar.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privAndInfLinksToastTheirTitles() {
        GameUnity game = Launch.game();
        String titles = "请阅读《隐私政策》、《用户协议》和《用户反馈》。";
        PrivDlg.creatMainDlg(game);
        PrivDlg.setLinkText(game, titles);
        linksToastTitles(PrivDlg.msgTitle);
        InfDlg.creatMainDlg(game);
        InfDlg.setLinkText(game, titles);
        linksToastTitles(InfDlg.msgTitle);
    }

    /**
     * Expects three links, each spanning exactly one bracketed title and toasting that title when
     * clicked.
     */
    static void linksToastTitles(TextView body) {
        Spanned text = (Spanned) body.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        String[] titles = {"《隐私政策》", "《用户协议》", "《用户反馈》"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(body);
            assertEquals(titles[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void fullScreenSetsCutoutModeAndHidesBars() {
        GameUnity game = Launch.game();
        Op_Game.fullScreen(game);
        assertFullScreen(game);
    }

    @Test
    public void fullScreenModelReappliesAfter3sAndWhenBarsShow() {
        GameUnity game = Launch.game();
        View decor = game.getWindow().getDecorView();
        Op_Game.fullScreenModel(game);
        assertFullScreen(game);
        decor.setSystemUiVisibility(0);
        idle(2999);
        assertEquals(0, bars(game));
        idle(1);
        assertFullScreen(game);
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertFullScreen(game);
    }

    /**
     * Counts window attribute changes, so each full-screen application can be seen as one pass.
     */
    public static class Screen extends Activity {
        int passes;

        @Override public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
            super.onWindowAttributesChanged(params);
            passes++;
        }
    }

    @Test
    public void fullScreenModelKeepsOnePassAndStopsWithItsActivity() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        Screen a = screen.get();
        Op_Game.fullScreenModel(a);
        // The dispatched change comes before the count is read; after 3 000 ms exactly one more
        // pass follows, and none in 6 000 ms after the activity is destroyed.
        a.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(0);
        int passes = a.passes;
        idle(3000);
        assertEquals(passes + 1, a.passes);
        screen.destroy();
        idle(6000);
        assertEquals(passes + 1, a.passes);
    }

    @Test
    public void fullScreenDialogAppliesOnlyOnConfirm() {
        GameUnity game = Launch.game();
        Op_Game.createDlg(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog without touching the bars; only the positive
        // button makes the window full screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(0, bars(game));
        Op_Game.createDlg(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFullScreen(game);
    }

    @Test
    public void floatButtonsShowIconsAndSecondOpensNotice() throws IOException {
        GameUnity game = Launch.game();
        new ToolDlg().getFloatLayout(game);
        View decor = game.getWindow().getDecorView();
        String pkg = game.getPackageName();
        // The buttons are found by resource name; fb1's grandparent is the decor view, and the two
        // show the ac.png and ac2.png assets.
        ImageView fb1 = decor.findViewById(game.getResources().getIdentifier("fb1", "id", pkg));
        ImageView fb2 = decor.findViewById(game.getResources().getIdentifier("fb2", "id", pkg));
        assertSame(decor, fb1.getParent().getParent());
        assertTrue(asset(game, "ac.png").sameAs(((BitmapDrawable) fb1.getDrawable()).getBitmap()));
        assertTrue(asset(game, "ac2.png").sameAs(((BitmapDrawable) fb2.getDrawable()).getBitmap()));
        // Clicking the second button opens the notice dialog 10 ms later (none at 9).
        fb2.performClick();
        idle(9);
        assertNull(ToolDlg2.alertDlg);
        idle(1);
        assertTrue(ToolDlg2.alertDlg.isShowing());
        assertNotNull(text(decor(ToolDlg2.alertDlg), "客服邮箱"));
        // A second launch and a new ToolDlg must still show the first button's image.
        GameUnity again = Launch.game(); // a second ToolDlg, as after the activity is recreated
        new ToolDlg().getFloatLayout(again);
        ImageView fb1Again = again.getWindow().getDecorView().findViewById(fb1.getId());
        assertTrue(asset(again, "ac.png").sameAs(((BitmapDrawable) fb1Again.getDrawable()).getBitmap()));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void marginLeftAndAssetConfig() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a 1080-dp-wide mdpi screen, 200 gives 760.
        assertEquals(760, main.getMargin_Left(200));
        // getContent returns each line of the asset followed by "\n", so the expected text is
        // rebuilt the same way; a missing asset gives an empty result.
        String raw = new String(main.getAssets().open("1.txt").readAllBytes(), StandardCharsets.UTF_8);
        String lines = raw.lines().map(line -> line + "\n").reduce("", String::concat);
        assertEquals(lines, Adconfig.getContent(main, "1.txt").toString());
        assertEquals("", Adconfig.getContent(main, "missing.txt").toString());
        assertEquals("127.0.0.1:18765", Adconfig.getIP(main));
    }
}
