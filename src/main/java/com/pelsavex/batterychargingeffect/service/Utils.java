/*
 * Starts or stops ChargingService with an explicit intent; each start reaches onStartCommand,
 * which redraws the overlay.
 */
package com.pelsavex.batterychargingeffect.service;

import android.content.Context;
import android.content.Intent;

public class Utils {
    public static void startSV(Context context) {
        context.startService(new Intent(context, ChargingService.class));
    }

    public static void stopSV(Context context) {
        context.stopService(new Intent(context, ChargingService.class));
    }
}
