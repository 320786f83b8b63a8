/*
 * Builds a tappable close control for an ad container and attaches it only if the ad has been
 * marked ready. addCloseView puts an image decoded from the app assets into a RelativeLayout,
 * makes a tap hide the container for forty seconds, and schedules one check 1.2 seconds later that
 * adds the control on the container's right side. setReady sets the static flag that this check
 * reads, so it must run before that delay ends for the control to appear.
 */
package zp.go;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class AdExt {

    /**
     * Read only by the delayed task in addCloseView; stays false until setReady runs and nothing
     * here resets it.
     */
    static boolean isAdReady;
    /**
     * Replaced on every addCloseView call, so getInnerClose and any pending add task see only the
     * latest layout.
     */
    static RelativeLayout closeLayout;
    static float startX, startY;

    public static void setReady() {
        isAdReady = true;
    }

    public static ViewGroup getInnerClose() {
        return closeLayout;
    }

    public static void addCloseView(final Context context, final ViewGroup container) {
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        final Activity activity = (Activity) context;
        closeLayout = new RelativeLayout(activity);
        final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLayout.setLayoutParams(layoutParams1);
        layoutParams2.gravity = Gravity.RIGHT;
        
        ImageView imageView = new ImageView(context);
        Bitmap bitmap = null;
        // A missing or unreadable asset is swallowed, leaving bitmap null, so the ImageView shows
        // nothing but still takes taps.
        try {
            InputStream in = activity.getAssets().open("ad_close2.png");
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {}
        imageView.setImageBitmap(bitmap);
        closeLayout.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the ad and show it again after 40 seconds
                container.setVisibility(View.GONE);
                // Each tap posts its own restore timer on the main thread, so the container
                // reappears 40 seconds after the first of several quick taps.
                new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.setVisibility(View.VISIBLE);
                    }
                }, 40000);
            }
        });
        // The flag is checked once after 1200 ms; if the ad is not ready then, this call never
        // adds the control, and an add that throws (for example a layout that already has a
        // parent) is only printed.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if(isAdReady)container.addView(closeLayout, layoutParams2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1200);
    }
}
