package com.audioparsing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the SoundCloud playlist JSON: its tracks, each with a title, stream URL and
 * artwork URL.
 */
public class AudioJsonParser {
	private List<Track> tracks = new ArrayList<Track>();

	public List<Track> getTracks() {
		return tracks;
	}

	public static class Track {
		private String title;
		@SerializedName("stream_url")
		private String streamUrl;
		@SerializedName("artwork_url")
		private String artworkUrl;

		public String getTitle() {
			return title;
		}

		public String getStreamUrl() {
			return streamUrl;
		}

		/** Null for a track without artwork. */
		public String getArtworkUrl() {
			return artworkUrl;
		}
	}
}
