// Stand-in for the ad SDK (no ad service on this machine): a loaded interstitial shown as a dialog with a close button.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdViews;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Opens the dialog; onAdShown comes later on the main looper, onAdClosed when the close button is pressed. */
    public void showAd(Activity activity) {
        AdViews.showDialog(activity, () -> {
            if (listener != null) {
                listener.onAdClosed(this);
            }
        });
        AdViews.post(() -> {
            if (listener != null) {
                listener.onAdShown(this);
            }
        });
    }
}
