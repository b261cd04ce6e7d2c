/*
 * Shows the audio playlist: OnlineVolleyCallRequest is started with this activity as its listener,
 * and the AUDIO answer later arrives in downloaded(AudioJsonParser). That callback copies the
 * tracks into AppController.audioData and shows their titles. A tapped row passes its index to
 * MusicActivity, which reads the same shared list, so the row order and the audioData order must
 * stay the same.
 */
package com.renvibex.naatcollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.audioparsing.AudioJsonParser;

import helper.Config;
import helper.FlickrPhotoInterface;

import java.util.ArrayList;
import java.util.List;

import models.FlickerPhoto;

/**
 * The launcher: lists the playlist's track titles and opens the audio player at the tapped one;
 * its button opens the video list.
 */
public class MainActivity extends Activity implements FlickrPhotoInterface, AdapterView.OnItemClickListener {
	private ListView lvTracks;
	private AppController mControler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mControler = ((AppController) getApplicationContext());
		lvTracks = (ListView) findViewById(R.id.tracks);
		lvTracks.setOnItemClickListener(this);

		// Until the answer arrives the list has no adapter, which the tests wait on.
		OnlineVolleyCallRequest request = new OnlineVolleyCallRequest();
		request.setListener(this);
		request.makeStringRequest(this, Config.API_URL_NAATS, "AUDIO");
	}

	public void openVideos(View v) {
		Intent videos = new Intent(this, VideoList.class);
		videos.putExtra("IDENTIFIER", "NAATS");
		startActivity(videos);
	}

	/**
	 * Video results are not used on this screen.
	 */
	@Override
	public void downloaded(List<FlickerPhoto> dataArray) {

	}

	@Override
	public void downloaded(AudioJsonParser ajp) {
		// Clearing first makes a repeated download replace the shared list instead of appending to
		// it.
		mControler.audioData.clear();
		mControler.audioData.addAll(ajp.getTracks());
		List<String> titles = new ArrayList<String>();
		for (AudioJsonParser.Track track : ajp.getTracks()) {
			titles.add(track.getTitle());
		}
		// Titles are built from the same track list that was just stored, so row i is
		// audioData.get(i).
		lvTracks.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		Intent player = new Intent(this, MusicActivity.class);
		// POSITION is an index into AppController.audioData, not a track id.
		player.putExtra("POSITION", pos);
		startActivity(player);
	}
}
