/*
 * Shows the splash sequence and then returns RESULT_OK to the caller. Three steps are posted on
 * one handler. At 1 s the company logo fades in and out, at 7 s the game logo does the same, and
 * at 13 s the logo is hidden and the screen finishes. A tap finishes early, and onDestroy removes
 * the pending steps so they do not run on a finished screen.
 */
package com.ixdelix.greeklegends_odyssey_lite.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixdelix.greeklegends_odyssey_lite.R;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;

public class IntroScreen extends ScreenView {

	//Runs the timed steps of this screen; they are dropped when the screen is destroyed
	private Handler handler;

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		super.setTitle("Greek Legends - Intro");
		setContentView(R.layout.splash_layout);
		final Animation Fade = AnimationUtils.loadAnimation(this, R.anim.animation_fade_in_and_out);
		final ImageView Logo = (ImageView)findViewById(R.id.LogoImageView);
		findViewById(R.id.splashScreen).setOnClickListener(onClickListener());
		
		handler = new Handler();    
		handler.postDelayed(new Runnable() { public void run() {
			Logo.setImageResource(R.drawable.image_company_logo_fade);
			Logo.clearAnimation();
			Logo.startAnimation(Fade); }}, (1000));  
		
		handler.postDelayed(new Runnable() { public void run() {
			Logo.setImageResource(R.drawable.image_logo_fade);
			Logo.clearAnimation();
			Logo.startAnimation(Fade); }}, (7000));
		
		handler.postDelayed(new Runnable() { public void run() {
			// An alpha of 0 makes the logo fully transparent before the screen closes.
			Logo.setAlpha(0);
			setResult(RESULT_OK, new Intent());
			finish(); }}, (13000));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean success = false;
		//the back key is swallowed during the intro
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Returning true consumes back, so the intro can only be left by a tap or the timer.
			// Other keys go to super, but false is returned whatever super gives.
			success = true;
		}
		else{
			super.onKeyDown(keyCode, event);
			success = false;
		}
		
		return success;
	}
    
    @Override
	protected void onResume(){
		MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected View.OnClickListener onClickListener() {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()){
					case R.id.splashScreen:
						setResult(RESULT_OK, new Intent());
						finish();
				}
			}
		};
	}
}
