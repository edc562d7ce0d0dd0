/* Stand-in for Facebook Audience Network AdSize: the 50 dp high banner size, as a plain marker. */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
