/*
 * Requests a Facebook native ad for one screen place and acts on the result: a failed load sets
 * the placeholder to GONE, while a loaded ad is stored in Bcharge_Ani_NativeAds.nativeAd,
 * NativeAddLoaded is set to 1 and both layouts go to ShowDialogNativeAdd. The two public entry
 * points differ only in where the new NativeAdLayout is added, which key is used and which view is
 * passed as the third argument.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Native and banner places of the screens: loads a Facebook native ad into the place and hides the
 * place when no ad comes.
 */
public class Bcharge_Ani_GeneralAds {

    public void ShowNativeAlternetAdd(Activity activity, ViewGroup placeholder, FrameLayout nativeLayout) {
        NativeAdLayout adLayout = new NativeAdLayout(activity);
        nativeLayout.addView(adLayout);
        // Only the first native key is used; a null or empty array falls back to an empty key
        // instead of throwing.
        String[] keys = Bcharge_Ani_AllAdsKeyPlace.strArrNative;
        LoadNative(activity, keys == null || keys.length == 0 ? "" : keys[0], placeholder, adLayout, placeholder);
    }

    public void BannerAds(Activity activity, ViewGroup placeholder) {
        NativeAdLayout adLayout = new NativeAdLayout(activity);
        // Each call adds one more NativeAdLayout to the placeholder, and here that layout itself
        // is passed on in place of the placeholder.
        placeholder.addView(adLayout);
        LoadNative(activity, new Bcharge_Ani_AdsPrefs(activity).getVideochat_BG_Native_Banner(), placeholder, adLayout, adLayout);
    }

    private void LoadNative(final Activity activity, String key, final ViewGroup placeholder, final NativeAdLayout adLayout, final ViewGroup hiddenOnLoad) {
        final NativeAd nativeAd = new NativeAd(activity, key);
        // The listener is attached before loadAd, and it captures nativeAd so that onAdLoaded
        // stores the same object that was loaded.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                placeholder.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Bcharge_Ani_NativeAds.nativeAd = nativeAd;
                Bcharge_Ani_AllAdsKeyPlace.NativeAddLoaded = 1;
                Bcharge_Ani_NativeAds.ShowDialogNativeAdd(activity, adLayout, hiddenOnLoad);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
