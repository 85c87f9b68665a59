/*
 * Shows one news item passed in the "data" extra: its text, an image fetched by
 * UrlImageViewHelper, and a voice button that streams audio. Each tap flips playPause; a first tap
 * runs a Player task that sets the source and prepares off the UI thread behind a Buffering
 * dialog, then starts playback, while later taps pause or resume that player. mediaPlayer,
 * intialStage and playPause are shared by the tap handler, the task, the completion listener and
 * the lifecycle methods.
 */
package com.belterio.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belterio.adapter.NewsContact;
import com.belterio.utils.TouchImageView;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.IOException;
import java.net.URL;

public class ShowViewActivity extends Activity {
	private TextView news;
	Bitmap bit;
	private TouchImageView image;
	private NewsContact data;
	private ImageView voice;
	private MediaPlayer mediaPlayer;
	private boolean intialStage = true;
	/**
	 * True while the button is in its playing state; completion and failed preparing set it back
	 * to false.
	 */
	private boolean playPause;
	URL newurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.showview);
		news = (TextView) findViewById(R.id.news);
		image = (TouchImageView) findViewById(R.id.thumbnail);
		voice = (ImageView) findViewById(R.id.post_voice);

		// Set up here and again in onResume after onPause has released and cleared it.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		voice.setOnClickListener(pausePlay);

		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Local Service News");
		actionBar.setDisplayHomeAsUpEnabled(true);

		image.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				image.getZoomedRect();
				image.getCurrentZoom();
				image.isZoomed();

			}
		});

		// Data is read only when the intent has extras; "data" must then be a NewsContact.
		if (getIntent().getExtras() != null) {
			data = (NewsContact) getIntent().getSerializableExtra("data");
			if (data.getNewsId() == null || data.getNewsId().equals(""))
				news.setVisibility(View.VISIBLE);

			// The id written first is replaced at once by the news body, so only the body stays
			// shown.
			news.setText("" + data.getNewsId());
			news.setText(data.getBelterioNews());
			// A voice equal to NA, ignoring case, hides the button; any other value is the source
			// that Player loads.
			if (data.getVoice().equalsIgnoreCase("NA")) {
				voice.setVisibility(View.GONE);
			} else {
				voice.setVisibility(View.VISIBLE);
				voice.setBackgroundResource(R.drawable.pause);

			}
		}
		try {
			// empty_img shows until the image arrives; the callback then shows the view, and only
			// a fresh download, not a cached one, plays a 300 ms scale from 0 to full size about
			// the centre.
			UrlImageViewHelper.setUrlDrawable(image, data.getImage(),
					R.drawable.empty_img, new UrlImageViewCallback() {
						@Override
						public void onLoaded(ImageView imageView,
								Bitmap loadedBitmap, String url,
								boolean loadedFromCache) {
							image.setVisibility(View.VISIBLE);
							if (!loadedFromCache) {
								ScaleAnimation scale = new ScaleAnimation(0, 1,
										0, 1, Animation.RELATIVE_TO_SELF, .5f,
										Animation.RELATIVE_TO_SELF, .5f);
								scale.setDuration(300);
								scale.setInterpolator(new OvershootInterpolator());
								imageView.startAnimation(scale);
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener pausePlay = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A tap with playPause false switches to the play drawable and starts or resumes
			// audio; a tap with it true switches back and pauses.
			if (!playPause) {
				voice.setBackgroundResource(R.drawable.play);
				// intialStage is true before the first prepare, and again after playback completes,
				// preparing fails or the screen comes back.
				// Only then does a new Player set the data source.
				if (intialStage) {
					new Player().execute(data.getVoice());

				} else {
					if (!mediaPlayer.isPlaying())
						mediaPlayer.start();
				}

				playPause = true;

			} else {
				voice.setBackgroundResource(R.drawable.pause);
				if (mediaPlayer.isPlaying())
					mediaPlayer.pause();
				playPause = false;

			}
		}
	};

	/**
	 * onPreExecute shows the dialog, doInBackground loads and prepares the player, and
	 * onPostExecute closes the dialog and starts or resets it.
	 */
	class Player extends AsyncTask<String, Void, Boolean> {
		public ProgressDialog progress = new ProgressDialog(
				ShowViewActivity.this);
		// The player this task prepares; onPause may release it and drop the field meanwhile.
		private final MediaPlayer player = mediaPlayer;

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean prepared;
			try {

				// params[0] is the voice value; setDataSource works only on a player in its idle
				// state, which a new or reset player is.
				player.setDataSource(params[0]);
				// On completion the flags and drawable return to their start so the next tap
				// builds a new Player, and stop then reset leave the player idle for that new
				// source.
				player
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								intialStage = true;
								playPause = false;
								voice.setBackgroundResource(R.drawable.pause);
								mediaPlayer.stop();
								mediaPlayer.reset();
							}
						});
				// prepare blocks until the stream is ready, which is why it runs in
				// doInBackground.
				player.prepare();

				prepared = true;
			} catch (IllegalArgumentException e) {
				Log.d("IllegarArgument", e.getMessage());
				prepared = false;
				e.printStackTrace();
			} catch (SecurityException e) {
				prepared = false;
				e.printStackTrace();
			} catch (IllegalStateException e) {
				prepared = false;
				e.printStackTrace();
			} catch (IOException e) {
				prepared = false;
				e.printStackTrace();
			}
			// Any caught failure gives false, and onPostExecute resets the player for the next tap.
			return prepared;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog closes before the player check, so it goes away even for a released
			// player.
			if (progress.isShowing()) {
				progress.cancel();
			}
			Log.d("Prepared", "//" + result);
			// A player that onPause released while it buffered is not started.
			if (player != mediaPlayer) {
				return;
			}
			// Clearing intialStage makes later taps resume this player instead of loading the
			// source again.
			if (result) {
				mediaPlayer.start();
				intialStage = false;
			} else {
				// intialStage stays true, so the next tap, with playPause back to false, builds a
				// fresh Player.
				mediaPlayer.reset();
				playPause = false;
				voice.setBackgroundResource(R.drawable.pause);
			}
		}

		public Player() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setMessage("Buffering...");
			progress.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A Player still buffering keeps its own reference; the field set to null is what onResume
		// and onPostExecute check.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back makes a new player for the one onPause released; the next tap loads the
		// voice again.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			intialStage = true;
			playPause = false;
			voice.setBackgroundResource(R.drawable.pause);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_settings:
			return true;

		// Home finishes the screen, then falls through to the base handler's result.
		case android.R.id.home:
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		finish();
		super.onBackPressed();
	}
}
