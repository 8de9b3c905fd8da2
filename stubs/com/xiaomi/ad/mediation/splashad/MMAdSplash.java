// Stand-in for the Xiaomi ad mediation SDK's splash ad; no ad service is reached: with a network
// a plain coloured view is shown in the splash container for a fixed time.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private static final long DISPLAY_MILLIS = 3000;

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final Context context;

    public MMAdSplash(Context context, String tagId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        final MMAdError error = MMAdError.noNetwork(context);
        final ViewGroup container = config.getSplashContainer();
        Handler handler = new Handler(Looper.getMainLooper());
        if (error != null) {
            handler.post(() -> listener.onError(error));
            return;
        }
        handler.post(() -> {
            View ad = new View(container.getContext());
            ad.setBackgroundColor(Color.rgb(255, 160, 0));
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow();
        });
        handler.postDelayed(listener::onAdDismissed, DISPLAY_MILLIS);
    }
}
