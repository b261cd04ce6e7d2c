/*
 * Creates one Google Analytics Tracker on the first getInstance call and keeps it for screen-view
 * hits. sendScreenAnalytics must set the screen name before sending, because the hit takes the
 * name that is set on the tracker.
 */
package ads;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's one analytics tracker.
 */
public class AnalyticSingaltonClass {
	private static final String TRACKING_ID = "YOUR_TRACKING_ID";
	private static AnalyticSingaltonClass mInstance;
	private Tracker mTracker;

	private AnalyticSingaltonClass(Context context) {
		// The application context is used so that the singleton does not keep the first caller's
		// activity alive.
		mTracker = GoogleAnalytics.getInstance(context.getApplicationContext()).newTracker(TRACKING_ID);
	}

	public static synchronized AnalyticSingaltonClass getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new AnalyticSingaltonClass(context);
		}
		return mInstance;
	}

	public void sendScreenAnalytics(String screenName) {
		mTracker.setScreenName(screenName);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
