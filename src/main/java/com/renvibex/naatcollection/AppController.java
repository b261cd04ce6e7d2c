package com.renvibex.naatcollection;

import android.app.Application;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.audioparsing.AudioJsonParser;

import java.util.ArrayList;
import java.util.List;

import models.FlickerPhoto;

/**
 * Holds the app's one Volley request queue, its fonts, and the video and audio lists that the
 * list screens fill and the player screens read by position.
 */
public class AppController extends Application {
	private static AppController mInstance;
	private RequestQueue mRequestQueue;
	public Typeface headingFont;
	public Typeface textFont;
	public List<FlickerPhoto> photoData = new ArrayList<FlickerPhoto>();
	public List<AudioJsonParser.Track> audioData = new ArrayList<AudioJsonParser.Track>();

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		headingFont = Typeface.DEFAULT_BOLD;
		textFont = Typeface.DEFAULT;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(tag);
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		mRequestQueue.add(req);
	}
}
