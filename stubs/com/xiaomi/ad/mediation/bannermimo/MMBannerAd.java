// Stand-in for the ad SDK (no ad service on this machine): a loaded banner that shows a placeholder view.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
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

    /** Puts the placeholder into the banner container and reports it shown. */
    public void show(AdBannerActionListener listener) {
        view = AdViews.place(context, view, config.getBannerContainer());
        listener.onAdShow();
    }
}
