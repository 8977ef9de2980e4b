/*
 * Robolectric tests of the launcher splash: it asks for the ad-config service, and with the ad
 * stubs reporting no fill it moves on to the home screen within two seconds, unless the user
 * leaves first. ownService skips intents that carry no component, and print writes the visible
 * text of a view tree to standard output without asserting on it.
 */
package com.pelsavex.batterychargingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom.Bcharge_Ani_RootClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


/** Starts the launcher activity as the host does and follows it to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** Android creates the providers in the manifest before the app starts; Robolectric does so on request. The ad config is served on loopback. */
    @Before
    public void installProviders() throws java.io.IOException {
        AdConfigServer.start();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @Test
    public void splashStartsAdConfigAndReachesHomeWhenNoAdFills() {
        Activity splash = Robolectric.buildActivity(Bcharge_Ani_SplashActivity.class).setup().get();
        // Robolectric records the service start without running it, so the test creates the
        // service itself from the same intent.
        Intent adConfig = ownService(splash);
        assertEquals(Bcharge_Ani_RootClass.class.getName(), adConfig.getComponent().getClassName());
        Robolectric.buildService(Bcharge_Ani_RootClass.class, adConfig).create();

        // Advances the main looper's clock by two seconds and runs every task due by then,
        // including delayed posts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Bcharge_Ani_HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(Bcharge_Ani_HomeActivity.class, next).setup().get();
        System.out.println("Home screen shows:");
        print(home.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    @Test
    public void leavingTheSplashWithinItsWaitSkipsTheAdAndHome() {
        ActivityController<Bcharge_Ani_SplashActivity> controller = Robolectric.buildActivity(Bcharge_Ani_SplashActivity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // The splash was backed out of and destroyed inside its wait, so its delayed work must not
        // start home.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** The next service the activity started by class name; the facebook-core library binds Google's ad-id service beside it. */
    static Intent ownService(Activity activity) {
        Intent intent;
        // Each call pops one intent; intents without a component are passed over, and null comes
        // back once the queue is empty.
        do intent = shadowOf(activity).getNextStartedService(); while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static void print(View view, String indent) {
        // Views that are GONE or INVISIBLE are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (label != null) System.out.println(indent + view.getClass().getSimpleName() + ": " + label);
        if (view instanceof ViewGroup) {
            // Children get the same indent, so the printout is flat.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
