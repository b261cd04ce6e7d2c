package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one interstitial ad.
 */
public class InterstitialAdSingleton {
	private static InterstitialAdSingleton mInstance;
	private InterstitialAd mInterstitialAd;

	private InterstitialAdSingleton(Context context) {
		mInterstitialAd = new InterstitialAd(context.getApplicationContext());
	}

	public static synchronized InterstitialAdSingleton getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new InterstitialAdSingleton(context);
		}
		return mInstance;
	}

	/** Shows the loaded ad, or requests one to show next time. */
	public void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}
}
