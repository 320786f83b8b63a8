package com.qq.e.comm.plugin.y;

import android.widget.ImageView;

/** Callback of the image loader {@link f}: an error, or a loaded result. */
public interface c_2 {
    /** Loading {@code url} failed with {@code code} (e.g. 101 out of memory, 102 decode failed, or a download code). */
    void a(String url, int code, Exception e);

    /** Loading {@code url} succeeded; {@code view} is the target view (may be null). */
    void a(String url, ImageView view, g result);
}
