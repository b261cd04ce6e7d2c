package com.renvibex.naatcollection;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: launches MainActivity against the stub server and prints the
 * titles that its list shows.
 */
public class Start extends StubbedTest {
	@Test
	public void start() throws Exception {
		ListView tracks = startMain().findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			System.out.println(((TextView) tracks.getChildAt(i)).getText());
		}
	}
}
