// Stand-in for Google Mobile Ads' NativeAppInstallAd: a type only; the stand-in loader never delivers one; see README.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
