/*
 * Builds a fresh AdMob banner view of the standard banner size, puts it into the container the
 * caller passes in, and asks it for an ad.
 */
package duplicate.file.remover.data.cleaner;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner ads: places an AdView in the screen's banner container and asks it for an ad.
 */
public class AdAdmob {
    Activity activity;

    public AdAdmob(Activity activity) {
        this.activity = activity;
    }

    public void BannerAd(RelativeLayout bannerContainer, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // The container is emptied first, so calling this again replaces the banner instead of
        // stacking a second one.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
