// Stand-in for the Google Analytics SDK's Tracker, which no registry here serves: it sends
// nothing and keeps the screen name of each hit in screensSent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
	public static final List<String> screensSent = new ArrayList<String>();
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		screensSent.add(screenName);
	}
}
