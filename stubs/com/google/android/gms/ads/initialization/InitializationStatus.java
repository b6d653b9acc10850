// Stand-in for Google's mobile-ads SDK (see MobileAds).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
