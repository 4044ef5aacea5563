/*
 * Shows the splash layout for about 2.25 seconds, then opens MainActivity and finishes itself.
 */
package com.dorlelix.keraladailyonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.keraladailyonline.R;

public class SplashScreenActivity extends ActionBarActivity {

	TextView txtappname;
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		// Runs 2250 ms with 1000 ms ticks. onTick does nothing, so only onFinish has any effect.
		timer = new CountDownTimer(2250, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				Intent intent = new Intent(SplashScreenActivity.this,
						MainActivity.class);
				startActivity(intent);
				// Finishing removes the splash from the back stack, so pressing Back in
				// MainActivity does not return here.
				finish();

			}
		}.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the splash screen early must not open the main screen.
		timer.cancel();
	}
}
