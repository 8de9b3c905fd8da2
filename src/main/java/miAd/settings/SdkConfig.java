/*
 * Holds the static ad and analytics identifiers read by the ad classes. videoId feeds
 * RewardVideoActivity and splashId feeds SplashHorActivity, each copied into a static field when
 * that class loads. All fields are compile-time String constants.
 */
package miAd.settings;

public class SdkConfig {

    public static final String appId = "YOUR_APP_ID";

    public static final String appKey = "YOUR_APP_KEY";

    public static final String bannerId = "YOUR_BANNER_AD_ID";

    public static final String interstitialId = "YOUR_INTERSTITIAL_AD_ID";

    public static final String interNativeId = "YOUR_TEMPLATE_AD_ID";//模板插屏广告

    public static final String nativeId = "YOUR_NATIVE_AD_ID";

    public static final String bannerNativeId = "YOUR_TEMPLATE_AD_ID";//Banner模板广告

    public static final String templateNativeId = "YOUR_TEMPLATE_AD_ID";//模板原生广告

    public static final String splashId = "YOUR_SPLASH_AD_ID";

    public static final String videoId = "YOUR_REWARD_VIDEO_AD_ID";//激励视频

    public static final String interstitialVideoId = "YOUR_INTERSTITIAL_VIDEO_AD_ID";//插屏视频id

    public static final String UM_AppKey = "YOUR_UMENG_APP_KEY";

}
