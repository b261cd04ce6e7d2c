/*
 * Plays one video picked by its position in AppController.photoData through DMWebVideoView and
 * shows its description below it. The header text comes from the IDENTIFIER extra sent by
 * VideoList. Ads follow the activity lifecycle, and the video view is paused and resumed with it
 * on newer platform levels. openShare sends a fixed HTML message through the system chooser.
 */
package com.renvibex.naatcollection;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public class VideoViewActivity extends Activity {
	private TextView header, desc;
	GoogleAds googleAds;
	AdView adview;
	private AppController controller;
	private DMWebVideoView mVideoView;
	private int vidPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videoview_main);
		controller = ((AppController) getApplicationContext());

		desc = (TextView) findViewById(R.id.desc);
		header = (TextView) findViewById(R.id.header);

		// Index into controller.photoData; it must be within the list VideoList filled, or get
		// throws IndexOutOfBoundsException.
		vidPos = getIntent().getIntExtra("POSITION", 0);
		
		String identifier=getIntent().getStringExtra("IDENTIFIER");

		header.setText(identifier);
		header.setTypeface(controller.headingFont);
		mVideoView = (DMWebVideoView) findViewById(R.id.dmWebVideoView);
		mVideoView.setVideoId(controller.photoData.get(vidPos).getId());
		
		desc.setText(controller.photoData.get(vidPos).getDescription()
				.toString());
		desc.setTypeface(controller.textFont);
		// Autoplay the video once it's ready to play
		mVideoView.setAutoPlay(true);
		
		initializeAds();
		sendAnalyticsData();
	}

	private void sendAnalyticsData(){
		AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("VideoView Screen");
	}
	private void initializeAds() {
		adview = (AdView) findViewById(R.id.adView);
		googleAds = new GoogleAds(this, adview);   
	}

	/**
	 * Takes a View so it fits the signature of a click handler; the HTML text is converted with
	 * Html.fromHtml before it is attached.
	 */
	public void openShare(View v) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/html");
	
		sharingIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						Html.fromHtml("<p>Mehndi Songs. </br> Watch Best Mehndi Songs and Dance performance at https://play.google.com/store/apps/details?id=com.example.videoapp</p>"));
		startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		googleAds.destroyAds();
	}

	@Override
	public void onBackPressed() {
		// The back key is handed entirely to the video view; super.onBackPressed is not called
		// here.
		mVideoView.handleBackPress(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		super.onPause();
		googleAds.stopAdsCall();
		// The SDK check keeps these calls to HONEYCOMB and later, which is what the NewApi
		// suppression on this method relies on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mVideoView.onPause();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		googleAds.startAdsCall();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mVideoView.onResume();
		}
	}

}
