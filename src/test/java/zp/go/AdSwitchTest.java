/*
 * Checks the remote ad switch and the metadata flag that gate interstitials. The test plays the
 * switch server on the fixed address the app reads from its assets, answering the app's file with
 * a chosen status. The background checks in AdNet and Adconfig run on their own threads, so the
 * test polls their static results instead of idling the looper. The last test shows how the final
 * part of the "dir" value decides whether the timed dialog and the timed interstitials appear.
 */
package zp.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zp.Launch.idle;
import static zp.Launch.settle;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import zp.GameUnity;
import zp.Launch;

@RunWith(RobolectricTestRunner.class)
public class AdSwitchTest {
    HttpServer server;
    String name;

    @Before
    public void reset() {
        AdNet.isClose = false;
        Adconfig.isAdShow = true;
        // The request path is built from the package name, so the server answers only this app's
        // file.
        name = RuntimeEnvironment.getApplication().getPackageName();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The ad-switch server at the address in assets/a.txt, answering the app's file with this status. */
    private void serve(final int status) throws Exception {
        // The fixed port matches the address the app reads from assets; a free port would not be
        // seen by the app.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        server.createContext("/apps/" + name + ".txt", exchange -> {
            byte[] body = "close\n".getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 50 times with 100 ms pauses, so it gives up after about 5 s and leaves the
        // assertion to fail.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void switchAnswering200ClosesInterstitials() throws Exception {
        // A 200 answer sets AdNet.isClose, after which both interstitial calls show no dialog even
        // after settling.
        serve(200);
        GameUnity game = Launch.game();
        await(() -> AdNet.isClose);
        assertTrue(AdNet.isClose);
        game.addScreen();
        game.addScreenExit();
        settle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // isAdShow is reset first so the background check must itself turn it false; the body
        // "close\n" leaves Adconfig.content equal to "close".
        Adconfig.isAdShow = true;
        Adconfig.getIsAdShow(game, name);
        await(() -> !Adconfig.isAdShow);
        assertFalse(Adconfig.isAdShow);
        assertEquals("close", Adconfig.content);
    }

    @Test
    public void switchAnswering404OrAbsentKeepsAdsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no server on the port the check still answers true, and a 404 answer does too.
        assertTrue(Adconfig.getAdShow(app, name));
        serve(404);
        assertTrue(Adconfig.getAdShow(app, name));
    }

    @Test
    public void listFlagGatesTimedDialogAndTimedInterstitials() throws Exception {
        // With a final "0" in dir, neither popWidow at nums 143000 nor the timed interstitials
        // show any dialog within 20 s.
        Launch.meta("dir", "0-1-30-0");
        GameUnity game = Launch.game();
        Adp.nums = 143000;
        Adp.popWidow();
        game.addScreen("obj", "method");
        settle();
        idle(20000);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // With a final "1", startCheck from 135000 reaches 139000 after the first idle without a
        // dialog, and 143000 with a dialog showing after the second.
        Launch.meta("dir", "0-1-30-1");
        Launch.game();
        Adp.nums = 135000;
        Adp.startCheck();
        settle();
        idle(3000);
        assertEquals(139000, Adp.nums);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // The test waits four real seconds as well as idling, so both wall-clock and looper time
        // move on before the second check.
        Thread.sleep(4000);
        idle(3000);
        assertEquals(143000, Adp.nums);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
