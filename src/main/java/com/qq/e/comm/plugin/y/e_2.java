package com.qq.e.comm.plugin.y;

import android.graphics.Bitmap;
import android.graphics.Movie;

/** A decoded image: an animated Movie, a Bitmap, or nothing (when decoding was skipped). */
public final class e_2 {
    /**
     * At most one of movie and bitmap is non-null, because each constructor sets the other one to
     * null.
     */
    private final Movie movie;
    private final Bitmap bitmap;

    public e_2(Movie movie) {
        this.movie = movie;
        this.bitmap = null;
    }

    public e_2(Bitmap bitmap) {
        this.movie = null;
        this.bitmap = bitmap;
    }

    /**
     * Both getters return null here and c() is false, so callers must handle a result that holds
     * neither.
     */
    public e_2() {
        this.movie = null;
        this.bitmap = null;
    }

    public Bitmap a() {
        return bitmap;
    }

    public Movie b() {
        return movie;
    }

    /** True when this result holds a Movie. */
    public boolean c() {
        return movie != null;
    }
}
