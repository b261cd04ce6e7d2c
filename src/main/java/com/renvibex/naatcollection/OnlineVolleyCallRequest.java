/*
 * Fetches a URL as text through the application's Volley queue while a progress dialog is shown,
 * parses it according to the identifier given to makeStringRequest, and hands the result to the
 * registered FlickrPhotoInterface. The identifier "AUDIO" maps the whole response with Gson into
 * an AudioJsonParser; any other value reads a "list" array into FlickerPhoto items. setListener
 * must be called before a response arrives, since onResponse calls the listener without a null
 * check. photoData is never cleared in this class, so a second request on the same instance
 * appends to the items of the first.
 */
package com.renvibex.naatcollection;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.audioparsing.AudioJsonParser;
import com.google.gson.Gson;

import helper.FlickrPhotoInterface;

import java.util.ArrayList;
import java.util.List;

import models.FlickerPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineVolleyCallRequest {

	protected static final String TAG = null;
	AudioJsonParser ajp;
	FlickrPhotoInterface listener;
	private List<FlickerPhoto> photoData = new ArrayList<FlickerPhoto>();
	/**
	 * Set by makeStringRequest and read again when the response arrives, so it chooses both the
	 * parser branch and which listener callback is used.
	 */
	private String identifier = "";
	
	public void setListener(FlickrPhotoInterface listener)
	{
		this.listener=listener;
	}

	public void makeStringRequest(final Context ctx,String url,String identity) {
		this.identifier=identity;
		String tag_string_req = "string_req";
        // Shown before the request is queued and hidden on both the success and the error path.
        final ProgressDialog pDialog = new ProgressDialog(ctx);
        pDialog.setMessage("Loading...");
        pDialog.show();
		StringRequest strReq = new StringRequest(Request.Method.GET,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.d(TAG, response.toString());
						if(identifier.equals("AUDIO"))
						{
							// Cleared before parsing so the listener gets only what this response
							// produced.
							ajp=null;
							parseData(response);
							listener.downloaded(ajp);
						}
						else{
						    parseData(response);
						    listener.downloaded(photoData);
						}
						pDialog.hide();

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("Error: %s", error.getMessage());
						// On error only the log entry and hiding the dialog happen; the listener
						// is not called.
						pDialog.hide();
					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

	}
	
	protected void parseData(String response) { // Parsing json
		Gson gson=new Gson();
		if(identifier.equals("AUDIO"))
		{
			// Maps the whole response body onto AudioJsonParser fields by name.
			ajp=gson.fromJson(response, AudioJsonParser.class);
			
		}
		else
		{
		try {
			JSONObject jObject = new JSONObject(response);
			// Expects a top-level object with a "list" array; a missing key throws JSONException,
			// which is caught below and leaves photoData unchanged.
			JSONArray thephotodata = jObject.getJSONArray("list");
							
			for (int i = 0; i < thephotodata.length(); i++) {
				JSONObject photodata = thephotodata.getJSONObject(i);

				if(identifier.equals("songs"))
				{
					// Each element must hold all five keys; getString throws on a missing one,
					// ending the loop while keeping the items added before it.
					String title = photodata.getString("title");
					String id = photodata.getString("id");
					String description = photodata.getString("description");
					String duration = photodata.getString("duration_formatted");
					String ThumbUrl = photodata.getString("thumbnail_360_url");
					FlickerPhoto photoObj = new FlickerPhoto(id, title, description, duration, ThumbUrl);
					photoData.add(photoObj);
				}
				else{
					String title = photodata.getString("title");
					String id = photodata.getString("id");
					String description = photodata.getString("description");
					String duration = photodata.getString("duration_formatted");
					String ThumbUrl = photodata.getString("thumbnail_360_url");
					FlickerPhoto photoObj = new FlickerPhoto(id, title, description, duration, ThumbUrl);
					photoData.add(photoObj);
				}
				}
		
	   }catch (JSONException e) {
		e.printStackTrace();
		}
	  }
	 }

	
}
