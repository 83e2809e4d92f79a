/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. There is no ad
 * server: loading an ad reports through the listener that none is available.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill: no ad server is available"));
        }
    }

    public void destroy() {
        listener = null;
    }
}
