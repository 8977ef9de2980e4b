/*
 * Routes interstitial ad loading and showing to one of two handler classes based on the saved
 * interstitial type. "Your choice", ignoring case, selects Bcharge_Ani_AllFullscreenPriority, and
 * any other value, including the empty default, selects Bcharge_Ani_AllFullscreenAd. The exit path
 * always uses Bcharge_Ani_AllFullscreenAdBack. The type is reread on every call, so a changed
 * preference applies from the next call on.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

import android.app.Activity;
import android.content.Context;

public class Bcharge_Ani_AllAdsKeyPlace {
    public static boolean isfromrecall;
    public static final String TestDeviceFB = "";
    public static final String TestDeviceID = "E770BA56E94A8BF8ABC45D6453342809";
    public static String [] strArrFullscreen;
    /**
     * Static, so these values persist across activities and reset only when the process restarts.
     */
    public static int fbfullarraycount =0;
    public static int amcounter =0;
    public static String [] strArrNative;
    public static int fbnativearraycount =0;
    public static int VideoCallScreelClick =0;
    public static int AlterNateNative = 0;
    public static int NativeAddLoaded = 0;
    public static int AdsCounter = 0;
    public static int latestIntertitialCounter = 0;
    //all key place
    public static void LoadInterstitialAds(Context con) {
        if (new Bcharge_Ani_AdsPrefs(con).getVideochat_InterstitialAdsType().equalsIgnoreCase("Your choice")) {
            Bcharge_Ani_AllFullscreenPriority.LoadInterstitialAd(con,"Fail");
        } else {
            Bcharge_Ani_AllFullscreenAd.LoadInterstitialAd(con,"Fail");
        }
        // The back-press loader runs whatever the type, so both a forward and a back ad are
        // requested on each call.
        Bcharge_Ani_AllFullscreenAdBack.LoadInterstitialAd(con,"Fail");
    }
    //Full Screen
    public static void ShowInterstitialAdsOnCreate(Context con) {
        if (new Bcharge_Ani_AdsPrefs(con).getVideochat_InterstitialAdsType().equalsIgnoreCase("Your choice")) {
            new Bcharge_Ani_AllFullscreenPriority().ShowAdsOnCreate(con);
        }else{
            new Bcharge_Ani_AllFullscreenAd().ShowAdsOnCreate(con);
        }
    }
    public static void ShowInterstitialAds(Activity con, Class<?> activity, String screen) {
        if (new Bcharge_Ani_AdsPrefs(con).getVideochat_InterstitialAdsType().equalsIgnoreCase("Your choice")) {
            new Bcharge_Ani_AllFullscreenPriority().ChangeActivityWithAds(con, activity, screen);
        } else {
            new Bcharge_Ani_AllFullscreenAd().ChangeActivityWithAds(con, activity, screen);
        }
    }
    public static void ShowExitAppInterstitial(Activity con, Class<?> activity, String screen) {
        new Bcharge_Ani_AllFullscreenAdBack().ChangeActivityWithAds(con, activity, screen);
    }
    /**
     * Only finishes the activity; no ad is shown on this path.
     */
    public static void BackPressWithAlternate(Activity ac){
        ac.finish();
    }
}
