// Stand-in for the native-ad template's style (see TemplateView).
package com.belrivan.duck_care_treatment.activities;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
