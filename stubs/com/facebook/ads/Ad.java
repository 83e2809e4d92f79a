/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. There is no ad
 * server: loading an ad reports through the listener that none is available.
 */
package com.facebook.ads;

public interface Ad {
}
