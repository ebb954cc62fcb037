// Stand-in for Google Mobile Ads' LoadAdError: the error every ad load ends with here, since no
// ad service is reached.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
