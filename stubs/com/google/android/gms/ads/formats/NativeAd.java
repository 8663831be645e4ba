// Stand-in for Google's mobile ads SDK (not served by any registry): the image type of a native ad's icon.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
