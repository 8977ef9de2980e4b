/*
 * Process-wide static lists with no locking: whatever fills them is seen by every later reader, so
 * the in-house full-screen ad picks from interstitialDataBens and tests clear or add to it
 * directly.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds;

import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_Beans.Bcharge_Ani_AllAppDataBeans;

import java.util.ArrayList;

/** In-house app entries decoded by Bcharge_Ani_RootClass: all of them, and one list per ad type. */
public class Bcharge_Ani_CommonAdsArray {
    public static ArrayList<Bcharge_Ani_AllAppDataBeans> allDataBens = new ArrayList<>();
    /**
     * Read by Bcharge_Ani_ShowFullscreenAds, where an empty list means no dialog is shown at all.
     */
    public static ArrayList<Bcharge_Ani_AllAppDataBeans> interstitialDataBens = new ArrayList<>();
    public static ArrayList<Bcharge_Ani_AllAppDataBeans> nativeAllDataBeans = new ArrayList<>();
    public static ArrayList<Bcharge_Ani_AllAppDataBeans> nativeBannerAllDataBeans = new ArrayList<>();
    public static ArrayList<Bcharge_Ani_AllAppDataBeans> bannerAllDataBeans = new ArrayList<>();
    public static ArrayList<Bcharge_Ani_AllAppDataBeans> VideoAllDataBeans = new ArrayList<>();
}
