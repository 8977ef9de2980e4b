/*
 * Persists ad configuration as string values in one private SharedPreferences file named by
 * ADS_PREFS, with a getter and setter pair for each key. Every getter reads straight from the
 * preferences with a fixed fallback value. Every setter puts its value on the single editor
 * created in the constructor and commits at once, so the write is stored before the setter
 * returns. Android hands out one SharedPreferences object per file name within a process, so
 * separate instances of this class see the same values. Numbers and flags are kept as strings too,
 * so callers must parse or compare them as text.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

import android.content.Context;
import android.content.SharedPreferences;

public class Bcharge_Ani_AdsPrefs {
    /**
     * Name of the preferences file; any code opening this name shares these values, and changing
     * it leaves earlier saved values behind in the old file.
     */
    public static final String ADS_PREFS = "ADS PREFS";
    //Ads
    final String videochat_BannerAdsType = "BannerAdsType";
    /**
     * These strings are the keys actually written to storage, so editing a literal makes values
     * saved under the old text unreachable and the matching getter falls back to its default.
     */
    final String videochat_NativeAdsType = "NativeAdsType";
    final String videochat_NativeBannerAdsType = "NativeBannerAdsType";
    final String videochat_InterstitialAdsType = "InterstitialAdsType";

    //videochat_InterstitialTypeServer
    final String videochat_FBShowInterstitialAds = "FBShowInterstitialAds";
    /**
     * Show flags for separate ad sources, each kept as a string with an empty default.
     */
    final String videochat_AMShowInterstitialAds = "AMShowInterstitialAds";
    final String videochat_SPShowInterstitialAds = "SPShowInterstitialAds";
    final String videochat_SequenceAdsPriority = "SequenceAdsPriority";

    /**
     * Counter value stored as text; its getter returns "5" when nothing was saved.
     */
    final String videochat_VideoCallAdsCounter = "VideoCallAdsCounter";
    final String ExitDialogFlag = "ExitDialogFlag";
    final String videochat_NativeAlternetAds = "NativeAlternetAds";
    final String videochat_AM_BANNER_ON_HOME = "AM_BANNER_ON_HOME";
    final String videochat_AM_INTERTITIAL = "AM_INTERTITIAL";
    final String videochat_Splash_AM_INTERTITIAL = "Splash_AM_INTERTITIAL";
    final String videochat_AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";
    final String videochat_BG_BANNER_ON_HOME = "BG_BANNER_ON_HOME";
    final String videochat_BG_Native_Banner = "BG_Native_Banner";
    //ADX1
    final String videochat_ADX1_AM_BANNER_ON_HOME = "ADX1_BANNER";
    /**
     * The banner key in this group is stored as "ADX1_BANNER" while the others repeat their field
     * names, so that literal must stay as written to read existing data.
     */
    final String videochat_ADX1_AM_INTERTITIAL = "ADX1_AM_INTERTITIAL";
    final String videochat_ADX1_Splash_AM_INTERTITIAL = "ADX1_Splash_INTERTITIAL";
    final String videochat_ADX1_AM_NATIVE_BIG_HOME = "ADX1_AM_NATIVE_BIG_HOME";

    //latest Add
    final String latest_Intertitial_1 = "latest_Intertitial_1";
    final String latest_Intertitial_2 = "latest_Intertitial_2";
    final String latest_Intertitial_3 = "latest_Intertitial_3";
    final String latestIntertitialCounter = "latestIntertitialCounter";
    final String App_Open_AD_UNIT_ID="App_Open_AD_UNIT_ID";
    String backpressads="backpressads";
    /**
     * Public, so other code can read or edit the same file directly; anything put through
     * prefEditor without a commit is written by the next setter's commit, since every setter
     * shares this one editor.
     */
    public final SharedPreferences appSharedPref;
    public final SharedPreferences.Editor prefEditor;

    /**
     * Defaults to the text "true", not a boolean, so a fresh install reports the flag as on and
     * callers must compare strings.
     */
    public String getBackpressads() {
        return appSharedPref.getString(backpressads , "true");
    }

    public void setBackpressads(String backpressads1) {
        // commit writes to disk synchronously on the calling thread before returning, unlike
        // apply.
        this.prefEditor.putString(backpressads, backpressads1).commit();
    }



    public String getAppOpen() {
        // Empty string when no unit id has been saved, so callers get "" rather than null.
        return appSharedPref.getString(App_Open_AD_UNIT_ID , "");
    }

    public void setAppOpen(String App_Open_AD_UNIT_ID1) {
        this.prefEditor.putString(App_Open_AD_UNIT_ID, App_Open_AD_UNIT_ID1).commit();
    }    public String getlatest_Intertitial_1() {
        // The three numbered interstitial entries below follow the same pattern, each defaulting
        // to an empty string.
        return appSharedPref.getString(latest_Intertitial_1 , "");
    }
    public void setlatest_Intertitial_1(String latest_Intertitial_11) {
        // Saving an empty string stores "" explicitly, which reads back the same as never having
        // saved the key.
        this.prefEditor.putString(latest_Intertitial_1, latest_Intertitial_11).commit();
    }


    public String getlatest_Intertitial_2() {
        return appSharedPref.getString(latest_Intertitial_2 , "");
    }

    public void setlatest_Intertitial_2(String latest_Intertitial_22) {
        this.prefEditor.putString(latest_Intertitial_2, latest_Intertitial_22).commit();
    }


    public String getlatest_Intertitial_3() {
        return appSharedPref.getString(latest_Intertitial_3 , "");
    }

    public void setlatest_Intertitial_3(String latest_Intertitial_33) {
        this.prefEditor.putString(latest_Intertitial_3, latest_Intertitial_33).commit();
    }

    public String getlatestIntertitialCounter() {
        // Defaults to "5" as text; any numeric use needs parsing, and a non-numeric saved value
        // would not parse.
        return appSharedPref.getString(latestIntertitialCounter , "5");
    }

    public void setlatestIntertitialCounter(String latestIntertitialCounter1) {
        this.prefEditor.putString(latestIntertitialCounter, latestIntertitialCounter1).commit();
    }

    public Bcharge_Ani_AdsPrefs(Context con) {
        // MODE_PRIVATE keeps the file to this app; the Context is only used here and is not kept.
        appSharedPref = con.getSharedPreferences(ADS_PREFS, Context.MODE_PRIVATE);
        // One editor is created and reused by every setter; each setter commits right after its
        // put, so pending changes do not pile up between setter calls.
        prefEditor = appSharedPref.edit();
    }

    public String getvideochat_NativeAlternetAds() {
        return appSharedPref.getString(videochat_NativeAlternetAds , "");
    }

    public void setvideochat_NativeAlternetAds(String videochat_NativeAlternetAds1) {
        this.prefEditor.putString(videochat_NativeAlternetAds, videochat_NativeAlternetAds1).commit();
    }

    public String getvideochat_ExitDialogFlag() {
        // Empty when unset; unlike the back-press flag, this flag has no "true" default.
        return appSharedPref.getString(ExitDialogFlag , "");
    }

    public void setvideochat_ExitDialogFlag(String s) {
        this.prefEditor.putString(ExitDialogFlag, s).commit();
    }

    public String getVideochat_VideoCallAdsCounter() {
        // Same "5" default as the other counter, returned as text.
        return appSharedPref.getString(videochat_VideoCallAdsCounter , "5");
    }

    public void setVideochat_VideoCallAdsCounter(String VideochatVideoCallAdsCounter) {
        this.prefEditor.putString(videochat_VideoCallAdsCounter, VideochatVideoCallAdsCounter).commit();
    }

    public String getVideochat_AM_BANNER_ON_HOME() {
        return appSharedPref.getString(videochat_AM_BANNER_ON_HOME , "");
    }

    public void setVideochat_AM_BANNER_ON_HOME(String videochat_AMBANNERONHOME) {
        this.prefEditor.putString(videochat_AM_BANNER_ON_HOME, videochat_AMBANNERONHOME).commit();
    }

    public String getVideochat_AM_INTERTITIAL() {
        return appSharedPref.getString(videochat_AM_INTERTITIAL , "");
    }

    public void setVideochat_AM_INTERTITIAL(String videochat_AMINTERTITIAL) {
        this.prefEditor.putString(videochat_AM_INTERTITIAL, videochat_AMINTERTITIAL).commit();
    }

    public String getVideochat_Splash_AM_INTERTITIAL() {
        return appSharedPref.getString(videochat_Splash_AM_INTERTITIAL , "");
    }

    public void setVideochat_Splash_AM_INTERTITIAL(String videochat_SplashAMINTERTITIAL) {
        this.prefEditor.putString(videochat_Splash_AM_INTERTITIAL, videochat_SplashAMINTERTITIAL).commit();
    }

    public String getVideochat_AM_NATIVE_BIG_HOME() {
        return appSharedPref.getString(videochat_AM_NATIVE_BIG_HOME , "");
    }

    public void setVideochat_AM_NATIVE_BIG_HOME(String videochat_AmNative) {
        this.prefEditor.putString(videochat_AM_NATIVE_BIG_HOME, videochat_AmNative).commit();
    }

    public String getVideochat_BG_BANNER_ON_HOME() {
        return appSharedPref.getString(videochat_BG_BANNER_ON_HOME , "");
    }

    public void setVideochat_BG_BANNER_ON_HOME(String videochat_BGBANNERONHOME) {
        this.prefEditor.putString(videochat_BG_BANNER_ON_HOME, videochat_BGBANNERONHOME).commit();
    }


    public String getVideochat_BG_Native_Banner() {
        return appSharedPref.getString(videochat_BG_Native_Banner , "");
    }

    public void setVideochat_BG_Native_Banner(String videochat_BGNATIVEBANNER) {
        this.prefEditor.putString(videochat_BG_Native_Banner, videochat_BGNATIVEBANNER).commit();
    }


    // Ads Type Code
    public String getVideochat_InterstitialAdsType() {
        // Bcharge_Ani_AllAdsKeyPlace compares this with "Your choice" ignoring case, so the empty
        // default sends callers down the non-priority path.
        return appSharedPref.getString(videochat_InterstitialAdsType ,"");
    }

    public void setVideochat_InterstitialAdsType(String videochatInterstitialAdsType) {
        this.prefEditor.putString(videochat_InterstitialAdsType, videochatInterstitialAdsType).commit();
    }
    public String getVideochat_SequenceAdsPriority() {
        // Stored as one string; any ordering it encodes is read by the caller, not parsed here.
        return appSharedPref.getString(videochat_SequenceAdsPriority ,"");
    }

    public void setVideochat_SequenceAdsPriority(String videochat_sequenceAdsPriority) {
        this.prefEditor.putString(videochat_SequenceAdsPriority, videochat_sequenceAdsPriority).commit();
    }

    public String getVideochat_NativeBannerAdsType() {
        return appSharedPref.getString(videochat_NativeBannerAdsType ,"");
    }

    public void setVideochat_NativeBannerAdsType(String videochat_NativeBannerAdsType) {
        // The this. prefix is required because the parameter has the field's name; without it the
        // passed value would be used as its own key.
        this.prefEditor.putString(this.videochat_NativeBannerAdsType, videochat_NativeBannerAdsType).commit();
    }

    public String getVideochat_FBShowInterstitialAds() {
        return appSharedPref.getString(videochat_FBShowInterstitialAds ,"");
    }

    public void setVideochat_FBShowInterstitialAds(String videochatFBShowInterstitialAds) {
        this.prefEditor.putString(videochat_FBShowInterstitialAds, videochatFBShowInterstitialAds).commit();
    }

    public String getVideochat_AMShowInterstitialAds() {
        return appSharedPref.getString(videochat_AMShowInterstitialAds ,"");
    }

    public void setVideochat_AMShowInterstitialAds(String videochatAMShowInterstitialAds) {
        this.prefEditor.putString(videochat_AMShowInterstitialAds, videochatAMShowInterstitialAds).commit();
    }

    public String getVideochat_SPShowInterstitialAds() {
        return appSharedPref.getString(videochat_SPShowInterstitialAds ,"");
    }

    public void setVideochat_SPShowInterstitialAds(String videochatSPShowInterstitialAds) {
        this.prefEditor.putString(videochat_SPShowInterstitialAds, videochatSPShowInterstitialAds).commit();
    }


    public String getVideochat_BannerAdsType() {
        return appSharedPref.getString(videochat_BannerAdsType , "");
    }

    public void setVideochat_BannerAdsType(String Videochat_BannerAdsType) {
        this.prefEditor.putString(videochat_BannerAdsType, Videochat_BannerAdsType).commit();
    }

    public String getVideochat_NativeAdsType() {
        return appSharedPref.getString(videochat_NativeAdsType , "");
    }

    public void setVideochat_NativeAdsType(String Videochat_NativeAdsType) {
        this.prefEditor.putString(videochat_NativeAdsType, Videochat_NativeAdsType).commit();
    }


    //ADX1
    public String getVideochat_ADX1_AM_BANNER_ON_HOME() {
        return appSharedPref.getString(videochat_ADX1_AM_BANNER_ON_HOME , "");
    }

    public void setVideochat_ADX1_AM_BANNER_ON_HOME(String videochat_ADX1AMBANNERONHOME) {
        this.prefEditor.putString(videochat_ADX1_AM_BANNER_ON_HOME, videochat_ADX1AMBANNERONHOME).commit();
    }

    public String getVideochat_ADX1_AM_INTERTITIAL() {
        return appSharedPref.getString(videochat_ADX1_AM_INTERTITIAL , "");
    }

    public void setVideochat_ADX1_AM_INTERTITIAL(String videochat_ADX1AMINTERTITIAL) {
        this.prefEditor.putString(videochat_ADX1_AM_INTERTITIAL, videochat_ADX1AMINTERTITIAL).commit();
    }

    public String getVideochat_ADX1_Splash_AM_INTERTITIAL() {
        return appSharedPref.getString(videochat_ADX1_Splash_AM_INTERTITIAL , "");
    }

    public void setVideochat_ADX1_Splash_AM_INTERTITIAL(String videochat_ADX1SplashAMINTERTITIAL) {
        this.prefEditor.putString(videochat_ADX1_Splash_AM_INTERTITIAL, videochat_ADX1SplashAMINTERTITIAL).commit();
    }

    public String getVideochat_ADX1_AM_NATIVE_BIG_HOME() {
        return appSharedPref.getString(videochat_ADX1_AM_NATIVE_BIG_HOME , "");
    }

    public void setVideochat_ADX1_AM_NATIVE_BIG_HOME(String videochat_ADX1AmNative) {
        this.prefEditor.putString(videochat_ADX1_AM_NATIVE_BIG_HOME, videochat_ADX1AmNative).commit();
    }

}
