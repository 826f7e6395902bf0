// Stand-in for the Cauly ad SDK, which no registry here serves. There is no ad server, so a request is
// answered at once with an ad that isn't chargeable, and there is never anything to show.
package com.fsn.cauly;

import android.app.Activity;

public class CaulyInterstitialAd {
    private CaulyInterstitialAdListener listener;

    public void setAdInfo(CaulyAdInfo adInfo) {
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void disableBackKey() {
    }

    public void requestInterstitialAd(Activity activity) {
        if (listener != null) {
            listener.onReceiveInterstitialAd(this, false);
        }
    }

    public void show() {
    }

    public void cancel() {
    }
}
