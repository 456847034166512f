package com.ixdelix.greeklegends_odyssey_lite.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelix.greeklegends_odyssey_lite.R;
import com.ixdelix.greeklegends_odyssey_lite.screens.GamePlayScreen;
import com.ixdelix.greeklegends_odyssey_lite.screens.ResultsScreen;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * All game state is static, so only one game runs at a time. currentContext must be the game
 * Activity during play and the results Activity when populateResults runs, because both are cast
 * to Activity.
 */
public final class GameManager 
{	
	
	//Game Modes
	public static final int MODE_MARATHON = 1;
	public static final int MODE_ENDURANCE = 2;
	public static final int MODE_LEISURE = 3;
	
	//Game timer starting values
	private static final int MARATHON_EASY_STARTING_TIME = 90;
	private static final int MARATHON_HARD_STARTING_TIME = 60;
	
	//Score Modifiers
	private static final int DEFAULT_SCORE_CHANGE = 100;
	
	//Game Objects 
	private static Context currentContext = null;
	
	//Quiz Data
	private static int currentGameMode = 0;
	private static boolean easyDifficulty = true;
	/**
	 * Button position (1 to 4) holding answer 1, set by randomizeAnswers; handleAnswer compares
	 * the pressed position against it.
	 */
	private static int correctAnswer = 1;
	/**
	 * Set on the first press and cleared by flashButton after 1000 ms, so presses during the flash
	 * are dropped.
	 */
	private static boolean ignoreButtonPress = false;
	private static int correctAnswersAmount = 0;
	private static int wrongAnswersAmount = 0;
	private static int remainingLives = 0;
	/**
	 * Counts correct answers towards an extra Endurance life; reset to 0 each time a life is
	 * awarded.
	 */
	private static int toGainLife = 0;
	private static int currentScore = 0;
	
	//Set context
	public static void setContext(Context context)
	{
		currentContext = context;
	}
	
	//Reset scores, answer counters, lives and timers
	public static void clearData()
	{
		correctAnswersAmount = 0;
		wrongAnswersAmount = 0;
		remainingLives = 0;
		toGainLife = 0;
		currentScore = 0;
		
		//Reset time counters
		TimeManager.ResetTimers();
	}
	
	public static void setGameMode(int mode)
	{
		currentGameMode = mode;
	}
	
	public static int getGameMode()
	{
		return currentGameMode;
	}
	
	//Game Difficulty
	public static void setEasyDifficulty()
	{
		easyDifficulty = true;
	}
	
	public static void setHardDifficulty()
	{
		easyDifficulty = false;
	}
	
	public static boolean getIsEasy()
	{
		return easyDifficulty;
	}
	
	/*Question Populator Method
	 * Handles answer randomizing and fills in game buttons with question and answers
	 */
	public static void newQuestion(TextView question, Button button1, Button button2, Button button3, Button button4)
	{
		// answerOrder[k] is the answer index shown on button k+1.
		int answerOrder[] = randomizeAnswers();
		
		// Picked once so the question and all four answers come from the same pool.
		boolean easyQuestion = randomizeDifficulty();
		
		try
		{
			question.setText(DatabaseManager.getQuestion(easyQuestion));
			
			button1.setText(DatabaseManager.getAnswer(easyQuestion, answerOrder[0]));
			button2.setText(DatabaseManager.getAnswer(easyQuestion, answerOrder[1]));
			button3.setText(DatabaseManager.getAnswer(easyQuestion, answerOrder[2]));
			button4.setText(DatabaseManager.getAnswer(easyQuestion, answerOrder[3]));
		}
		catch (Exception e)
		{
			Log.e("Question error", "Error when populating scroll or buttons: " + e);
		}
		
	}
	
