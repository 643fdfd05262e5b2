// Stand-in for the Audience Network ad SDK (an ad service): it starts nothing and calls no network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
