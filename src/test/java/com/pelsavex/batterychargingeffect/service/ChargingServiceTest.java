/*
 * Robolectric tests of the animation editor and ChargingService. Picking an animation saves its
 * index, and the service, started from the editor's last service intent, lays an overlay at the
 * saved size showing that animation's GIF bytes. Power broadcasts are sent with the
 * charging-screen switch on and then off: only the on state should open the on-charge screen, and
 * disconnecting should finish it.
 */
package com.pelsavex.batterychargingeffect.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.pelsavex.batterychargingeffect.Bcharge_Ani_ChargingAnimation;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_ChargingScreen;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_ChargingScreen_OnCharge_Activity;
import com.pelsavex.batterychargingeffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class ChargingServiceTest {
    /** Waits for Glide to put the overlay's animation in place. */
    static GifDrawable shownGif(ImageView view) throws InterruptedException {
        // Glide decodes off the main thread and posts the result back, so this idles the looper
        // and sleeps, up to 100 rounds of 50 ms; if nothing arrives it returns null.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return (GifDrawable) view.getDrawable();
    }

    static byte[] raw(int resource) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(resource)) {
            // Reads the whole raw resource as bytes; the stream is closed even if reading fails.
            return in.readAllBytes();
        }
    }

    @Test
    public void pickingAnAnimationSavesItAndTheRestartedServiceShowsItAtTheSavedSize() throws Exception {
        Activity editor = Robolectric.buildActivity(Bcharge_Ani_ChargingAnimation.class).setup().get();
        editor.findViewById(R.id.switch_serviceonoff).performClick();
        editor.findViewById(R.id.select_animation).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.animationlist);
        assertEquals(30, grid.getAdapter().getCount());
        // Clicks position 4 with id 4, passing a real item view from the adapter.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);

        Preferences preferences = new Preferences(editor);
        assertEquals(4, preferences.getAnimnumber());
        Intent started = null;
        // Drains every service start and keeps the last, so the check applies to the intent sent
        // after the pick.
        for (Intent i; (i = shadowOf(editor).getNextStartedService()) != null; ) started = i;
        assertEquals(ChargingService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run a recorded start, so the service is created and given
        // onStartCommand here with flags 0 and start id 1.
        ChargingService service = Robolectric.buildService(ChargingService.class, started).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.overlay.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertEquals(preferences.getsize(), params.width);
        // duplicate().rewind() compares from byte 0 without moving the drawable's own buffer
        // position; ByteBuffer equality compares the remaining bytes, so all of the raw resource
        // must match.
        assertEquals(ByteBuffer.wrap(raw(Bcharge_Ani_ChargingAnimation.Animation_List[4])), shownGif(service.overlay).getBuffer().duplicate().rewind());
    }

    @Test
    public void powerConnectedOpensTheChargingScreenOnlyWhenItIsOnAndDisconnectClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Activity editor = Robolectric.buildActivity(Bcharge_Ani_ChargingScreen.class).setup().get();
        Robolectric.buildService(ChargingService.class).create();

        editor.findViewById(R.id.layoutFabService).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Bcharge_Ani_ChargingScreen_OnCharge_Activity.class.getName(), opened.getComponent().getClassName());

        Activity onCharge = Robolectric.buildActivity(Bcharge_Ani_ChargingScreen_OnCharge_Activity.class, opened).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onCharge.isFinishing());

        // A second click turns the charging screen off, so the next connect should open nothing.
        editor.findViewById(R.id.layoutFabService).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
