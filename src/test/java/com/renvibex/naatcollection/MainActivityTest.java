/*
 * Robolectric tests of the launcher against ApiServer. The first checks that the three playlist
 * titles fill both the list and AppController.audioData, that tapping row 1 starts MusicActivity
 * with that position, and that the videos button starts VideoList with NAATS. The second makes
 * every request fail and checks that both list screens hide their dialog, get no adapter and stay
 * open.
 */
package com.renvibex.naatcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiServer;

public class MainActivityTest extends StubbedTest {

	@Test
	public void listsPlaylistTitlesAndOpensPlayerAndVideos() throws Exception {
		MainActivity main = startMain();
		ListView tracks = main.findViewById(R.id.tracks);
		// The served playlist has three tracks, and the one at index 2 has no artwork.
		assertEquals(3, tracks.getCount());
		assertEquals("Evening Naat", tracks.getItemAtPosition(1));
		assertEquals("Naat Without Artwork", AppController.getInstance().audioData.get(2).getTitle());
		// startMain has already waited for the adapter, so by now the latest dialog must be
		// hidden.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		tracks.performItemClick(null, 1, 1);
		Intent player = shadowOf(main).getNextStartedActivity();
		assertEquals(MusicActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(1, player.getIntExtra("POSITION", -1));

		main.findViewById(R.id.videos).performClick();
		Intent videos = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoList.class.getName(), videos.getComponent().getClassName());
		assertEquals("NAATS", videos.getStringExtra("IDENTIFIER"));
	}

	@Test
	public void serverErrorHidesDialogAndLeavesListsEmpty() throws Exception {
		// With this prefix every routed path becomes unknown to ApiServer, so each request gets a
		// 404.
		ApiServer.prefix = "/unknown";
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Each dialog is captured right after its own activity is set up, before the next
		// activity's dialog becomes the latest.
		Dialog mainDialog = ShadowDialog.getLatestDialog();
		VideoList videoList = Robolectric.buildActivity(VideoList.class,
				new Intent().putExtra("IDENTIFIER", "NAATS")).setup().get();
		Dialog videoDialog = ShadowDialog.getLatestDialog();
		// Both failures come back on Volley's threads, so the test polls until both dialogs are
		// hidden.
		await(() -> !mainDialog.isShowing() && !videoDialog.isShowing());
		assertNull(((ListView) main.findViewById(R.id.tracks)).getAdapter());
		assertNull(((ListView) videoList.findViewById(R.id.categories_gridview)).getAdapter());
		assertFalse(main.isFinishing() || videoList.isFinishing());
	}
}
