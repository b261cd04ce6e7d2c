// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: a plain view
// that serves no ad and keeps the calls made on it in calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {
	public final List<String> calls = new ArrayList<String>();

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		calls.add("load");
	}

	public void resume() {
		calls.add("resume");
	}

	public void pause() {
		calls.add("pause");
	}

	public void destroy() {
		calls.add("destroy");
	}
}