	/*Question Difficulty Randomizer - Returns TRUE for easy question, FALSE for hard question.
	 * When easy difficulty is set, there is a 65% chance for easy question pick.
	 * When hard difficulty is set, there is a 65% chance for hard question pick.
	 */	
	private static boolean randomizeDifficulty()
	{
		// Gives 1 to 100, so "<= 65" matches 65 of the 100 values, a 65% chance.
		int randomNumber = new Random().nextInt(100) + 1;
		boolean easyQuestion = true;
		
		if (easyDifficulty)
		{
			if (randomNumber <= 65)
			{
				easyQuestion = true;
			} 
			else 
			{
				easyQuestion = false;
			}
		} 
		else 
		{
			if (randomNumber <= 65)
			{
				easyQuestion = false;
			} 
			else 
			{
				easyQuestion = true;
			}
		}
		
		return easyQuestion;
	}
	
	/*Randomize the answer order with a Fisher-Yates shuffle so the answers land on the buttons in a non-sequential order.
	 * Note: answer 1 is always the correct one - its new button position is stored in correctAnswer for the button handler.
	 */
	private static int[] randomizeAnswers()
	{
		int[] answerOrder = {1,2,3,4};
		Random random = new Random();
		
		int buttonAssignments = 3;
		int i = 0;
		int i1 = 0;
		
		// Each pass fixes position i, and later passes only swap lower indexes, so the last time
		// answer 1 lands on position i is final. The i = 0 pass swaps nothing but still records
		// correctAnswer when answer 1 ends on button 1. Example: a final order of {2,4,1,3} leaves
		// correctAnswer at 3.
		for (i = buttonAssignments; i >= 0; i--)
		{
			i1 = random.nextInt(i + 1);
			int a = answerOrder[i1];
			answerOrder[i1] = answerOrder[i];
			answerOrder[i] = a;
			
			if (a == 1)
			{
				correctAnswer = i + 1;
			}
		}
		
		return answerOrder;
	}
	
	/*Timer functions
	 * Sets the value of, and then begins the specified timer.
	 * All timers run for 1-second intervals, and are started using Android Handlers.
	 * In Marathon mode, the timer is set in seconds and counts down until it reaches zero.
	 * In Endurance mode, the timer is set by lives, not seconds.
	 * In Leisure mode, there is no timer; instead a leisure timer counts up indefinitely to keep a game duration.
	 */	
	
	//Call timer based on difficulty
	public static void handleTimer(TextView timer, TextView timerTitle)
	{
		/*Marathon mode sets the time by difficulty
		 * Endurance mode sets the lives by difficulty
		 * Leisure mode does not use the timer - a separate timeframe counts up to keep a record of how long you played
		 */
		if (currentGameMode == MODE_MARATHON)
		{
			if (easyDifficulty)
			{
				TimeManager.BeginGameTimer(timer, MARATHON_EASY_STARTING_TIME);
			} 
			else 
			{
				TimeManager.BeginGameTimer(timer, MARATHON_HARD_STARTING_TIME);
			}
		} 
		else if (currentGameMode == MODE_ENDURANCE)
		{
			if (easyDifficulty)
			{
				timer.setText("5");
				// In Endurance the timer view shows lives: 5 on easy, 3 on hard. No countdown is
				// started.
				remainingLives = 5;
				
				timerTitle.setText("Lives: ");
			} 
			else 
			{
				timer.setText("3");
				remainingLives = 3;
				
				timerTitle.setText("Lives: ");
			}
		}
		else if (currentGameMode == MODE_LEISURE)
		{
			timer.setText("");
			timerTitle.setText("");
			
			TimeManager.BeginLeisureTimer();
		}
		else
		{
			timer.setText("");
			timerTitle.setText("");
		}
		
			
	}

	//Score Handler
	public static void handleScore(TextView score, TextView scoreTitle)
	{
		// Only zeroes the score.
		currentScore = 0;
	}
	
	//Increase score
	public static void increaseScore(TextView scoreDisplay, int score)
	{
		currentScore += score;
		
		scoreDisplay.setText(String.valueOf(currentScore));
	}
	
	//Decrease score
	public static void decreaseScore(TextView scoreDisplay, int score)
	{
		currentScore -= score;
		
		// The score never goes below 0: 50 minus 100 shows 0.
		if (currentScore < 0)
		{
			currentScore = 0;
		}
		
		scoreDisplay.setText(String.valueOf(currentScore));
	}
	
