/*
 * Robolectric test of the video list opened from the launcher's button. It checks the header and
 * that the channel's videos appear newest first, both in the rows and in AppController.photoData.
 * It also checks the first row's duration label, and that tapping a row opens VideoViewActivity
 * and requests an interstitial. It ends with the banner's lifecycle and the screen name sent to
 * analytics.
 */
package com.renvibex.naatcollection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class VideoListTest extends StubbedTest {

	@Test
	public void listsChannelVideosNewestFirstAndOpensTappedOne() throws Exception {
		ActivityController<VideoList> screen = openVideoList();
		VideoList videoList = screen.get();
		assertEquals("Video Naats", ((TextView) videoList.findViewById(R.id.header)).getText().toString());
		ListView videos = videoList.findViewById(R.id.categories_gridview);
		String[] titles = {"Newest Naat Video", "Middle Naat Video", "Oldest Naat Video"};
		assertEquals(titles.length, videos.getCount());
		for (int i = 0; i < titles.length; i++) {
			// getView with a null convertView inflates a fresh row for each index, so rows that
			// are not on screen can be checked too.
			View row = videos.getAdapter().getView(i, null, videos);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(titles[i], AppController.getInstance().photoData.get(i).getTitle());
		}
		View row = videos.getAdapter().getView(0, null, videos);
		assertEquals("1:02:10", ((TextView) row.findViewById(R.id.duration)).getText().toString());

		int requests = InterstitialAd.requests;
		videos.performItemClick(null, 1, 1);
		Intent video = shadowOf(videoList).getNextStartedActivity();
		assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(1, video.getIntExtra("POSITION", -1));
		// IDENTIFIER here carries the header text, not the NAATS that the list was opened with.
		assertEquals("Video Naats", video.getStringExtra("IDENTIFIER"));
		// The stub interstitial is never loaded, so the tap shows up as exactly one load request.
		assertEquals(requests + 1, InterstitialAd.requests);
		assertAdsAndAnalytics(screen, "VideoList Screen");
	}
}
