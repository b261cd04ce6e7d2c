package com.renvibex.naatcollection;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Plays one Dailymotion video in Dailymotion's embed player page.
 */
public class DMWebVideoView extends WebView {
	private static final String EMBED_URL = "https://www.dailymotion.com/embed/video/";
	private String mVideoId;
	private boolean mAutoPlay = false;

	public DMWebVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void setVideoId(String videoId) {
		mVideoId = videoId;
		loadUrl(EMBED_URL + videoId + "?autoplay=" + (mAutoPlay ? 1 : 0));
	}

	/** Reloads a player that is already set, so that it starts by itself once ready. */
	public void setAutoPlay(boolean autoPlay) {
		mAutoPlay = autoPlay;
		if (mVideoId != null) {
			setVideoId(mVideoId);
		}
	}

	/** The player has no full-screen state of its own to leave, so back closes the activity. */
	public void handleBackPress(Activity activity) {
		activity.finish();
	}
}
