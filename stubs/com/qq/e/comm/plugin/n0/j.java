// Stand-in for the ad SDK's internal helper j: an ImageView that plays an animated Movie (GIF).
package com.qq.e.comm.plugin.n0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

public class j extends ImageView {
    private Movie movie;

    public j(Context context) {
        super(context);
    }

    /** Plays the given movie (null stops it). */
    public void a(Movie movie) {
        this.movie = movie;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Movie current = movie;
        if (current == null) {
            super.onDraw(canvas);
            return;
        }
        int duration = current.duration();
        int time = duration > 0 ? (int) (SystemClock.uptimeMillis() % duration) : 0;
        current.setTime(time);
        current.draw(canvas, 0, 0);
        invalidate();
    }
}
