// Stand-in for Google Mobile Ads' AdListener: AdView calls onAdFailedToLoad for every load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
