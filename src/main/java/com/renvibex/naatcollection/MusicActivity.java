/*
 * Streams a playlist of audio tracks held in the shared AppController's audioData list, starting
 * at the index passed in the launching intent. playSong resets the single MediaPlayer, points it
 * at the chosen track, and starts it from the async prepare callback. A self-rescheduling Runnable
 * on the main-thread Handler refreshes the time labels and seek bar every 100 ms. Button handlers,
 * the completion listener and a phone-state listener all move currentSongIndex or pause the same
 * player. The player, the Runnable and the call listener share one lifetime, and onDestroy tears
 * them down before releasing the player.
 */
package com.renvibex.naatcollection;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import helper.Utilities;

import java.util.Random;

@SuppressWarnings("deprecation")
public class MusicActivity extends Activity implements
        SeekBar.OnSeekBarChangeListener {

    /**
     * Transport controls; play toggles between pause and resume, forward and backward seek within
     * the track, next and previous change tracks and wrap around the playlist.
     */
    private ImageView btnPlay;
    private ImageView btnForward;
    private ImageView btnBackward;
    private ImageView btnNext;
    private ImageView btnPrevious;
    private ProgressBar pbar;
    private TextView header;

    private SeekBar songProgressBar;
    private TextView songTitleLabel;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private ImageView thumbnail;
    /**
     * Overlay shown together with pbar while a track is preparing, and hidden by onPrepared.
     */
    private View transparentView;
    private TelephonyManager telephonyManeger;

    /**
     * Single player reused for every track; playSong resets it instead of creating a new one.
     */
    private MediaPlayer mp;

    /**
     * Created during construction on the main thread, so mUpdateTimeTask runs on the UI thread and
     * may touch views directly.
     */
    private Handler mHandler = new Handler();
    private Utilities utils;
    /**
     * Seek step in milliseconds used by btnForward and btnBackward.
     */
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;
    /**
     * Index into controller.audioData of the track now loaded; the next and previous handlers and
     * the completion listener read and update it.
     */
    private int currentSongIndex = 0;
    private int songPos;
    private boolean isShuffle = false;
    private boolean isRepeat = false;
    /**
     * True only between onPrepared and the next completion or playSong. The completion listener
     * ignores events while it is false, so a song that never prepared does not advance the playlist.
     */
    private boolean isplay=false;
    /**
     * Set when a ringing or off-hook call paused playback, so the idle state knows playback was
     * interrupted and should end the screen.
     */
    private boolean callCheck=false;
    AppController controller;
    GoogleAds googleAds;
    AdView adview;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player);
        
        controller=((AppController) getApplicationContext());

        // All player buttons
        btnPlay = (ImageView) findViewById(R.id.btnPlay);
        btnForward = (ImageView) findViewById(R.id.btnForward);
        btnBackward = (ImageView) findViewById(R.id.btnBackward);
        btnNext = (ImageView) findViewById(R.id.btnNext);
        btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
        songProgressBar = (SeekBar) findViewById(R.id.seekBarSongs);
        songTitleLabel = (TextView) findViewById(R.id.txtSongTitle);
        // Selecting the label lets a marquee-style title scroll when the text is wider than the
        // view.
        songTitleLabel.setSelected(true);
        
        songTitleLabel.setTypeface(controller.headingFont);
        header = (TextView) findViewById(R.id.Main_Header_textView);
		header.setTypeface(controller.headingFont);
        songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        songCurrentDurationLabel.setTypeface(controller.headingFont);
        songTotalDurationLabel.setTypeface(controller.headingFont);
        
        initializeAds();
		sendAnalyticsData();

        thumbnail = (ImageView) findViewById(R.id.Cover_imageView);
        transparentView = findViewById(R.id.transparent_view);
        pbar = (ProgressBar) findViewById(R.id.pbar);
        // Mediaplayer
        mp = new MediaPlayer();

        utils = new Utilities();

        // Listeners
        songProgressBar.setOnSeekBarChangeListener(this);

        // Playlist index chosen by the caller; 0 is used when the extra is absent.
        songPos = getIntent().getIntExtra("POSITION", 0);
        currentSongIndex = songPos;

        // Show the play icon until the song is prepared
        btnPlay.setImageResource(R.drawable.btn_play);

        /**
         * Listener for song finish event
         * */
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {

                // Guard so completion only advances after a successful prepare; it is cleared
                // first so a second completion event for the same track does nothing.
                if(isplay) {
                    isplay=false;
                    // check for repeat is ON or OFF
                    if (isRepeat) {
                        // repeat is on play same song again
                        playSong(currentSongIndex);
                    } else if (isShuffle) {
                        // shuffle is on - play a random song
                        Random rand = new Random();
                        // Random index in 0 to size minus 1; with 5 tracks this is nextInt(5),
                        // giving 0 to 4, and the same track can be picked again.
                        currentSongIndex = rand.nextInt((controller.audioData.size() - 1) - 0 + 1) + 0;
                        playSong(currentSongIndex);
                    } else {
                        // no repeat or shuffle ON - play next song
                        if (currentSongIndex < (controller.audioData.size() - 1)) {
                            // Advances by one; at the last index the else branch wraps to 0, so
                            // with 5 tracks index 4 goes to 0.
                            playSong(currentSongIndex + 1);
                            currentSongIndex = currentSongIndex + 1;
                        } else {
                            // play first song
                            playSong(0);
                            currentSongIndex = 0;
                        }
                    }
                }
            }
        });

        // Setting up song at position
        playSong(songPos);

        // Playing button click event
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // check for already playing
                if (mp.isPlaying()) {
                    if (mp != null) {
                        mp.pause();
                        // Changing button image to play button
                        btnPlay.setImageResource(R.drawable.btn_play);
                    }
                } else {
                    // Resume song
                    if (mp != null) {
                        // Resumes the paused player; the interstitial is requested only on resume,
                        // not on pause.
                        mp.start();
                        // Changing button image to pause button
                        btnPlay.setImageResource(R.drawable.btn_pause);
                        InterstitialAdSingleton.getInstance(MusicActivity.this).showInterstitial();
                    }
                }

            }
        });

        // Forward button click event
        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // get current song position
                int currentPosition = mp.getCurrentPosition();
                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardTime <= mp.getDuration()) {
                    // forward song
                    mp.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    mp.seekTo(mp.getDuration());
                }
            }
        });

        btnBackward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // get current song position
                int currentPosition = mp.getCurrentPosition();
                // check if seekBackward time is greater than 0 sec
                if (currentPosition - seekBackwardTime >= 0) {
                    // rewind song
                    mp.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting position
                    mp.seekTo(0);
                }

            }
        });

        // Next button click event
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            	InterstitialAdSingleton.getInstance(MusicActivity.this).showInterstitial();
                // check if next song is there or not
                if (currentSongIndex < (controller.audioData.size() - 1)) {
                    // playSong is given the new index before the field is updated; playSong takes
                    // the index as a parameter and does not read currentSongIndex.
                    playSong(currentSongIndex + 1);
                    currentSongIndex = currentSongIndex + 1;
                } else {
                    // play first song
                    playSong(0);
                    currentSongIndex = 0;
                }

            }
        });

        // Back button click event
        btnPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            	InterstitialAdSingleton.getInstance(MusicActivity.this).showInterstitial();
                // At index 0 it wraps to the last track, so with 5 tracks it goes from 0 to 4.
                if (currentSongIndex > 0) {
                    playSong(currentSongIndex - 1);
                    currentSongIndex = currentSongIndex - 1;
                } else {
                    // play last song
                    playSong(controller.audioData.size() - 1);
                    currentSongIndex = controller.audioData.size() - 1;
                }

            }
        });
        // Registers for call-state changes so playback pauses during calls; onDestroy unregisters
        // the same listener.
        telephonyManeger=(TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	    if(telephonyManeger!=null)
	    telephonyManeger.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Function to play a song
     *
     * @param songIndex - index of song
     * */
    public void playSong(int songIndex) {
        // The spinner and overlay stay visible until onPrepared hides them; if setDataSource
        // throws, the exception is only printed and onPrepared never runs for this call.
        pbar.setVisibility(View.VISIBLE);
        transparentView.setVisibility(View.VISIBLE);
        try {
            // reset returns the player to the idle state, which setDataSource requires after a
            // previous track was loaded.
            mp.reset();
            // Cleared until the new track prepares, so the completion listener ignores any event
            // in between.
            isplay=false;
            try {
                // Appends a client_id query parameter to the track's stream URL; prepareAsync
                // returns at once and the listener below starts playback.
                mp.setDataSource(controller.audioData.get(songIndex).getStreamUrl() + "?client_id=YOUR_CLIENT_ID");
                mp.prepareAsync();

                // Registered on every call, replacing the previous callback; it receives the
                // player as its own parameter, which shadows the field.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        mp.start();
                        isplay=true;
                        btnPlay.setImageResource(R.drawable.btn_pause);
                        pbar.setVisibility(View.GONE);
                        transparentView.setVisibility(View.GONE);
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Displaying Song title
            try {
                // Any failure reading the title, such as an index outside the list, falls back to
                // a fixed title instead of aborting playSong.
                songTitleLabel.setText(controller.audioData.get(songIndex).getTitle());
            } catch (Exception e) {
                songTitleLabel.setText("Pashto Song");
            }

            try {
                String url = controller.audioData.get(songIndex).getArtworkUrl();
                // replaceAll swaps every occurrence of "large" in the artwork URL, so an URL
                // ending in artwork-large.jpg becomes artwork-t300x300.jpg.
                String newurl = url.replaceAll("large", "t300x300");

                Picasso.with(MusicActivity.this).load(newurl).into(thumbnail);
            } catch (Exception e) {
                // A null artwork URL throws on replaceAll and lands here, showing the bundled
                // splash image.
                thumbnail.setImageResource(R.drawable.splash);
            }


            // set Progress bar values
            songProgressBar.setProgress(0);
            // Progress is kept on a 0 to 100 scale, matching the percentage that mUpdateTimeTask
            // computes.
            songProgressBar.setMax(100);

            // Updating progress bar
            updateProgressBar();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update timer on seekbar
     */
    public void updateProgressBar() {
        // Starts the refresh loop after 100 ms; mUpdateTimeTask keeps rescheduling itself until
        // removeCallbacks stops it.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Updates the duration labels and progress bar every 100 milliseconds
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Reads duration and position from mp on each tick, so mp must not be released while this
        // task is scheduled.
        public void run() {
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();

            // Displaying Total Duration time
            songTotalDurationLabel.setText(""
                    + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText(""
                    + utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration,
                    totalDuration);
            songProgressBar.setProgress(progress);

            // Running again after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {

    }

    /**
     * When user starts moving the progress handler
     * */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user stops moving the progress hanlder
     * */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removes any pending tick before restarting the loop below, so only one refresh chain is
        // scheduled after the seek.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        // Maps the 0 to 100 thumb position back to milliseconds of the current track through
        // Utilities.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(),
                totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the refresh loop once the activity is leaving through the back key.
        mHandler.removeCallbacks(mUpdateTimeTask);
       

    }
    
    private void sendAnalyticsData(){
		AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Audio Playler Activity");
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
	public void onDestroy() {
		super.onDestroy();
		// stop the progress updates and call listener before the player is released
		mHandler.removeCallbacks(mUpdateTimeTask);
		if(telephonyManeger!=null)
		telephonyManeger.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
		// After release mp must not be used again, which is why the update task and call listener
		// are removed first.
		mp.release();
		googleAds.destroyAds();
	}
	
	/**
	 * Pauses on an incoming or active call and, when the phone returns to idle after such a pause,
	 * stops the loop, resets the player and closes the screen.
	 */
	PhoneStateListener phoneStateListener =new PhoneStateListener() {
	    @Override
	    public void onCallStateChanged(int state, String incomingNumber) {
	    	if (mp !=null) {
	    		if (state ==TelephonyManager.CALL_STATE_RINGING) {
		            try {
		            	// Only a player that was actually playing sets callCheck, so idle after a
		            	// call does not close a screen that was already paused.
		            	if(mp.isPlaying()){
		            		callCheck=true;
		            		mp.pause();
		            	}
					} catch (IllegalStateException e) {
					}
		        } else if(state ==TelephonyManager.CALL_STATE_IDLE) {
		            // Ends playback instead of resuming it; finish leads to onDestroy, which
		            // releases the player.
		            if(callCheck&& mp != null){
		            	callCheck=false;
		            	mHandler.removeCallbacks(mUpdateTimeTask);
		                mp.reset();
		                finish();
		            }
		        } else if(state ==TelephonyManager.CALL_STATE_OFFHOOK) {
		           	if (mp.isPlaying()) {
	                    callCheck=true;
	                    mp.pause();
	                }
		        }
			}
	        super.onCallStateChanged(state, incomingNumber);
	    }
	};

}
