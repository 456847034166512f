/*
 * Runs one round of questions. It picks a random background, starts music for the current mode and
 * hands itself to GameManager as context. GameManager then fills the question, the four answer
 * buttons and the timer and score views. Each answer tap goes to GameManager.handleAnswer with the
 * tapped number and all four buttons, and the next question is loaded one second later. The static
 * buttonsLocked flag blocks taps while it is true. What the back key does depends on the mode.
 */
package com.ixdelix.greeklegends_odyssey_lite.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdelix.greeklegends_odyssey_lite.R;
import com.ixdelix.greeklegends_odyssey_lite.managers.GameManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.TimeManager;

import java.util.Random;

public class GamePlayScreen extends ScreenView {

	/**
	 * Only read in this class. While it is true, every answer tap is ignored, including its
	 * one-second follow-up.
	 */
	public static boolean buttonsLocked = false;
	
	private void randomizeBackground(LinearLayout layout){
		//add images to the gallery and modify the upper bound in the randomizer call
		Random rand = new Random();
		// nextInt(5) gives 0 to 4, so num is 1 to 5 and each value picks one of the five images.
		// If the bound is raised without adding cases, the new values fall to default and show
		// image 1.
		int num = rand.nextInt(5)+1;
		switch(num){
		case 1:
			layout.setBackgroundResource(R.drawable.image_voyage_1);
			break;
		case 2:
			layout.setBackgroundResource(R.drawable.image_voyage_2);
			break;
		case 3:
			layout.setBackgroundResource(R.drawable.image_voyage_3);
			break;
		case 4:
			layout.setBackgroundResource(R.drawable.image_voyage_4);
			break;
		case 5:
			layout.setBackgroundResource(R.drawable.image_voyage_5);
			break;
		default:
			layout.setBackgroundResource(R.drawable.image_voyage_1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		super.setTitle("Greek Legends - Game Play");
		setContentView(R.layout.gameplay_layout);
		randomizeBackground((LinearLayout)findViewById(R.id.gameModeFrameLayout));
		// Only marathon and endurance have their own tracks; leisure and any other mode fall to
		// default and play the marathon track. onResume repeats the same choice, so the two
		// switches must change together.
		switch(GameManager.getGameMode()){
		case GameManager.MODE_MARATHON:
			MusicManager.startMusicTrack(MusicManager.MUSIC_MARATHON);
			break;
		case GameManager.MODE_ENDURANCE:
			MusicManager.startMusicTrack(MusicManager.MUSIC_ENDURANCE);
			break;
		default:
			MusicManager.startMusicTrack(MusicManager.MUSIC_MARATHON);
			break;
		}
		

		//set our current game contexts
		GameManager.setContext(this);

		((Button) findViewById(R.id.Answer1Btn)).setOnClickListener(onClickListener());
		((Button) findViewById(R.id.Answer2Btn)).setOnClickListener(onClickListener());
		((Button) findViewById(R.id.Answer3Btn)).setOnClickListener(onClickListener());
		((Button) findViewById(R.id.Answer4Btn)).setOnClickListener(onClickListener());

		//set up the question, button and time/point displays
		TextView question = (TextView) findViewById(R.id.ScrollQuestions);
		Button button1 = (Button)findViewById(R.id.Answer1Btn);
		Button button2 = (Button)findViewById(R.id.Answer2Btn);
		Button button3 = (Button)findViewById(R.id.Answer3Btn);
		Button button4 = (Button)findViewById(R.id.Answer4Btn);
		TextView timerTitle = (TextView) findViewById(R.id.GameTimeTitle);
		TextView timer = (TextView) findViewById(R.id.GameTimeTextView);
		TextView scoreTitle = (TextView) findViewById(R.id.GameScoreTitle);
		TextView score = (TextView) findViewById(R.id.GameScoreTextView);

		//load first question
		GameManager.newQuestion(question, button1,button2,button3,button4);
		// The first question is already on screen before the timer and score views are handed to
		// GameManager.
		GameManager.handleTimer(timer, timerTitle);
		GameManager.handleScore(score, scoreTitle);
	}

	@Override
	protected void onResume(){
		// This repeats the onCreate choice, so the mode's track starts again whenever the player
		// comes back to this screen.
		switch(GameManager.getGameMode()){
		case GameManager.MODE_MARATHON:
			MusicManager.startMusicTrack(MusicManager.MUSIC_MARATHON);
			break;
		case GameManager.MODE_ENDURANCE:
			MusicManager.startMusicTrack(MusicManager.MUSIC_ENDURANCE);
			break;
		default:
			MusicManager.startMusicTrack(MusicManager.MUSIC_MARATHON);
			break;
		}
		super.onResume();
	} 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean success = false;
		// In leisure mode, back calls GameManager.endGame before finishing. In every other mode it
		// stops the game timer and clears the game data instead. Other keys are not passed to
		// super and return false.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (GameManager.getGameMode() == GameManager.MODE_LEISURE)){
			GameManager.endGame();
			finish();
			success = super.onKeyDown(keyCode, event);
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK){
			TimeManager.StopGameTimer();
			//clear old data
			GameManager.clearData();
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
				// Taps are dropped entirely while the buttons are marked as locked.
				if(!buttonsLocked){
				// Stays true for all four answer buttons, even when handleAnswer throws and a
				// toast is shown, so the next question is still scheduled. Only an unknown view id
				// skips it.
				boolean properHandling = true;
				switch(v.getId()){
				case R.id.Answer1Btn:
					try{
						// The tapped answer is passed as 1 to 4, matching the order of Answer1Btn
						// to Answer4Btn passed after it.
						GameManager.handleAnswer(
								1, 
								(Button)findViewById(R.id.Answer1Btn),
								(Button)findViewById(R.id.Answer2Btn),
								(Button)findViewById(R.id.Answer3Btn),
								(Button)findViewById(R.id.Answer4Btn));
					}
					catch(Exception e){
						Toast.makeText(getApplicationContext(), "An error occured while handling the answer.", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.Answer2Btn:
					try{GameManager.handleAnswer(
							2, 
							(Button)findViewById(R.id.Answer1Btn),
							(Button)findViewById(R.id.Answer2Btn),
							(Button)findViewById(R.id.Answer3Btn),
							(Button)findViewById(R.id.Answer4Btn));
					}
					catch(Exception e){
						Toast.makeText(getApplicationContext(), "An error occured while handling the answer.", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.Answer3Btn:
					try{GameManager.handleAnswer(
							3, 
							(Button)findViewById(R.id.Answer1Btn),
							(Button)findViewById(R.id.Answer2Btn),
							(Button)findViewById(R.id.Answer3Btn),
							(Button)findViewById(R.id.Answer4Btn));
					}
					catch(Exception e){
						Toast.makeText(getApplicationContext(), "An error occured while handling the answer.", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.Answer4Btn:
					try{GameManager.handleAnswer(
							4, 
							(Button)findViewById(R.id.Answer1Btn),
							(Button)findViewById(R.id.Answer2Btn),
							(Button)findViewById(R.id.Answer3Btn),
							(Button)findViewById(R.id.Answer4Btn));
					}
					catch(Exception e){
						Toast.makeText(getApplicationContext(), "An error occured while handling the answer.", Toast.LENGTH_SHORT).show();
					}

					break;
				default:
					properHandling = false;
				break;
				}
				if(properHandling){
					// A new Handler is made for each tap. After the 1000 ms delay,
					// GameManager.newQuestion refills the same question view and buttons, so
					// whatever handleAnswer left on them stays for one second.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() { public void run() {
						GameManager.newQuestion(
								(TextView) findViewById(R.id.ScrollQuestions),
								(Button)findViewById(R.id.Answer1Btn),
								(Button)findViewById(R.id.Answer2Btn),
								(Button)findViewById(R.id.Answer3Btn),
								(Button)findViewById(R.id.Answer4Btn));	}}, (1000));   
				}
				}
			}
		};
	}

}
