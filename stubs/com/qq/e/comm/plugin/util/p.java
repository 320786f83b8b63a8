// Stand-in for the ad SDK's internal helper p: decodes GIF files to Movies and images to view-sized Bitmaps.
package com.qq.e.comm.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class p {
    private p() {
    }

    /** A view size: width {@link #b()}, height {@link #a()}. */
    public static final class a_2 {
        private final int width;
        private final int height;

        public a_2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int b() {
            return width;
        }

        public int a() {
            return height;
        }
    }

    /** A Movie decoded from the file when it is a GIF ("GIF8" header), else null. */
    public static Movie a(File file) {
        if (!isGif(file)) {
            return null;
        }
        return Movie.decodeFile(file.getAbsolutePath());
    }

    /** The file decoded to a Bitmap, sampled down by a power of two to the view's size; null when undecodable. */
    public static Bitmap a(File file, ImageView view) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        a_2 size = a(view, 0, 0);
        int sample = 1;
        if (size.b() > 0 && size.a() > 0) {
            while (bounds.outWidth / (sample * 2) >= size.b() && bounds.outHeight / (sample * 2) >= size.a()) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The view's size (measured, else positive layout params), falling back to the defaults per dimension. */
    public static a_2 a(ImageView view, int defaultWidth, int defaultHeight) {
        if (view == null) {
            return new a_2(defaultWidth, defaultHeight);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width <= 0 && params != null && params.width > 0) {
            width = params.width;
        }
        if (height <= 0 && params != null && params.height > 0) {
            height = params.height;
        }
        return new a_2(width > 0 ? width : defaultWidth, height > 0 ? height : defaultHeight);
    }

    private static boolean isGif(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new String(in.readNBytes(4), StandardCharsets.ISO_8859_1).equals("GIF8");
        } catch (IOException e) {
            return false;
        }
    }
}
