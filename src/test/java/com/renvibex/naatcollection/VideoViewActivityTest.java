/*
 * Robolectric test of the video screen, reached through the launcher and the video list at the
 * second video. It checks the header, the description and the embed URL the player loaded. It then
 * checks that share opens a chooser around an HTML send intent, that back finishes the screen, and
 * the banner and analytics steps.
 */
package com.renvibex.naatcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class VideoViewActivityTest extends StubbedTest {

	@Test
	public void playsTappedVideoSharesAndClosesOnBack() throws Exception {
		ActivityController<VideoList> list = openVideoList();
		((ListView) list.get().findViewById(R.id.categories_gridview)).performItemClick(null, 1, 1);
		ActivityController<VideoViewActivity> screen = started(list.get(), VideoViewActivity.class);
		VideoViewActivity video = screen.get();
		assertEquals("Video Naats", ((TextView) video.findViewById(R.id.header)).getText().toString());
		assertEquals("Recorded in between.", ((TextView) video.findViewById(R.id.desc)).getText().toString());
		// x2mid belongs to the video at position 1 of the newest-first list, and autoplay=1 shows
		// that autoplay was on when the player loaded.
		assertEquals("https://www.dailymotion.com/embed/video/x2mid?autoplay=1",
				shadowOf((DMWebVideoView) video.findViewById(R.id.dmWebVideoView)).getLastLoadedUrl());

		video.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/html", send.getType());
		assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Watch Best Mehndi Songs"));

		// Back must finish the screen itself rather than just leave the player.
		video.onBackPressed();
		assertTrue(video.isFinishing());
		assertAdsAndAnalytics(screen, "VideoView Screen");
	}
}
