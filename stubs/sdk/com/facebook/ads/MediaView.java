/* Stand-in for Facebook Audience Network MediaView: where a native ad's image or icon is shown; a blank ad shows nothing. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import com.facebook.ads.internal.api.AdComponentFrameLayout;

public class MediaView extends AdComponentFrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
