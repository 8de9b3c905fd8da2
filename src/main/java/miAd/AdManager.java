package miAd;

import android.Manifest;
import android.app.Activity;

import miAd.rewardvideoad.RewardVideoActivity;

/**
 * What the ads share: the game's activity, the place in the game that asked for the video, and
 * the entries that the game's JS calls.
 */
public class AdManager {
    public static Activity activity;

    public static String VideoPos;

    private static final RewardVideoActivity rewardVideoActivity = new RewardVideoActivity();

    public static void requestPermission() {
        activity.requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Called by the game's JS on the GL thread; the ad is loaded and shown on the UI thread.
     */
    public static void showVideo(final String pos) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoPos = pos;
                rewardVideoActivity.init();
            }
        });
    }
}
