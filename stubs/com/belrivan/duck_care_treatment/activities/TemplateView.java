// Stand-in for the native-ad template view that shows an ad from Google's mobile-ads SDK (see
// stubs/com/google/android/gms/ads/MobileAds.java): it keeps the ad it is given and draws nothing.
package com.belrivan.duck_care_treatment.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Only keeps the ad; the real template fills its views.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
