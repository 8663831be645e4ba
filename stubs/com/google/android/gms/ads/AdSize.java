// Stand-in for Google's mobile ads SDK (not served by any registry): a banner's size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
