/*
 * Loads one image url into an ImageView on a background Runnable, trying in turn a decoded bitmap
 * in the LruCache k, the file f_3 on disk, and only then a download. run first waits on any lock
 * another task holds for the same url, so that a finished download can be found in k or on disk.
 * The static map i gives every concurrent task for a url the same lock object, and the task that
 * downloads removes it and calls notifyAll when done. Results and errors reach the callback e
 * either on the running thread when h is set, or inside a Runnable passed to l0.a.
 */
package com.qq.e.comm.plugin.y;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.dino.battles.asd.mi.R;
import com.qq.e.comm.plugin.i0.v;
import com.qq.e.comm.plugin.n0.j;
import com.qq.e.comm.plugin.util.l0;
import com.qq.e.comm.plugin.util.p;
import com.qq.e.comm.plugin.util.y0;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class f implements Runnable {
    // per-url lock objects, so that only one task downloads a given image at a time
    public static final ConcurrentHashMap<String, Object> i = new ConcurrentHashMap<>();
    public static final com.qq.e.comm.plugin.o.c_2 j = new com.qq.e.comm.plugin.o.c_2.b_2().a(false).a(10000).b(10000).a();
    /**
     * Holds at most five entries keyed by cacheKey; soft references let the runtime reclaim the
     * bitmaps, and cachedBitmap treats a reclaimed or recycled one as a miss.
     */
    public static final LruCache<String, SoftReference<Bitmap>> k = new LruCache<>(5);

    public final String c;
    /**
     * Held weakly so a pending task does not keep the view alive; each get() may return null, and
     * applyResult does nothing for a null view.
     */
    public final WeakReference<ImageView> d;
    public final c_2 e;
    /**
     * Named y0.f(imageUrl) under y0.b(); the same file is the download target and the source for
     * local decoding.
     */
    public final File f_3;
    /**
     * When true no bitmap is decoded: run skips k, and decodeAndDeliver delivers an empty e_2.
     */
    public final boolean g;
    /**
     * When true and e is non-null, results and errors go to e on the running thread; otherwise
     * they go through a Runnable passed to l0.a.
     */
    public final boolean h;

    public f(String imageUrl, ImageView imageView, c_2 imageCallback, boolean noDecode, boolean syncLoad, Bitmap placeholder) {
        this.c = imageUrl;
        // Runs after c is set because setPlaceholder compares the view's tag with c.
        this.setPlaceholder(imageView, placeholder);
        this.d = new WeakReference<>(imageView);
        this.e = imageCallback;
        this.f_3 = new File(y0.b(), y0.f(imageUrl));
        this.g = noDecode;
        this.h = syncLoad;
    }

    /**
     * Tries p.a(file) first, and only when that gives null does it decode a Bitmap against the
     * view; only a Bitmap is stored in k. Returns null when neither works, which callers treat as
     * a decode failure.
     */
    private e_2 decode() throws OutOfMemoryError {
        e_2 imageResult = null;
        Movie movie = p.a(this.f_3);
        if (movie != null) {
            imageResult = new e_2(movie);
        } else {
            Bitmap bitmap = p.a(this.f_3, this.d.get());
            if (bitmap != null) {
                k.put(cacheKey(), new SoftReference<>(bitmap));
                imageResult = new e_2(bitmap);
            }
        }
        return imageResult;
    }

    private g buildResult(e_2 result, boolean fromLocal) {
        return new g.b_2().a(result.b()).a(result.a()).a(fromLocal).a(this.f_3).a();
    }

    /**
     * Follows the same thread choice as deliver; the Runnable checks e again because it may be
     * null.
     */
    private void reportError(final int code, final Exception exception) {
        if (this.h && this.e != null) {
            this.e.a(this.c, code, exception);
        } else {
            l0.a(new Runnable() {
                public void run() {
                    if (f.this.e != null) {
                        f.this.e.a(f.this.c, code, exception);
                    }
                }
            });
        }
    }

    /**
     * The tag under R.xml.gdt_file_path records the url a view is bound to; the placeholder is set
     * only when that tag differs, so a view already bound to this url keeps its image.
     */
    private void setPlaceholder(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            Object obj = imageView.getTag(R.xml.gdt_file_path);
            if (obj == null || !obj.equals(this.c)) {
                imageView.setImageBitmap(bitmap);
                imageView.setTag(R.xml.gdt_file_path, this.c);
            }
        }
    }

    /**
     * The bitmap is set only while the tag still equals c, so if a newer task has rebound the view
     * to another url, this result is dropped; the j branch has no tag check.
     */
    private void applyResult(ImageView imageView, e_2 imageResult) {
        if (imageView != null) {
            if (imageResult.c() && (imageView instanceof j)) {
                ((j) imageView).a(imageResult.b());
            } else if (imageResult.a() != null) {
                Object obj = imageView.getTag(R.xml.gdt_file_path);
                if (obj != null && obj.equals(this.c)) {
                    imageView.setImageBitmap(imageResult.a());
                }
            }
        }
    }

    // returns false when a local file could not be decoded and was deleted
    private boolean decodeAndDeliver(boolean fromLocal) {
        boolean handled = true;
        if (this.g) {
            deliver(new e_2(), fromLocal);
        } else {
            e_2 result;
            try {
                result = decode();
                if (result != null) {
                    deliver(result, fromLocal);
                } else if (fromLocal) {
                    this.f_3.delete();
                    handled = false;
                } else {
                    reportError(102, new Exception("DecodeFailed"));
                }
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; it is
                // reported as 101.
                reportError(101, new Exception(e));
            } catch (Exception e2) {
                reportError(102, new Exception("DecodeFailed"));
            }
        }
        return handled;
    }

    /**
     * On failure it records event 1402202 with the url under key "rs", then throws a d_2 built
     * from downloader.b() and a(), which run passes to reportError.
     */
    private void download() throws com.qq.e.comm.plugin.o.d_2 {
        com.qq.e.comm.plugin.o.j.f downloader = new com.qq.e.comm.plugin.o.j.f(this.c, this.f_3, 1, j);
        // Recorded on every download attempt, with 1 when g is set and 0 otherwise.
        v.a(1402201, null, this.g ? 1 : 0);
        if (!downloader.d()) {
            com.qq.e.comm.plugin.i0.f params = new com.qq.e.comm.plugin.i0.f();
            params.a("rs", this.c);
            v.b(1402202, null, downloader.b(), params);
            throw new com.qq.e.comm.plugin.o.d_2(downloader.b(), downloader.a());
        }
    }

    /**
     * The direct path leaves the view alone and only calls e; the posted path first applies the
     * result to the view, read from d at that moment, and then calls e.
     */
    private void deliver(final e_2 result, final boolean fromLocal) {
        if (this.h && this.e != null) {
            g request = buildResult(result, fromLocal);
            ImageView imageView = this.d.get();
            this.e.a(this.c, imageView, request);
        } else {
            l0.a(new Runnable() {
                public void run() {
                    ImageView imageView = f.this.d.get();
                    f.this.applyResult(imageView, result);
                    if (f.this.e != null) {
                        f.this.e.a(f.this.c, imageView, f.this.buildResult(result, fromLocal));
                    }
                }
            });
        }
    }

    /**
     * With url img1 and size values 200 and 100 the key is img1_200_100, so if p.a returns other
     * values for another view, the same url gets a separate entry.
     */
    private String cacheKey() {
        p.a_2 size = p.a(this.d.get(), 0, 0);
        return this.c + "_" + size.b() + "_" + size.a();
    }

    private Bitmap cachedBitmap() {
        String cacheKey = cacheKey();
        SoftReference<Bitmap> softReference = k.get(cacheKey);
        Bitmap bitmap = softReference != null ? softReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            k.remove(cacheKey);
            bitmap = null;
        }
        return bitmap;
    }

    // waits up to 5 seconds while another task is downloading the same url
    private void waitForOtherDownload() {
        Object imageLock = i.get(this.c);
        if (imageLock != null) {
            synchronized (imageLock) {
                // Read again inside the monitor: the downloader removes the entry before it
                // releases the lock, so a waiter that gets the monitor after that finds null and
                // skips the 5 s wait.
                Object currentLock = i.get(this.c);
                if (currentLock != null) {
                    try {
                        // An interrupt ends the wait early, and run carries on with the cache and
                        // file checks.
                        currentLock.wait(5000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * The wait comes first so that a task whose url is already being downloaded can pick up the
     * result from k or the file instead of downloading it again.
     */
    public void run() {
        waitForOtherDownload();
        if (!this.g) {
            Bitmap cachedBitmap = cachedBitmap();
            if (cachedBitmap != null) {
                deliver(new e_2(cachedBitmap), true);
                return;
            }
        }
        // decodeAndDeliver(true) runs only when the file exists; a false result means the file was
        // deleted, and control falls through to a download.
        if (!this.f_3.exists() || !decodeAndDeliver(true)) {
            // putIfAbsent returns the lock already in the map, so concurrent tasks for the same url
            // share one lock object; when there is none, the new one is the lock.
            Object o = new Object(), held = i.putIfAbsent(this.c, o);
            if (held != null) o = held;
            synchronized (o) {
                try {
                    download();
                    decodeAndDeliver(false);
                } catch (com.qq.e.comm.plugin.o.d_2 exception) {
                    reportError(exception.a(), exception);
                } finally {
                    // In finally, so waiters are released even after a failed download; notifyAll
                    // is allowed here only because it runs inside synchronized (o).
                    i.remove(this.c);
                    o.notifyAll();
                }
            }
        }
    }
}
