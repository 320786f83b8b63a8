// Stand-in for the ad SDK (no ad service on this machine): a loaded reward ad shown as a dialog with a close button.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdViews;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }

    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the dialog; onAdShown comes later on the main looper. The close button reports
     * onAdVideoComplete, onAdReward, then onAdClosed.
     */
    public void showAd(Activity activity) {
        AdViews.showDialog(activity, () -> {
            if (listener != null) {
                listener.onAdVideoComplete(this);
                listener.onAdReward(this, new MMAdReward());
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
