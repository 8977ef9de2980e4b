// Stand-in for the Facebook Audience Network SDK (not served here): it loads no ad and reports "no fill".
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
