// Stand-in for the ad service's AdListener (not rebuilt here: no ad network).
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
