/*
 * Robolectric tests of the exit-path and general interstitial handlers, with the network ad left
 * in a no-fill state. Each test drives a handler on a real Home activity, then checks the dialog
 * through ShadowDialog and the navigation through the activity's queue of started intents. Setup
 * empties the shared in-house list, so each test decides for itself whether an entry exists.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import com.pelsavex.batterychargingeffect.Bcharge_Ani_HomeActivity;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_StartActivity;
import com.pelsavex.batterychargingeffect.R;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AdsPrefs;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AllAdsKeyPlace;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AllFullscreenAd;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AllFullscreenAdBack;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_AllFullscreenPriority;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_Beans.Bcharge_Ani_AllAppDataBeans;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds.Bcharge_Ani_CommonAdsArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** When the network interstitial has no fill, the exit-path ad shows an in-house app, or goes on at once when there is none. */
@RunWith(RobolectricTestRunner.class)
public class InHouseInterstitialTest {
    Activity home;

    @Before
    public void loadTheNetworkAdThatDoesNotFill() {
        home = Robolectric.buildActivity(Bcharge_Ani_HomeActivity.class).setup().get();
        // The in-house list is static, so it is emptied here so that each test starts with no
        // entries.
        Bcharge_Ani_CommonAdsArray.interstitialDataBens.clear();
        Bcharge_Ani_AllFullscreenAdBack.LoadInterstitialAd(home, "Fail");
        // Idling the main looper runs whatever the load posted there before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the reload that a close starts finish, as the app's main thread would. */
    @After
    public void finishTheReload() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEntryIsShownAndItsCloseGoesOn() {
        // With a single entry the random pick is always index 0, so the dialog text is fixed: the
        // name, a newline, then the description.
        Bcharge_Ani_CommonAdsArray.interstitialDataBens.add(new Bcharge_Ani_AllAppDataBeans("1", "com.example.flashlight", "", "Flashlight", "", "A bright torch", "1000", "1", "4.5", ""));
        Bcharge_Ani_AllAdsKeyPlace.ShowExitAppInterstitial(home, Bcharge_Ani_StartActivity.class, "true");

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        FrameLayout place = ad.findViewById(R.id.NativeAdsInterstitalLayout);
        // The app view is read as the last child of the ad place and its text as child 1, matching
        // how Bcharge_Ani_ShowFullscreenAds builds it.
        ViewGroup app = (ViewGroup) place.getChildAt(place.getChildCount() - 1);
        assertEquals("Flashlight\nA bright torch", ((TextView) app.getChildAt(1)).getText().toString());
        // No activity may start while the ad is up, because navigation waits for the close.
        assertNull(shadowOf(home).getNextStartedActivity());

        ad.findViewById(R.id.ImgClose).performClick();
        // getNextStartedActivity removes the intent it returns, so this sees the start that the
        // close triggered.
        assertEquals(Bcharge_Ani_StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void noEntryGoesOnAtOnce() {
        // With the list empty, no dialog is expected and the next screen starts at once.
        Bcharge_Ani_AllAdsKeyPlace.ShowExitAppInterstitial(home, Bcharge_Ani_StartActivity.class, "false");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Bcharge_Ani_StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** As at a fresh start, before any load: each of the three handlers goes on without an ad. */
    @Test
    public void navigationBeforeAnyLoadGoesOnAtOnce() {
        // Clearing the loaded and requested flags imitates a process that has never loaded this
        // ad.
        Bcharge_Ani_AllFullscreenAdBack.LoadedFlag = Bcharge_Ani_AllFullscreenAdBack.RequestFlag = false;
        Bcharge_Ani_AllAdsKeyPlace.ShowExitAppInterstitial(home, Bcharge_Ani_StartActivity.class, "false");
        assertEquals(Bcharge_Ani_StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Each handler's state is reset on its own, and because getNextStartedActivity consumes
        // each intent, every assertion checks only the start caused by the call just before it.
        Bcharge_Ani_AllAdsKeyPlace.AdsCounter = 0;
        Bcharge_Ani_AllFullscreenAd.FBCreateLoadedFlag = Bcharge_Ani_AllFullscreenAd.FBCreateRequestFlag = false;
        Bcharge_Ani_AllAdsKeyPlace.ShowInterstitialAds(home, Bcharge_Ani_StartActivity.class, "false");
        assertEquals(Bcharge_Ani_StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Bcharge_Ani_AllFullscreenPriority.FBCreateLoadedFlag = Bcharge_Ani_AllFullscreenPriority.FBCreateRequestFlag = false;
        // The third call differs from the second only in these saved ad-type and priority
        // settings.
        new Bcharge_Ani_AdsPrefs(home).setVideochat_InterstitialAdsType("Your choice");
        new Bcharge_Ani_AdsPrefs(home).setVideochat_SequenceAdsPriority("AM");
        Bcharge_Ani_AllAdsKeyPlace.ShowInterstitialAds(home, Bcharge_Ani_StartActivity.class, "false");
        assertEquals(Bcharge_Ani_StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
