/* Stand-in for Facebook Audience Network Ad: any ad the SDK loads. */
package com.facebook.ads;

public interface Ad {}
