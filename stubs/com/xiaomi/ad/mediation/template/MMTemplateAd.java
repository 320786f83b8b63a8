// Stand-in for the ad SDK (no ad service on this machine): a loaded template ad that shows a placeholder view.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.AdViews;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }

    private final Context context;
    private final MMAdConfig config;
    private TextView view;

    MMTemplateAd(Context context, MMAdConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Puts the placeholder into the template container and reports it shown. */
    public void showAd(TemplateAdInteractionListener listener) {
        view = AdViews.place(context, view, config.getTemplateContainer());
        listener.onAdShow();
    }

    /** Removes the placeholder from its container. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
