/*
 * Lists the recent videos of one Dailymotion user and opens the tapped one in VideoViewActivity.
 * onCreate sends a request through OnlineVolleyCallRequest with this activity as the listener. The
 * list callback copies the parsed items into AppController.photoData and binds an adapter over
 * them. A row's position is then passed on as the index into that shared list.
 */
package com.renvibex.naatcollection;

import adapters.Flicker_Category_image_adapter;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.audioparsing.AudioJsonParser;
import com.google.android.gms.ads.AdView;

import helper.FlickrPhotoInterface;

import java.util.List;

import models.FlickerPhoto;

public class VideoList extends Activity implements FlickrPhotoInterface, AdapterView.OnItemClickListener {
	private TextView tvHeader;
	private ListView gvThumbnails;
	private AppController mControler;
	private Flicker_Category_image_adapter madapter;
	GoogleAds googleAds;
	AdView adview;
	/**
	 * Label shown as the header here and passed on to the adapter and to VideoViewActivity.
	 */
	private String IDENTIFIER="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_list);
		mControler = ((AppController) getApplicationContext());
		gvThumbnails = (ListView) findViewById(R.id.categories_gridview);
		gvThumbnails.setOnItemClickListener(this);
		tvHeader = (TextView) findViewById(R.id.header);
		
		tvHeader.setTypeface(mControler.headingFont);
		
		OnlineVolleyCallRequest request=new OnlineVolleyCallRequest();
		request.setListener(this);
		// The caller must supply the IDENTIFIER extra; a missing extra returns null and equals
		// throws. Both branches request the same feed and differ only in the identifier, and
		// parseData handles "songs" and "dance" with the same non-AUDIO path.
		if (getIntent().getStringExtra("IDENTIFIER").equals("NAATS")) {
			tvHeader.setText("Video Naats");
			IDENTIFIER="Video Naats";
			request.makeStringRequest(this,"https://api.dailymotion.com/user/ExampleChannel/videos?fields=description,duration_formatted,id,thumbnail_360_url,title,&sort=recent&limit=100","songs");
		}
		else {
			tvHeader.setText("Video Naats");
			IDENTIFIER="Video Naats";
			request.makeStringRequest(this, "https://api.dailymotion.com/user/ExampleChannel/videos?fields=description,duration_formatted,id,thumbnail_360_url,title,&sort=recent&limit=100", "dance");
		}
        initializeAds();
		sendAnalyticsData();
	}
	
	private void sendAnalyticsData(){
		AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("VideoList Screen");
	}

	private void initializeAds() {
		adview = (AdView) findViewById(R.id.adView);
		googleAds = new GoogleAds(this, adview);   
	}
	@Override
	protected void onResume() {
		super.onResume();
		googleAds.startAdsCall();
	}

	@Override
	protected void onPause() {
		super.onPause();
		googleAds.stopAdsCall();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		googleAds.destroyAds();
	}

	@Override
	public void downloaded(List<FlickerPhoto> dataArray) {
		// Replaces the shared list rather than appending, so positions in the adapter match
		// indexes in photoData read by VideoViewActivity.
		mControler.photoData.clear();
		mControler.photoData.addAll(dataArray);
		madapter=new Flicker_Category_image_adapter(this, dataArray,IDENTIFIER);
		gvThumbnails.setAdapter(madapter);
	}
	/**
	 * Left empty because this screen never requests the AUDIO format.
	 */
	@Override
	public void downloaded(AudioJsonParser ajp) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		Intent video = new Intent(this, VideoViewActivity.class);
		// The row position works as an index into AppController.photoData because the adapter was
		// built from the same list that was copied there.
		video.putExtra("POSITION", pos);
		video.putExtra("IDENTIFIER", IDENTIFIER);
		startActivity(video);
		InterstitialAdSingleton.getInstance(this).showInterstitial();
		
	}
	
}
