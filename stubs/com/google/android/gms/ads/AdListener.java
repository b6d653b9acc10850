// Stand-in for Google's mobile-ads SDK (see MobileAds).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
