package com.renvibex.naatcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.ApiServer;

/**
 * Runs the app against the stub API server, with MediaPlayer given a 200 s track for every stream.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubbedTest {
	static final int DURATION = 200000;

	@Before
	public void startStub() throws Exception {
		ApiServer.start();
		ApiServer.prefix = "";
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
	}

	/** Runs the main looper until done holds, while Volley's threads talk to the stub. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static MainActivity startMain() throws InterruptedException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView tracks = main.findViewById(R.id.tracks);
		await(() -> tracks.getAdapter() != null);
		return main;
	}

	/** Opens VideoList from the launcher's button and waits for its list. */
	static ActivityController<VideoList> openVideoList() throws InterruptedException {
		MainActivity main = startMain();
		main.findViewById(R.id.videos).performClick();
		ActivityController<VideoList> screen = started(main, VideoList.class);
		ListView videos = screen.get().findViewById(R.id.categories_gridview);
		await(() -> videos.getAdapter() != null);
		return screen;
	}

	/** Sets up the activity that from started last. */
	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
	}

	/** Pauses, resumes and closes the screen, whose banner follows each step. */
	static void assertAdsAndAnalytics(ActivityController<?> screen, String screenName) {
		AdView adView = screen.get().findViewById(R.id.adView);
		screen.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("load", "resume", "pause", "resume", "pause", "destroy"), adView.calls);
		assertEquals(screenName, Tracker.screensSent.get(Tracker.screensSent.size() - 1));
	}
}
