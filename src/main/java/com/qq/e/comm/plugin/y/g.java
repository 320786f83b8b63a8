/*
 * Immutable result of an image load, assembled through the nested builder b_2 and read by callers
 * through its public final fields. Each builder setter stores one value and returns the same
 * builder so calls can chain, and a() copies whatever was set into a new g. Fields never set stay
 * null, or false for fromLocal.
 */
package com.qq.e.comm.plugin.y;

import android.graphics.Bitmap;
import android.graphics.Movie;

import java.io.File;

/** Result of an image load handed to the callback. */
public final class g {
    public final Movie movie;
    public final Bitmap bitmap;
    public final boolean fromLocal;
    public final File file;

    /**
     * Copies the builder's four fields at build time, so changing the builder afterwards does not
     * alter a g already built.
     */
    private g(b_2 builder) {
        this.movie = builder.movie;
        this.bitmap = builder.bitmap;
        this.fromLocal = builder.fromLocal;
        this.file = builder.file;
    }

    /** Builder of {@link g}. */
    public static final class b_2 {
        private Movie movie;
        private Bitmap bitmap;
        private boolean fromLocal;
        private File file;

        public b_2 a(Movie movie) {
            this.movie = movie;
            return this;
        }

        public b_2 a(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public b_2 a(boolean fromLocal) {
            this.fromLocal = fromLocal;
            return this;
        }

        public b_2 a(File file) {
            this.file = file;
            return this;
        }

        /**
         * Can be called more than once; each call makes a separate g from the builder's current
         * values.
         */
        public g a() {
            return new g(this);
        }
    }
}