	//Button handler
	public static void handleAnswer(int answer, final Button button1, final Button button2, final Button button3, final Button button4)
	{
		if (ignoreButtonPress == false)
		{
			ignoreButtonPress = true;
			
			//Disable buttons from being pressed multiple times
			button1.setBackgroundResource(R.drawable.btn_game_default);
			button2.setBackgroundResource(R.drawable.btn_game_default);
			button3.setBackgroundResource(R.drawable.btn_game_default);
			button4.setBackgroundResource(R.drawable.btn_game_default);
			// Stays true for the 1000 ms until the delayed runnable below clears it.
			GamePlayScreen.buttonsLocked = true;
			
			Handler unlockHandler = new Handler();
			
			unlockHandler.postDelayed(new Runnable() {

				@Override
				public void run() {		
					button1.setBackgroundResource(R.drawable.button_game);
					button2.setBackgroundResource(R.drawable.button_game);
					button3.setBackgroundResource(R.drawable.button_game);
					button4.setBackgroundResource(R.drawable.button_game);
					GamePlayScreen.buttonsLocked = false;
				}
				
			}, 1000);
			
			// The cast requires currentContext to be the Activity that holds GameScoreTextView and
			// GameTimeTextView.
			Activity gameScreen = (Activity)currentContext;
			TextView scoreDisplay = (TextView)gameScreen.findViewById(R.id.GameScoreTextView);
			
			if (answer == correctAnswer)
			{
				// On a correct press the pressed button is the correct one, so only it flashes.
				switch (answer)
				{
					case 1:
						flashButton(button1, true);
						break;
					case 2:
						flashButton(button2, true);
						break;
					case 3:
						flashButton(button3, true);
						break;
					case 4:
						flashButton(button4, true);
						break;
				}
				
				//Correct answer handling
				MusicManager.playSFX(MusicManager.SFX_CORRECT);
				correctAnswersAmount++;
				increaseScore(scoreDisplay, DEFAULT_SCORE_CHANGE);
				if (currentGameMode == MODE_MARATHON)
				{
					// Marathon adds 4 seconds for a correct answer and removes 2 for a wrong one.
					TimeManager.IncreaseTime(4);
				}
				else if (currentGameMode == MODE_ENDURANCE)
				{
					toGainLife++;
					
					// Every 4th correct answer adds a life, so 8 correct answers give 2 extra
					// lives.
					if (toGainLife >= 4)
					{
						toGainLife = 0;
						
						remainingLives++;
						TextView livesDisplay = (TextView)gameScreen.findViewById(R.id.GameTimeTextView);
						livesDisplay.setText(String.valueOf(remainingLives));
					}
				}
				
			}
			else
			{
				// The pressed button flashes as wrong while the correct button flashes as right at
				// the same time.
				switch (answer)
				{
					case 1:
						flashButton(button1, false);
						break;
					case 2:
						flashButton(button2, false);
						break;
					case 3:
						flashButton(button3, false);
						break;
					case 4:
						flashButton(button4, false);
						break;
				}
				
				switch (correctAnswer)
				{
					case 1:
						flashButton(button1, true);
						break;
					case 2:
						flashButton(button2, true);
						break;
					case 3:
						flashButton(button3, true);
						break;
					case 4:
						flashButton(button4, true);
						break;
				}
			
				//Wrong answer handling
				MusicManager.playSFX(MusicManager.SFX_WRONG);
				wrongAnswersAmount++;
				decreaseScore(scoreDisplay, DEFAULT_SCORE_CHANGE);
				if (currentGameMode == MODE_MARATHON)
				{
					TimeManager.DecreaseTime(2);
				}
				else if (currentGameMode == MODE_ENDURANCE)
				{
					remainingLives--;
					
					TextView livesDisplay = (TextView)gameScreen.findViewById(R.id.GameTimeTextView);
					livesDisplay.setText(String.valueOf(remainingLives));
					
					// The game ends once lives reach 0. Lives are only changed here and in the
					// life bonus above.
					if (remainingLives <= 0)
					{
						endGame();
					}
				}
			}
		}
	}
	
