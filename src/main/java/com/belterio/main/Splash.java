package com.belterio.main;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

public class Splash extends Activity {

	protected boolean _active = true;

	MediaPlayer splashSound;

	protected int _splashTime = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					try {
						// Each pass sleeps 1000 ms but adds only 100 to waited. With _splashTime
						// 10 the loop runs once, so the splash lasts about one second.
						while (_active && (waited < _splashTime)) {
							sleep(1000);
							if (_active) {
								waited += 100;
							}
						}
					} catch (UnsupportedOperationException e) {
						stop();
					} catch (InterruptedException e) {

					}
				} finally {

					// finally runs even after an interruption, so the next screen starts and the
					// splash closes either way, unless Back has already closed the splash.
					if (!isFinishing()) {
						startActivity(new Intent(Splash.this, NavigationMain.class));
					}
					finish();

				}
			}
		};

		overridePendingTransition(R.anim.flip_horizontal_in,
				R.anim.flip_horizontal_out);

		splashTread.start();
	}

}
