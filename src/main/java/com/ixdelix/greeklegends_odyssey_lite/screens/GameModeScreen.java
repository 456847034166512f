/*
 * Offers the game modes and a back button, but only the leisure button goes further. Marathon and
 * endurance show a long toast and stay here. Leisure stores MODE_LEISURE in GameManager and opens
 * DifficultyScreen, which reads that mode in its onCreate. Back returns RESULT_OK to the caller
 * and closes. The buttons and their font are set up once in onCreate, and menu music is restarted
 * on every resume.
 */
package com.ixdelix.greeklegends_odyssey_lite.screens;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdelix.greeklegends_odyssey_lite.R;
import com.ixdelix.greeklegends_odyssey_lite.managers.GameManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;

public class GameModeScreen extends ScreenView {
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		super.setTitle("Greek Legends - Game Mode Selection");
		setContentView(R.layout.mode_selection_layout);
		
		((Button) findViewById(R.id.MarathonGameBtn)).setOnClickListener(onClickListener());
		((Button) findViewById(R.id.EnduranceGameBtn)).setOnClickListener(onClickListener());
		((Button) findViewById(R.id.LeisureGameBtn)).setOnClickListener(onClickListener());
		((Button) findViewById(R.id.BackBtn)).setOnClickListener(onClickListener());
		
		// The font asset is loaded once here and shared by all four buttons.
		Typeface font = Typeface.createFromAsset(getAssets(), "Algerian.ttf");
		TextView txt = (TextView)findViewById(R.id.MarathonGameBtn);
		txt.setTypeface(font);
		txt = (TextView)findViewById(R.id.EnduranceGameBtn);
		txt.setTypeface(font);
		txt = (TextView)findViewById(R.id.LeisureGameBtn);
		txt.setTypeface(font);
		txt = (TextView)findViewById(R.id.BackBtn);
		txt.setTypeface(font);
		
	}

	@Override
	protected void onResume(){
		MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);
		super.onResume();
	}
	
	@Override
	protected View.OnClickListener onClickListener() {
		return new View.OnClickListener() {
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.MarathonGameBtn:
				try{ 
					Toast.makeText(getApplicationContext(), "Marathon Mode is not available in the Lite Version.", Toast.LENGTH_LONG).show();
					} 
				catch(Exception e){
					Toast.makeText(getApplicationContext(), "An error occured with starting the difficulty screen.", Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.EnduranceGameBtn:
				try{ 
					Toast.makeText(getApplicationContext(), "Endurance Mode is not available in the Lite Version.", Toast.LENGTH_LONG).show();
					} 
				catch(Exception e){
					Toast.makeText(getApplicationContext(), "An error occured with starting the difficulty screen.", Toast.LENGTH_LONG).show();
				}
				break;

			// The mode has to be stored before DifficultyScreen is created, because that screen
			// picks its description text from GameManager.getGameMode(). Any exception here
			// becomes a long toast and the player stays on this screen.
			case R.id.LeisureGameBtn:
				try{ 
					//selects the leisure game mode and opens the difficulty screen
					continueMusic();
					GameManager.setGameMode(GameManager.MODE_LEISURE);
					startActivity(new Intent(v.getContext(), DifficultyScreen.class));
					} 
				catch(Exception e){
					Toast.makeText(getApplicationContext(), "An error occured with starting the difficulty screen.", Toast.LENGTH_LONG).show();
				}
				break;

			// This is the last case, so it needs no break.
			case R.id.BackBtn:
				//sets return code and finishes this activity
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}
		};
	}

}
