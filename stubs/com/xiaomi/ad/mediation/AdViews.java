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

import java.util.function.Consumer;

public final class AdViews {
    private AdViews() {
    }

    /** Runs the task later on the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Answers a load on the main looper: with the ad, or with an error when the ad id is empty. */
    public static void answer(String adId, Runnable loaded, Consumer<MMAdError> failed) {
        post(() -> {
            if (adId == null || adId.isEmpty()) {
                failed.accept(new MMAdError(-1, "ad id is empty"));
            } else {
                loaded.run();
            }
        });
    }

    /** A fixed-size TextView reading "AD", white on blue. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2D7AD0);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(600, 150));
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
        close.setText("关闭");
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
