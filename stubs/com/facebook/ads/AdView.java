// Stand-in for the Audience Network ad SDK (an ad service): an empty banner view that shows no ad
// and calls no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
