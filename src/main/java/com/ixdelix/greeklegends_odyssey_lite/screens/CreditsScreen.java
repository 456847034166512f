package com.ixdelix.greeklegends_odyssey_lite.screens;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ixdelix.greeklegends_odyssey_lite.R;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;

/**
 * Credits screen. The first card shows at once and each later card is shown on a timer. A tap
 * anywhere closes the screen.
 */
public class CreditsScreen extends ScreenView {

	//Runs the timed steps of this screen; they are dropped when the screen is destroyed
	private Handler handler;
	
	/**Method that displays and formats the credits screen.
	 * @param titlename String containing the title of the text to be displayed.
	 * @param name1 String containing the first name to be displayed.
	 * @param name2 String containing the second name to be displayed.
	 * @param name3 String containing the third name to be displayed.
	 */
	protected void CreditDisplay(String titlename, String name1, String name2, String name3){
		// The animations are loaded again on every call, so each timed card starts its own
		// Animation objects instead of reusing ones that may still be running.
		final Animation SlideUp = AnimationUtils.loadAnimation(this, R.anim.animation_slide_up);
		final Animation Slide = AnimationUtils.loadAnimation(this, R.anim.animation_slide);
		final Animation SlideDown = AnimationUtils.loadAnimation(this, R.anim.animation_slide_down);
		final Animation FadeIn = AnimationUtils.loadAnimation(this, R.anim.animation_fade_in);
		
		SlideUp.reset();
		FadeIn.reset();
		
		// The font is read from assets on each call. The file name must match an asset bundled
		// with the app.
		Typeface font = Typeface.createFromAsset(getAssets(), "Algerian.ttf");
		
		TextView title = (TextView)findViewById(R.id.creditsTitle1);
		title.setText(titlename);
		title.setTypeface(font);
		TextView text1 = (TextView)findViewById(R.id.creditsText1);
		text1.setText(name1);
		TextView text2 = (TextView)findViewById(R.id.creditsText2);
		text2.setText(name2);
		TextView text3 = (TextView)findViewById(R.id.creditsText3);
		text3.setText(name3);
		
		//only animate the lines that have text
		title.setVisibility(View.VISIBLE);
		if(titlename != ""){
			title.clearAnimation();
			title.startAnimation(FadeIn);
			title.setVisibility(1);
		}
		text1.setVisibility(View.VISIBLE);
		if(name1 != ""){
			text1.clearAnimation();
			text1.startAnimation(SlideUp);
			text1.setVisibility(1);
		}
		text2.setVisibility(View.VISIBLE);
		if(name2 != ""){
			text2.clearAnimation();
			text2.startAnimation(Slide);
			text2.setVisibility(1);
		}
		text3.setVisibility(View.VISIBLE);
		if(name3 != ""){
			text3.clearAnimation();
			text3.startAnimation(SlideDown);
			text3.setVisibility(1);
		}
	}
    
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		super.setTitle("Greek Legends - Credits");
		setContentView(R.layout.credits_layout);
		MusicManager.startMusicTrack(MusicManager.MUSIC_CREDITS);
		// Tapping the root view closes the credits whenever the user wants, even while cards are
		// still queued.
		findViewById(R.id.credits_screen).setOnClickListener(onClickListener());

		// The handler is created on the UI thread, so the posted runnables run there and may
		// change the TextViews.
		handler = new Handler();
		//credits formatting
		
		int CurrentDelay;
		//determines the duration in between the showing of credits
		final int Delay = 4000;
		CurrentDelay = Delay;
		
		//Place the desired credits here
		//Don't forget to add the name resource to strings.xml
		//Each name will be displayed with delays specified below
		//Add a field name and the name resource below
		//The delays are equal to: Delay multiplied by the number of the line
		CreditDisplay(getString(R.string.game_designer), getString(R.string.Mike), "", "");
		// Card n appears at Delay * n ms after onCreate. With Delay 4000 the cards appear at 4, 8,
		// 12, 16, 20 and 24 seconds.
		handler.postDelayed(new Runnable() { public void run() {
			CreditDisplay(getString(R.string.lead_progr_and), getString(R.string.Thanos), "", "");}}, (CurrentDelay));	
		//multiplies the Delay to display each new line of the credits after the first line intro
		CurrentDelay = Delay * 2;
		handler.postDelayed(new Runnable() { public void run() {
			CreditDisplay(getString(R.string.graphic_art), getString(R.string.Thanos), "", "");}}, (CurrentDelay));
		CurrentDelay = Delay * 3;
		handler.postDelayed(new Runnable() { public void run() {
			CreditDisplay(getString(R.string.music), getString(R.string.Mike), "", "");}}, (CurrentDelay));
		CurrentDelay = Delay * 4;
		handler.postDelayed(new Runnable() { public void run() {
			CreditDisplay(getString(R.string.test), getString(R.string.Mike), 
					getString(R.string.Thanos), "");}}, (CurrentDelay));
		CurrentDelay = Delay * 5;
		handler.postDelayed(new Runnable() { public void run() {
			CreditDisplay(getString(R.string.test), getString(R.string.Bill), 
					getString(R.string.Alkis), "");}}, (CurrentDelay));
		CurrentDelay = Delay * 6;
		handler.postDelayed(new Runnable() { public void run() {
			CreditDisplay(getString(R.string.jinx), getString(R.string.Thanks), "", "");}}, (CurrentDelay));
	}

	@Override
	protected void onResume() {
		// Restarts the same track as onCreate so the credits music plays again after the screen
		// comes back.
		MusicManager.startMusicTrack(MusicManager.MUSIC_CREDITS);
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
					case R.id.credits_screen:
						// Hands RESULT_OK and an empty Intent back to the screen that opened the
						// credits.
						setResult(RESULT_OK, new Intent());
						finish();
				}
			}
		};
	}
}
