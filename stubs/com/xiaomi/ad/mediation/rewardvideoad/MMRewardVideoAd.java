// Stand-in for the Xiaomi ad mediation SDK's loaded rewarded video; nothing is played: showing it
// posts the callbacks of a video watched to the end.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private static final int ERROR_DESTROYED = -2;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }

    private RewardVideoAdInteractionListener listener;
    private boolean destroyed;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and nothing plays; destroyed is read at call time, so a later
     * destroy() still lets a full view be reported.
     */
    public void showAd(Activity activity) {
        final boolean shown = !destroyed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!shown) {
                MMAdError error = new MMAdError(ERROR_DESTROYED);
                error.errorMessage = "ad destroyed";
                listener.onAdError(this, error);
                return;
            }
            listener.onAdShown(this);
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
            listener.onAdClosed(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
