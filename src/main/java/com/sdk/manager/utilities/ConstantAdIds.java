/*
 * Holds compile-time constants shared by the SDK manager: account keys and IDs for ad, analytics
 * and push services, string tags that name ad networks, events, zones and actions, integer ad
 * priorities, a timing delay and a permission request code. The class has no state or behavior
 * beyond these static final fields.
 */
package com.sdk.manager.utilities;

public class ConstantAdIds {

    /**
     * As a compile-time constant, this value is inlined into every class that reads it, so
     * changing it requires recompiling those classes.
     */
    public static final boolean isOrientationPortrait = false;


    //APP IDs
    public static final String SHEPHERTZ_API_KEY = "YOUR_SHEPHERTZ_API_KEY";
    public static final String SHEPHERTZ_SECRET_KEY = "YOUR_SHEPHERTZ_SECRET_KEY";
    public static final String GOOGLE_PROJECT_NO_PUSH = "YOUR_GOOGLE_PROJECT_NUMBER";

    public static final String FLURRY_ID = "YOUR_FLURRY_ID";
    public static final String CHARTBOOST_APPSIG = "YOUR_CHARTBOOST_APP_SIGNATURE";
    public static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
    public static final String UNITY_ADS_ID = "YOUR_UNITY_ADS_ID";
    public static final String GOOGLE_ANALYTICS_TRACKING_ID = "YOUR_GOOGLE_ANALYTICS_TRACKING_ID";
    public static final String CROSS_PROMO_CATEGORY = "crossPromoTracking";
    public static final String FOLDER_NAME = "/zombie_promo";
    public static final String CROSS_IMAGE_DOWNLOAD_ACTION = "crossImageDownload";


    /**
     * Zone names and ad codes come in pairs: one for normal video and one for rewarded video.
     */
    public static final String UNITY_VIDEOADS_ZONE = "video";
    public static final String UNITY_REWARDEDADS_ZONE = "rewardedVideo";
    public static final String UNITY_VIDEO_AD_CODE = "normal";
    public static final String UNITY_REWARDEDVIDEO_AD_CODE = "rewarded";

    public static final String CROSS_AD_BEHAVIOR = "crossAdBehavior";


    //App IDs
    public static final String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";
    public static final String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";


    /*
    Types of Ads
     */
    public static final String ADMOB_INTERSTITIAL_AD = "admob_interstitial_ad";
    public static final String STARTAPP_AD = "start_app";
    public static final String UNITY_AD = "unity_ads";
    public static final String CHARTBOOST_AD = "chartboost";
    public static final String BANNER_AD = "banner_ad";


    /**
     * Four distinct values from 0 to 3, one each for Chartboost, StartApp, AdMob interstitial and
     * Unity Ads; the banner ad type has no priority here.
     */
    public static final int PRIORITY_CHARTBOOST = 0;
    public static final int PRIORITY_STARTAPP = 1;
    public static final int PRIORITY_ADMOB_INTERSTITIAL = 2;
    public static final int PRIORITY_UNITYADS = 3;


    /**
     * 90000 milliseconds equals 90 seconds; it is a long to match millisecond time values.
     */
    public static final long TIMED_ADS_DELAY_MILLISECONDS = 90000;
    /**
     * Paired status strings that tell whether an ad was shown.
     */
    public static final String ADS_SHOWN = "adShown";
    public static final String ADS_NOT_SHOWN = "adNotShown";


    public static final String NOTIFICATION = "notification";
    public static final String NOTIFICATION_RECIEVED = "notification_recieved";
    public static final String GCM_TOKEN_AVAILABLE = "gcmToken";
    public static final String AD_CLICKED = "CrosspromoAdClicked";
    public static final String AD_CLOSED_BY_CROSS = "adClosedByCross";

    public static final String GOOGLE_ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static final String GOOGLE_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    public static final int EXTERNAL_STORAGE_PERM_CODE = 1001;

}
