// Stand-in for the Audience Network ad SDK (an ad service): only a field's type, it shows nothing.
package com.facebook.ads;

public class InterstitialAd {
}
