/*
 * Robolectric tests of the audio player, opened the way a user does: from the launcher's list at
 * the second track. The first test walks through pause, play, forward, backward, seeking and track
 * changes, checking the title, stream URL, button image, labels and interstitial requests. The
 * second checks that a ringing or off-hook call pauses playback and that the return to idle closes
 * the player.
 */
package com.renvibex.naatcollection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

public class MusicActivityTest extends StubbedTest {
	private MediaPlayer mediaPlayer;
	private MusicActivity music;

	private ActivityController<MusicActivity> openSecondTrack() throws Exception {
		// Keeps the most recently created MediaPlayer, so the assertions always read the player
		// that the activity is using now.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayer = player);
		MainActivity main = startMain();
		((ListView) main.findViewById(R.id.tracks)).performItemClick(null, 1, 1);
		ActivityController<MusicActivity> screen = started(main, MusicActivity.class);
		music = screen.get();
		// Runs what was posted while the track was being prepared, so the player is already
		// playing when this returns.
		shadowOf(getMainLooper()).idle();
		return screen;
	}

	private String text(int id) {
		return ((TextView) music.findViewById(id)).getText().toString();
	}

	/** Clicks the button, when one is given, and runs what the player posted. */
	private void click(int button) {
		// Passing 0 clicks nothing and only runs the looper, as after a seek.
		if (button != 0) {
			music.findViewById(button).performClick();
		}
		shadowOf(getMainLooper()).idle();
	}

	/** Clicks the button, lets the player prepare, and checks the track now playing. */
	private void assertPlaysAfter(int button, int track, String title) {
		click(button);
		assertTrue(mediaPlayer.isPlaying());
		assertEquals(title, text(R.id.txtSongTitle));
		// The player's data source must be the stream URL for that track id, with the client_id
		// query attached.
		assertEquals(DataSource.toDataSource("https://api.soundcloud.com/tracks/" + track + "/stream?client_id=YOUR_CLIENT_ID"),
				shadowOf(mediaPlayer).getDataSource());
	}

	private int imageOf(int id) {
		// getCreatedFromResId gives the drawable resource that the view shows, such as btn_play or
		// splash.
		return shadowOf(((ImageView) music.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playsTappedTrackWithItsControls() throws Exception {
		ActivityController<MusicActivity> screen = openSecondTrack();
		assertPlaysAfter(0, 1002, "Evening Naat");
		// 3.5 s of looper time moves playback to about 3500 ms, shown truncated as 0:03. The
		// 200000 ms length gives 200000 / 60000 = 3 minutes and 20 s left over, so 3:20.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals("3:20", text(R.id.songTotalDurationLabel));
		assertEquals("0:03", text(R.id.songCurrentDurationLabel));

		click(R.id.btnPlay);
		assertFalse(mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_play, imageOf(R.id.btnPlay));
		// A play after a pause must add exactly one interstitial load request, because the stub ad
		// never reports loaded.
		int requests = InterstitialAd.requests;
		click(R.id.btnPlay);
		assertTrue(mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_pause, imageOf(R.id.btnPlay));
		assertEquals(requests + 1, InterstitialAd.requests);

		int position = mediaPlayer.getCurrentPosition();
		click(R.id.btnForward);
		// Forward moves 5000 ms. The two backward clicks must end at 0, never at a negative
		// position.
		assertEquals(position + 5000, mediaPlayer.getCurrentPosition());
		click(R.id.btnBackward);
		click(R.id.btnBackward);
		assertEquals(0, mediaPlayer.getCurrentPosition());

		SeekBar seekBar = music.findViewById(R.id.seekBarSongs);
		// progressToTimer turns 99 percent of 200000 ms into 99 * 200000 / 100 = 198000 ms.
		seekBar.setProgress(99);
		music.onStopTrackingTouch(seekBar);
		click(0);
		assertEquals(198000, mediaPlayer.getCurrentPosition());

		// forward stops at the end of the track, and then the next one starts: the one without
		// artwork shows the splash image
		assertPlaysAfter(R.id.btnForward, 1003, "Naat Without Artwork");
		assertEquals(R.drawable.splash, imageOf(R.id.Cover_imageView));
		// Next from the last track (1003) wraps to the first (1001), and the first Previous wraps
		// back to the last.
		assertPlaysAfter(R.id.btnNext, 1001, "Naat of the Dawn");
		assertPlaysAfter(R.id.btnPrevious, 1003, "Naat Without Artwork");
		assertPlaysAfter(R.id.btnPrevious, 1002, "Evening Naat");
		assertEquals(requests + 4, InterstitialAd.requests);
		assertAdsAndAnalytics(screen, "Audio Playler Activity");
	}

	@Test
	public void callPausesPlaybackAndItsEndClosesPlayer() throws Exception {
		// A ringing call and an off-hook call are each tested on a freshly opened player.
		for (int state : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
			ActivityController<MusicActivity> screen = openSecondTrack();
			assertTrue(mediaPlayer.isPlaying());
			ShadowTelephonyManager telephony = shadowOf(music.getSystemService(TelephonyManager.class));
			telephony.setCallState(state);
			assertFalse(mediaPlayer.isPlaying());
			assertFalse(music.isFinishing());
			// The return to idle after a call finishes the player instead of resuming playback.
			telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
			assertTrue(music.isFinishing());
			// Destroying the screen first lets the next pass open a new player, whose MediaPlayer
			// replaces the field.
			screen.destroy();
		}
	}
}
