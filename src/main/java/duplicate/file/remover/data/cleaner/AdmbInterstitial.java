/*
 * Keeps one interstitial in static state that any screen can read. loadInterstitial starts an
 * asynchronous load, and its callback later overwrites mInterstitialAd with the loaded ad, or with
 * null on failure. Until a load succeeds the field keeps its default null, so readers must check
 * it before showing. clickCount is plain static state that callers update themselves; nothing here
 * changes it.
 */
package duplicate.file.remover.data.cleaner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The one interstitial the home screen shows on every third card tap, and the tap counter.
 */
public class AdmbInterstitial {
    public static InterstitialAd mInterstitialAd;
    public static int clickCount = 0;
    /**
     * The publisher's interstitial unit id, empty until the app is registered with the ad network.
     */
    static final String AD_UNIT_ID = "";

    /**
     * Loads the next interstitial; mInterstitialAd holds it, or null when none could be loaded.
     */
    public static void loadInterstitial(Context context) {
        InterstitialAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Runs later on the SDK's callback, so code that reads the field straight after
                // loadInterstitial returns may still see the previous value.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }
}
