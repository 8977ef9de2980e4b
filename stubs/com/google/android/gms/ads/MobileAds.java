// Stand-in for Google Mobile Ads (not served here): it loads no ad and reports "no fill".
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
