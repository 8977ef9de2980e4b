package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

/** Called when a full-screen ad closes, or when none could be shown. */
public interface onInterstitialAdsClose {
    void onAdsClose();
}
