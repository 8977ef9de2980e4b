// Stand-in for the Facebook Audience Network SDK (not served here): it loads no ad and reports "no fill".
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
