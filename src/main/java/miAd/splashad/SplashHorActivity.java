/*
 * Shows a mediation splash ad in this activity's container, then finishes and opens AppActivity
 * and asks for permissions. The load timeout comes from the intent extra "timeout". canJump gates
 * leaving: a skip or dismiss that arrives before the first resume, or while paused, only sets the
 * flag, and the next onResume then leaves. An ad error leaves at once.
 */
package miAd.splashad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fl.net.monsterwar.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import miAd.AdManager;
import miAd.settings.SdkConfig;

import org.cocos2dx.javascript.AppActivity;

public class SplashHorActivity extends Activity {
    private static String AD_TAG_ID = SdkConfig.splashId;
    /**
     * False until the first resume and again after each pause, so a skip or dismiss while the
     * activity is not in front is deferred to onResume.
     */
    private boolean canJump = false;

    private MMAdSplash mAdSplash;

    private int timeout = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // If the extra is missing the default is 1000, and the value is passed on as
        // splashAdTimeOut.
        timeout = getIntent().getIntExtra("timeout", 1000);

        mAdSplash = new MMAdSplash(AdManager.activity, AD_TAG_ID);
        mAdSplash.onCreate();
        findViewById(R.id.slogan_view_group).setVisibility(View.GONE);

        requestAd();
    }


    protected void onPause() {
        super.onPause();
        // Clearing the flag makes a skip or dismiss that arrives during the pause (for example,
        // after a click opened another screen) only set it, leaving to the next onResume.
        canJump = false;
    }

    protected void onResume() {
        super.onResume();
        // True here only when a skip or dismiss arrived while the activity was not in front.
        if (canJump) {
            goDummyHomePage();
        }

        canJump = true;
    }

    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(AdManager.activity);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            public void onAdSkip() {
                // If the activity is in front it leaves now; otherwise it records the event so the
                // next onResume leaves.
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }


            public void onError(MMAdError error) {
                System.out.println("开屏广告失败"+error);
                goDummyHomePage();
            }


            public void onAdShow() {
                System.out.println("开屏广告显示");
            }


            public void onAdClicked() {
                System.out.println("开屏广告点击");
            }


            public void onAdDismissed() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }
        });
    }

    private void goDummyHomePage() {
        // finish runs first so the splash is not kept on the back stack, then AppActivity starts
        // and permissions are requested.
        finish();
        startActivity(new Intent(this, AppActivity.class));
        AdManager.requestPermission();
    }

}
