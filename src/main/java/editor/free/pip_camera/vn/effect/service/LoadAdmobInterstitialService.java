package editor.free.pip_camera.vn.effect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.ads.InterstitialAd;

public class LoadAdmobInterstitialService extends Service {

    private InterstitialAd interstitialAd;
    private final String tag = LoadAdmobInterstitialService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent with no "data" extra, or with 0, or the null intent of a sticky restart, does
        // nothing at all, not even the finish broadcast. The service then ends itself.
        int data = intent != null ? intent.getIntExtra("data", 0) : 0;
        if (data != 0) {
            showInterstitial();
        }

        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showInterstitial() {

        // interstitialAd is never assigned in this class, so this path always sends the finish
        // broadcast.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return;
            }
        }

        // No Ads, send finish broadcast
        sendFinishBroadcast();
    }

    private void sendFinishBroadcast() {
        // Screens waiting for the interstitial use this broadcast to move on.
        sendBroadcast(new Intent("editor.free.ephoto.vn.finish_interstitial"));
    }
}
