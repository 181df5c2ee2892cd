// Stand-in for Google Mobile Ads' NativeContentAd: a type only; the stand-in loader never delivers one; see README.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
