/*
 * Shows a splash layout for three seconds. Meanwhile, on the main thread, the battery info is
 * refreshed and app start-up setup runs. It then opens BatterySaverActivity and closes itself.
 */
package com.elvilin.batterysaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

/**
 * Splash Screen Activity
 */
public class SplashScreenActivity extends Activity {
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_splash_screen);
		// Posting defers this work until after onCreate returns. It is queued before the delayed
		// launch, so it runs first.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				BatterySaverApp.getInstance().getBatteryInfoManager()
						.getBatteryInfo()
						.refresh(SplashScreenActivity.this);
				BatterySaverApp.getInstance().initializeOnStart(
						UserSharedPreferences.getInstance().getBoolean(
								"is_fue_done"));
			}
		});
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(SplashScreenActivity.this,
						BatterySaverActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Finishing removes the splash from the back stack so Back does not return to it.
				finish();
			}
		}, 3000);
	}
}