	/**
	 * Flash the button twice with the correct or wrong background
	 * @param button the button to flash
	 * @param correctAnswer true to use the correct background, false for the wrong one
	 */
	private static void flashButton(final Button button, final boolean correctAnswer)
	{
		// Timeline: coloured at 0 ms, default at 250, coloured at 500, normal at 750, and input
		// unlocked at 1000. This matches the 1000 ms reset in handleAnswer.
		Handler flashHandler = new Handler();
		
		setFlashBG(button, correctAnswer);
		flashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				button.setBackgroundResource(R.drawable.btn_game_default);
			}
			
		}, 250);
		
		flashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				setFlashBG(button, correctAnswer);
			}
			
		}, 500);
		
		flashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				button.setBackgroundResource(R.drawable.button_game);
			}
			
		}, 750);
		
		flashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ignoreButtonPress = false;
			}
			
		}, 1000);
	}
	
	private static void setFlashBG(Button button, boolean correctAnswer)
	{
		int buttonDrawable = R.drawable.btn_game_wrong;
		if (correctAnswer)
		{
			buttonDrawable = R.drawable.btn_game_correct;
		}
		
		button.setBackgroundResource(buttonDrawable);
	}
	
	//End game, open results screen
	public static void endGame()
	{
		// Both timers are stopped because either one may be running. Removing callbacks that were
		// never posted does nothing.
		TimeManager.StopGameTimer();
		TimeManager.StopLeisureTimer();
		
		// The results screen is started before the game Activity is finished.
		Intent intent = new Intent(currentContext, ResultsScreen.class);
		currentContext.startActivity(intent);
		
		Activity gameScreen = (Activity)currentContext;
		gameScreen.finish();
	}
	
	
	public static void populateResults()
	{
		Activity resultScreen = (Activity)currentContext;
		
		TextView Result1 = (TextView)resultScreen.findViewById(R.id.ResultsField1);
		TextView Result2 = (TextView)resultScreen.findViewById(R.id.ResultsField2);
		TextView Result3 = (TextView)resultScreen.findViewById(R.id.ResultsField3);
		TextView Result4 = (TextView)resultScreen.findViewById(R.id.ResultsField4);
		TextView Result5 = (TextView)resultScreen.findViewById(R.id.ResultsField5);
		
		// The share of correct answers among all answers: 6 correct and 3 wrong give 66.67. With
		// no wrong answers the result is replaced with 100 below.
		float ratio = (float)correctAnswersAmount / (correctAnswersAmount + wrongAnswersAmount) * 100;

		if (wrongAnswersAmount == 0)
		{
			ratio = 100;
		}
		
		// Up to two decimals, so 66.666… shows as 66.67 and 100.0 shows as 100.
		DecimalFormat df = new DecimalFormat("#.##");
		String correctAnswerRatio = df.format(ratio);
	
		if (currentGameMode == MODE_MARATHON)
		{
			Result1.setText("Time played: " + String.valueOf(TimeManager.getElapsedTime()) + " sec");
			Result2.setText("Final score: " + String.valueOf(currentScore));
			Result3.setText("Correct answers: " + String.valueOf(correctAnswersAmount));
			Result4.setText("Wrong answers: " + String.valueOf(wrongAnswersAmount));
			Result5.setText("Correct answer ratio: " + String.valueOf(correctAnswerRatio) + "%");
		}
		else if (currentGameMode == MODE_ENDURANCE)
		{
			Result1.setText("Final score: " + String.valueOf(currentScore));
			Result2.setText("Correct answers: " + String.valueOf(correctAnswersAmount));
			Result3.setText("Wrong answers: " + String.valueOf(wrongAnswersAmount));
			Result4.setText("Correct answer ratio: " + String.valueOf(correctAnswerRatio) + "%");
			Result5.setText("");
		}
		else if (currentGameMode == MODE_LEISURE)
		{
			Result1.setText("Time played: " + String.valueOf(TimeManager.getElapsedTime()) + " sec");
			Result2.setText("Final score: " + String.valueOf(currentScore));
			Result3.setText("Correct answers: " + String.valueOf(correctAnswersAmount));
			Result4.setText("Wrong answers: " + String.valueOf(wrongAnswersAmount));
			Result5.setText("Correct answer ratio: " + String.valueOf(correctAnswerRatio) + "%");
		}
	}
}
