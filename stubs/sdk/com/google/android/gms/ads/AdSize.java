/* Stand-in for Google Mobile Ads AdSize: the 320x50 dp banner size, as a plain marker. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
