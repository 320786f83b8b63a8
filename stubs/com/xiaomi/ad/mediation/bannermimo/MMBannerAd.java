// Stand-in for the ad SDK (no ad service on this machine): a loaded banner that shows a placeholder view.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.AdViews;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFail(int code, String message);
    }

    private final Context context;
    private final MMAdConfig config;
    private TextView view;

    MMBannerAd(Context context, MMAdConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Puts the placeholder into the banner container, or reports a render failure if none was set. */
    public void show(AdBannerActionListener listener) {
        ViewGroup container = config == null ? null : config.getBannerContainer();
        if (container == null) {
            if (listener != null) {
                listener.onAdRenderFail(-1, "no banner container");
            }
            return;
        }
        view = AdViews.place(context, view, container);
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
