/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. There is no ad
 * server: loading an ad reports through the listener that none is available.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
