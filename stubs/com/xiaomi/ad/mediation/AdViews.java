// Stand-in for the ad SDK (no ad service on this machine): shared helpers that build the placeholder
// "AD" view and dialog used by the stand-in ads, and post answers to the main looper.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdViews {
    public static final int BACKGROUND = 0xFF2D7AD0;
    public static final int WIDTH_PX = 600;
    public static final int HEIGHT_PX = 150;
    public static final String CLOSE_TEXT = "关闭";

    private AdViews() {
    }

    /** Runs the task later on the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** True when an ad id cannot be used (null or empty). */
    public static boolean noAdId(String adId) {
        return adId == null || adId.isEmpty();
    }

    /** The error every loader reports for a missing ad id. */
    public static MMAdError noAdIdError() {
        return new MMAdError(-1, "ad id is empty");
    }

    /** A fixed-size TextView reading "AD", white on blue. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(BACKGROUND);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(WIDTH_PX, HEIGHT_PX));
        return view;
    }

    /** Adds the placeholder (made on first use) to the container unless it is already shown; returns it. */
    public static TextView place(Context context, TextView view, ViewGroup container) {
        if (view == null) {
            view = placeholder(context);
        }
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    /** Opens a dialog holding the placeholder and a close button; the button dismisses it, then runs onClose. */
    public static Dialog showDialog(Activity activity, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(placeholder(activity));

        Button close = new Button(activity);
        close.setText(CLOSE_TEXT);
        close.setOnClickListener(v -> {
            dialog.dismiss();
            onClose.run();
        });
        layout.addView(close, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
