// Stand-in for the Facebook Audience Network SDK (not served here): it loads no ad and reports "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class BaseAd implements Ad {
    AdListener listener;

    /** Reports "no fill" on the main thread after the call returns, as the real SDK calls back later. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    public void destroy() {
        listener = null;
    }

    public boolean isAdLoaded() {
        return false;
    }
}
