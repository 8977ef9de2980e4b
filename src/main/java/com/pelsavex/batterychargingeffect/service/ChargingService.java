/*
 * Keeps at most one ImageView overlay in the window manager and rebuilds it whenever the state may
 * have changed. onCreate registers a receiver for power connected and disconnected, and
 * onStartCommand reads the current plug state. Both paths go through showOverlay, which always
 * removes the old overlay before deciding whether to add a new one. onDestroy unregisters the
 * receiver and removes the overlay.
 */
package com.pelsavex.batterychargingeffect.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_ChargingAnimation;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_ChargingScreen_OnCharge_Activity;

/**
 * Shows the chosen animation over other apps while the phone charges, or while the editor previews
 * it (chargingonoff 1), as long as the service is switched on (servicecompleteoff 1). On power
 * connected it opens the charging screen when that is on, and closes it on disconnect.
 */
public class ChargingService extends Service {
    Preferences preferences;
    WindowManager windowManager;
    ImageView overlay;

    private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only the two power actions, so the else branch is the disconnect
            // case.
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                if (preferences.getchargingscreen() == 1) {
                    startActivity(new Intent(context, Bcharge_Ani_ChargingScreen_OnCharge_Activity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                showOverlay(true);
            } else {
                // The charging screen is finished only when its static reference is set.
                if (Bcharge_Ani_ChargingScreen_OnCharge_Activity.chargingScreenActivity != null) {
                    Bcharge_Ani_ChargingScreen_OnCharge_Activity.chargingScreenActivity.finish();
                }
                showOverlay(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new Preferences(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A saved Stop flag ends the service at once, and START_NOT_STICKY keeps the system from
        // restarting it.
        if (preferences.getStop()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED only returns the last
        // battery intent; EXTRA_PLUGGED is 0 on battery, so any other value counts as charging.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        showOverlay(battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        return START_STICKY;
    }

    private void showOverlay(boolean charging) {
        removeOverlay();
        // For example, servicecompleteoff 1 with chargingonoff 0 shows the overlay only while
        // plugged in, and servicecompleteoff 0 shows nothing in either case.
        if (preferences.getservicecompleteoff() != 1 || !(charging || preferences.getchargingonoff() == 1)) {
            return;
        }
        int size = preferences.getsize();
        // The saved size serves as both width and height in pixels, and the flags let touches and
        // focus pass through to the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        String position = preferences.getposition();
        // Any value other than TOP, LEFT or RIGHT, including the default, puts the overlay at
        // bottom centre.
        if (position.equals("TOP")) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if (position.equals("LEFT")) {
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (position.equals("RIGHT")) {
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Opacity is divided by 255 to give the window alpha, so the default 254 gives about
        // 0.996.
        params.alpha = preferences.getopacity() / 255f;
        overlay = new ImageView(this);
        // The rotation value is in degrees, the unit View.setRotation takes.
        overlay.setRotation(preferences.getrotation());
        Glide.with(getApplicationContext())
                .load(Bcharge_Ani_ChargingAnimation.Animation_List[preferences.getAnimnumber()])
                .into(overlay);
        windowManager.addView(overlay, params);
    }

    private void removeOverlay() {
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(powerReceiver);
        removeOverlay();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
