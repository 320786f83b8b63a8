/*
 * Runs the image loader f against a local HTTP server under Robolectric and checks its download,
 * on-disk cache, memory cache and error callbacks. Each test serves a real 40x30 PNG, a non-image
 * body or a 404, and counts requests per path so a test can tell a network fetch from a cache hit.
 * A task runs either inline (sync) or on a worker thread followed by draining the main looper,
 * matching the two ways the loader delivers results. setUp clears the cache files and the static
 * memory cache f.k, so every test starts from an empty cache.
 */
package com.qq.e.comm.plugin.y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dino.battles.asd.mi.R;
import com.qq.e.comm.plugin.util.y0;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy mode "decodes" any bytes to a fake bitmap
public class FTest {
    /**
     * Three request paths: a decodable image, a body that is not an image, and one the server
     * answers with 404.
     */
    private static final String PNG = "/img.png", JUNK = "/junk", MISSING = "/missing";
    private static final byte[] GARBAGE = "not an image".getBytes();
    /**
     * Concurrent because the server's handler threads update it while the test thread reads it.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private byte[] png;
    private ImageView view;

    /** Records what the loader calls back with. */
    static final class Rec implements c_2 {
        int calls;
        Integer code;
        Exception error;
        ImageView view;
        g result;

        @Override public void a(String url, int code, Exception e) { calls++; this.code = code; error = e; }

        @Override public void a(String url, ImageView v, g r) { calls++; view = v; result = r; }
    }

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank 40x30 bitmap, so the width and height checks below can recognise this
        // image after a load.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        // Port 0 lets the system choose a free port; url() reads it back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            byte[] body = PNG.equals(path) ? png : JUNK.equals(path) ? GARBAGE : null;
            // A length of -1 sends the 404 without a body; a 200 carries the chosen bytes.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The cache files persist on disk between tests, so they are deleted for every path before
        // each test.
        for (String p : new String[] {PNG, JUNK, MISSING}) file(p).delete();
        f.k.evictAll();
        view = new ImageView(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private File file(String path) {
        // The location where the loader's cached copy of a URL lives, as the tests use it: written
        // to fake a local copy, checked after a download.
        return new File(y0.b(), y0.f(url(path)));
    }

    private int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    private Rec load(String path, boolean sync) throws InterruptedException {
        Rec cb = new Rec();
        // The last three arguments are passed the same way in every test; only sync changes
        // between the two run modes.
        go(new f(url(path), view, cb, false, sync, null), sync);
        return cb;
    }

    /** Runs the task as callers do: inline when sync, else on a worker thread, then the main looper. */
    private static void go(f task, boolean sync) throws InterruptedException {
        if (sync) {
            task.run();
            return;
        }
        Thread worker = new Thread(task);
        worker.start();
        // The 15-second join caps a hung download, and idling the main looper afterwards runs any
        // callbacks the worker posted there.
        worker.join(15000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsToCacheFileSetsViewThenServesFromMemory() throws Exception {
        // A first async load has no local file, so it downloads (fromLocal false), writes the
        // file, sets the view to the 40x30 bitmap and calls back exactly once.
        Rec cb = load(PNG, false);
        assertTrue(file(PNG).exists());
        assertEquals(1, cb.calls);
        assertSame(view, cb.view);
        assertFalse(cb.result.fromLocal);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        // The second, synchronous load returns the very same Bitmap instance and the server still
        // counts one hit, so it came from memory rather than disk or network.
        Rec again = load(PNG, true);
        assertSame(cb.result.bitmap, again.result.bitmap);
        assertEquals(1, hits(PNG));
    }

    @Test
    public void retaggedViewIsLeftAloneButCallbackComes() throws Exception {
        // A valid file already on disk means no network is involved; the only variable is the
        // view's tag.
        Files.write(file(PNG).toPath(), png);
        Rec cb = new Rec();
        f task = new f(url(PNG), view, cb, false, false, null);
        // The tag is changed after the task is built, so when the result arrives the view no
        // longer matches and keeps its placeholder, while the callback still gets the view and the
        // 40x30 bitmap.
        view.setTag(R.xml.gdt_file_path, "other");
        go(task, false);
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap()); // the null placeholder
        assertSame(view, cb.view);
        assertEquals(40, cb.result.bitmap.getWidth());
    }

    @Test
    public void localFileIsUsedBeforeNetworkAndUndecodableOneIsFetchedAgain() throws Exception {
        // With a valid file on disk the load reports fromLocal and makes zero requests.
        Files.write(file(PNG).toPath(), png);
        Rec local = load(PNG, true);
        assertTrue(local.result.fromLocal);
        assertEquals(0, hits(PNG));

        f.k.evictAll(); // else the bitmap just decoded is served from memory
        // Garbage on disk cannot be decoded, so the loader fetches again: one hit, fromLocal
        // false, height 30, and the file is rewritten to the PNG's exact length.
        Files.write(file(PNG).toPath(), GARBAGE);
        Rec fetched = load(PNG, true);
        assertEquals(1, hits(PNG));
        assertFalse(fetched.result.fromLocal);
        assertEquals(30, fetched.result.bitmap.getHeight());
        assertEquals(png.length, file(PNG).length());
    }

    @Test
    public void failedOrUndecodableDownloadCallsBackWithCode() throws Exception {
        // A 404 reaches the error callback with code 404 and a d_2 exception, and the success
        // callback is never called, so result stays null.
        Rec missing = load(MISSING, false);
        assertEquals(Integer.valueOf(404), missing.code);
        assertTrue(missing.error instanceof com.qq.e.comm.plugin.o.d_2);
        assertNull(missing.result);

        // A 200 whose body cannot be decoded reports code 102, and one hit shows it was requested
        // once without a retry.
        Rec junk = load(JUNK, true);
        assertEquals(Integer.valueOf(102), junk.code);
        assertEquals(1, hits(JUNK));
    }
}
