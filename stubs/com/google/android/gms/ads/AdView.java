// Stand-in for Google's mobile-ads SDK (see MobileAds): a banner view that shows nothing and,
// like the real one before an ad arrives, takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK, requests nothing.
     */
    public void loadAd(AdRequest request) {
    }
}
