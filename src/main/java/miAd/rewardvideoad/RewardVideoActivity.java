/*
 * Wraps one mediation reward video ad for the Cocos JS game. init either shows an ad already
 * preloaded or builds a loader and listener, requests an ad and shows it as soon as it loads. Load
 * and playback outcomes are logged with AppActivity.umEvent and reported to JS by evalString on
 * the GL thread. On close, the ad is destroyed and preLoadRewardVideo fetches the next one,
 * setting isPreLoad so the next init skips the wait. mAdRewardVideo, mActivity and
 * mRewardVideoAdListener must all be set before requestAd runs.
 */
package miAd.rewardvideoad;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import miAd.AdManager;
import miAd.settings.SdkConfig;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoActivity {
    private static final String TAG = "RewardVideoActivity";

    /**
     * Copied from SdkConfig once, when this class is initialized.
     */
    private static String AD_PORTRAIT_TAG_ID = SdkConfig.videoId;

    private Activity mActivity;
    private MutableLiveData<MMRewardVideoAd> mAd;
    private MutableLiveData<MMAdError> mAdError;
    private MMAdRewardVideo mAdRewardVideo;
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener;

    /**
     * Set only by the preload success callback. init reads it to choose between showing the stored
     * ad and starting a fresh load.
     */
    private Boolean isPreLoad = false;


    /**
     * When preloaded, the flag is cleared before showing, so the following init loads anew unless
     * another preload succeeds in between.
     */
    public void init() {
        if(isPreLoad){
            isPreLoad = false;
            showRewardVideo();
        }else{
            mAd = new MutableLiveData<>();
            mAdError = new MutableLiveData<>();
            // Uses AdManager.activity, which must be set before init is called.
            mAdRewardVideo = new MMAdRewardVideo(AdManager.activity.getApplication(), AD_PORTRAIT_TAG_ID);
            mAdRewardVideo.onCreate();
            setActivity(AdManager.activity);
            // loadRewardVideo only builds the listener. It must run before requestAd, which hands
            // mRewardVideoAdListener to load; in the other order load would get the previous
            // listener, or null on the first call.
            loadRewardVideo();
            requestAd(true);
        }
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }
    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public void loadRewardVideo() {
        mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd adData) {
                if (adData != null){
                    mAd.setValue(adData);
                    // The ad is stored first because showRewardVideo reads it back from mAd.
                    showRewardVideo();
                    AppActivity.umEvent("video_event","拉取成功");
                }else{
                    // A success callback with no ad is reported as error code -100, and JS is told.
                    mAdError.setValue(new MMAdError(-100));
                    AppActivity.umEvent("video_event","播放失败_"+AdManager.VideoPos);
                    ((AppActivity)AdManager.activity).runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                        }
                    });
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                mAdError.setValue(error);
                destroyRewardVideo();
                AppActivity.umEvent("video_event","拉取失败_"+AdManager.VideoPos+'_'+error.errorCode+'_'+error.errorMessage);
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }
        };
    }

    /**
     * Same as the load in init, but the loaded ad is only stored and flagged, so the next init
     * shows it without waiting, and a failure is only logged, as JS waits on no video.
     */
    public void preLoadRewardVideo() {
        // A flag left by an earlier preload would make the next init show this still empty mAd.
        isPreLoad = false;
        // New holders replace the ones from the last show, whose ad onAdClosed has already
        // destroyed, so a stale ad is never shown again.
        mAd = new MutableLiveData<>();
        mAdError = new MutableLiveData<>();
        mAdRewardVideo = new MMAdRewardVideo(AdManager.activity.getApplication(), AD_PORTRAIT_TAG_ID);
        mAdRewardVideo.onCreate();
        setActivity(AdManager.activity);

        mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd adData) {
                if (adData != null){
                    mAd.setValue(adData);
                    AppActivity.umEvent("video_event","拉取成功");
                    // The flag is set only after the ad is stored, so init's showRewardVideo finds
                    // a value.
                    isPreLoad = true;
                }else{
                    mAdError.setValue(new MMAdError(-100));
                    AppActivity.umEvent("video_event","播放失败_"+AdManager.VideoPos);
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                mAdError.setValue(error);
                destroyRewardVideo();
                AppActivity.umEvent("video_event","拉取失败_"+AdManager.VideoPos+'_'+error.errorCode+'_'+error.errorMessage);
            }
        };
        // Here the listener is assigned inline just above, so it is ready before load is called.
        requestAd(true);
    }



    /**
     * Builds a portrait 1080x1920 config with deeplinks enabled and a reward count of 5. It passes
     * mActivity as the activity that plays the video, so setActivity must run first.
     */
    public void requestAd(Boolean autoLoad) {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(mActivity);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    public void showRewardVideo(){
        // Requires mAd to hold a loaded ad. Both callers ensure this: the load callback sets it
        // just before, and init only takes this path when isPreLoad shows that a preload stored
        // one.
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                AppActivity.umEvent("video_event","播放成功_"+AdManager.VideoPos);
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The true flag tells JS that playback began.
                        Cocos2dxJavascriptJavaBridge.evalString("onAdShow(true)");
                    }
                });
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                AppActivity.umEvent("video_event","点击视频_"+AdManager.VideoPos);
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                AppActivity.umEvent("video_event","播放失败_"+AdManager.VideoPos+'_'+error.errorCode+'_'+error.errorMessage);
                ((AppActivity)AdManager.activity).runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Cocos2dxJavascriptJavaBridge.evalString("onVideoError()");
                    }
                });
            }

            // Completion, skip and reward send nothing. JS hears only of show, error and close.
            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                AppActivity.umEvent("video_event", "视频播完关闭_"+AdManager.VideoPos);
                // The order matters. The ad is destroyed while mAd still holds it, and only then
                // does preLoadRewardVideo swap in an empty holder. Done the other way round,
                // destroy would find nothing.
                destroyRewardVideo();
                ((AppActivity) AdManager.activity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("onCloseVideo(true)");
                    }

                });
                preLoadRewardVideo();
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {

            }
        });
        // The listener is attached before showAd, so the first onAdShown is not missed.
        mAd.getValue().showAd(mActivity);
    }

    public void destroyRewardVideo(){
        // If no ad was stored, there is nothing to destroy.
        MMRewardVideoAd adData = getAd().getValue();
        if(adData != null){
            adData.destroy();
        }
    }

}
