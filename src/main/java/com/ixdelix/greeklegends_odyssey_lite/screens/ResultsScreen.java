/*
 * Shows the results of the finished game and leads back to the main menu. GameManager is given
 * this screen as context before populateResults is called. Both the back key and a tap on the
 * results frame call continueMusic, start GreekLegendsOdysseyLite and finish this screen.
 */
package com.ixdelix.greeklegends_odyssey_lite.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdelix.greeklegends_odyssey_lite.GreekLegendsOdysseyLite;
import com.ixdelix.greeklegends_odyssey_lite.R;
import com.ixdelix.greeklegends_odyssey_lite.managers.GameManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;

public class ResultsScreen extends ScreenView {
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		super.setTitle("Greek Legends - Results");
		setContentView(R.layout.results_layout);
		MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);	
		GameManager.setContext(this);

		GameManager.populateResults();
		findViewById(R.id.resultsFrameLayout).setOnClickListener(onClickListener());
	}

	@Override
	protected void onResume(){
		MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);
		super.onResume();
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean success = false;
		//Handle result screen key press
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// These are the same three steps as a tap on the frame below, so both exits behave
			// alike. Other keys return false without reaching super.
			continueMusic();
			startActivity(new Intent(this, GreekLegendsOdysseyLite.class));
			finish();
			success = super.onKeyDown(keyCode, event);
		}
		return success;
	}

	@Override
	protected View.OnClickListener onClickListener() {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				case R.id.resultsFrameLayout:
					continueMusic();
					startActivity(new Intent(ResultsScreen.this, GreekLegendsOdysseyLite.class));
					finish();
					break;
				}
			}
		};
	}
}
