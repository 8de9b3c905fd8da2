/*
 * Robolectric tests that drive the ad code from app launch through the splash ad and rewarded
 * videos. launch() starts the app from its launcher intent, checks that AppActivity set
 * AdManager.activity, then builds the splash activity from the intent the app sent. setNetwork
 * switches the active network that MMAdError.noNetwork reads, so ad loads succeed or fail. Main
 * looper steps run the posted ad callbacks and the splash's 3000 ms dismissal. Results are read
 * from the Android log, where the analytics and JS bridge classes here write every event and
 * script.
 */
package miAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fl.net.monsterwar.mi.R;
import com.umeng.analytics.MobclickAgent;

import miAd.splashad.SplashHorActivity;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * The application context, whose ConnectivityManager is the one the ad loaders reach through
     * getApplicationContext.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app as Android does, from the launcher intent, and opens the splash it asks for. */
    private ActivityController<SplashHorActivity> launch() throws Exception {
        ShadowLog.stream = System.out;
        // The launcher class is looked up from the manifest's launch intent, so the test starts
        // whatever the app really declares; setup() runs AppActivity.onCreate, which fills
        // AdManager.activity and starts the splash.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity app = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        assertSame(app, AdManager.activity);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashHorActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is built from the exact intent AppActivity sent, and setup() creates and
        // resumes it, which starts its ad load.
        return Robolectric.buildActivity(SplashHorActivity.class, splash).setup();
    }

    private static void assertJumpedHome(Activity splash) {
        assertTrue(splash.isFinishing());
        // Permissions are requested through AdManager.requestPermission on the game activity, so
        // the request is found on that activity's shadow, not on the splash.
        assertTrue(Arrays.asList(shadowOf(AdManager.activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // Started activities come back newest first: the permission request, then the jump before it.
        shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Returns the previous info so a test can restore it; null leaves no active network, which
     * makes MMAdError.noNetwork give code -1 with "no network".
     */
    private NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    @Test
    public void launchShowsSplashAdThenJumpsHomeAndAsksPermissions() throws Exception {
        SplashHorActivity splash = launch().get();
        // idle() runs only tasks already due: the splash ad's view and onAdShow are posted at
        // once, while its dismissal waits 3000 ms, so the splash is shown and not yet finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.findViewById(R.id.slogan_view_group).getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertFalse(splash.isFinishing());

        // Advancing 3 seconds reaches the dismissal posted 3000 ms after the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertJumpedHome(splash);
    }

    @Test
    public void splashJumpsAtOnceOnErrorAndOnlyOnResumeWhenPaused() throws Exception {
        // Offline, the splash load posts onError, and the splash is expected to jump home after
        // one idle, with no 3 s wait.
        NetworkInfo network = setNetwork(null);
        SplashHorActivity failed = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertJumpedHome(failed);

        setNetwork(network);
        ActivityController<SplashHorActivity> paused = launch();
        shadowOf(Looper.getMainLooper()).idle();
        // Paused before the 3000 ms dismissal fires, so the dismissal arrives while paused; the
        // jump is expected only on resume.
        paused.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(paused.get().isFinishing());
        paused.resume();
        assertJumpedHome(paused.get());
    }

    @Test
    public void rewardVideoFailsOfflineThenShowsAndPreloadsTheNext() {
        // AdManager.activity must be set before showVideo, which runs on that activity's UI
        // thread.
        Robolectric.buildActivity(AppActivity.class).setup();
        NetworkInfo network = setNetwork(null);
        AdManager.showVideo("shop");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onVideoError()"), log(Cocos2dxJavascriptJavaBridge.TAG));
        // The analytics label carries the position "shop" and the code -1 and message from
        // MMAdError.noNetwork.
        assertEquals(Arrays.asList("video_event 拉取失败_shop_-1_no network"), log(MobclickAgent.TAG));

        setNetwork(network);
        ShadowLog.clear();
        AdManager.showVideo("shop");
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.showVideo("shop");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onAdShow(true)", "onCloseVideo(true)", "onAdShow(true)", "onCloseVideo(true)"),
                log(Cocos2dxJavascriptJavaBridge.TAG));
        // The second show logs no load of its own: it plays the ad loaded right after the first
        // close, and the last entry is the next such load.
        assertEquals(Arrays.asList("video_event 拉取成功", "video_event 播放成功_shop", "video_event 视频播完关闭_shop",
                "video_event 拉取成功", "video_event 播放成功_shop", "video_event 视频播完关闭_shop",
                "video_event 拉取成功"), log(MobclickAgent.TAG));

        // Asked again while the next video still preloads: a fresh load shows, and right after its close
        // another request must load afresh, not show the empty ad of the preload that has just begun.
        ShadowLog.clear();
        AdManager.showVideo("shop");
        shadowOf(Looper.getMainLooper()).runOneTask();
        AdManager.showVideo("shop");
        // Running single tasks lets the second and third requests arrive while earlier ad
        // callbacks are still queued, which idle() would have drained first.
        for (int task = 0; task < 3; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AdManager.showVideo("shop");
        shadowOf(Looper.getMainLooper()).idle();
        // Three show and close pairs and no onVideoError: every request found an ad it could show.
        assertEquals(Arrays.asList("onAdShow(true)", "onCloseVideo(true)", "onAdShow(true)", "onCloseVideo(true)",
                "onAdShow(true)", "onCloseVideo(true)"), log(Cocos2dxJavascriptJavaBridge.TAG));
    }
}
