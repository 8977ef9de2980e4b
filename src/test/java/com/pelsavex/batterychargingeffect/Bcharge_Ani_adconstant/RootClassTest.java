/*
 * Runs the configuration-fetching service against the local stub server and checks that, once the
 * service stops itself, the document's values are in Bcharge_Ani_AdsPrefs, the static key arrays
 * and the in-house lists.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelsavex.batterychargingeffect.AdConfigServer;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AdsPrefs;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AllAdsKeyPlace;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_RootClass;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds.Bcharge_Ani_CommonAdsArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootClassTest {
    @Test
    public void fetchDecodesTheDocumentIntoPrefsAndListsThenStops() throws Exception {
        // start() runs first so the adconfig.url property is set before the service is created.
        AdConfigServer.start();
        Bcharge_Ani_RootClass service = Robolectric.buildService(Bcharge_Ani_RootClass.class).create().get();
        // Polls for up to 200 rounds of 50 ms, about 10 seconds, idling the main looper each round
        // so work posted to it can run.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());

        Bcharge_Ani_AdsPrefs prefs = new Bcharge_Ani_AdsPrefs(service);
        // Each expected value must match stubs/adconfig/addemo.json, so editing that file means
        // editing these assertions.
        assertEquals("3", prefs.getVideochat_VideoCallAdsCounter());
        assertEquals("placeholder-am-splash", prefs.getVideochat_Splash_AM_INTERTITIAL());
        assertArrayEquals(new String[]{"placeholder-fb-interstitial-1", "placeholder-fb-interstitial-2"}, Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen);
        // allDataBens holds both entries, while each per-type list is checked only at index 0.
        assertEquals(2, Bcharge_Ani_CommonAdsArray.allDataBens.size());
        assertEquals("Flashlight", Bcharge_Ani_CommonAdsArray.interstitialDataBens.get(0).getApp_Name());
        assertEquals("Notes", Bcharge_Ani_CommonAdsArray.nativeAllDataBeans.get(0).getApp_Name());
    }
}
