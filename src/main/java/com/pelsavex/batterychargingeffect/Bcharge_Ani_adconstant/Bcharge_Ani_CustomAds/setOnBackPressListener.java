package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds;

/** Listeners of the in-house full-screen ad. */
public class setOnBackPressListener {
    public interface OnNoRecordFoundListener {
        void onAdsClose();

        void onNoRecordFound();
    }
}
