package com.ixdelix.greeklegends_odyssey_lite.managers;

import android.os.Handler;
import android.widget.TextView;

/**
 * The shared Handler is created when the class loads, so the first use must be on a thread with a
 * Looper, normally the main thread.
 */
public final class TimeManager 
{

	private static TextView currentTextView;
	private static int seconds = 0;
	private static int elapsedTime = 0; //Used to keep track of elapsed time during gameplay
	private static Handler timeHandler = new Handler();

	//Countdown timer - ticks every second and ends the game when it reaches zero
	private static Runnable GameTimer = new Runnable()
	{
	    @Override
	    public void run() 
	    {
	    	// The first tick runs at once because it is posted with 0 delay: a 90 second start
	    	// shows 89 immediately.
	    	seconds--;
	    	elapsedTime ++;
	    	
	    	if (seconds <= 0)
	    	{
	    		seconds = 0;
	    	}
	        currentTextView.setText(String.valueOf(seconds));
	        timeHandler.postDelayed(GameTimer, 1000);
	        
	        // The tick re-posts itself first, then removes that post when time reaches zero, so
	        // the countdown stops and the game ends.
	        if (seconds <= 0)
	        {
	        	timeHandler.removeCallbacks(GameTimer);
	        	GameManager.endGame();
	        }
	        
	    }
	};
	
	//Leisure timer counts UP
	private static Runnable LeisureTimer = new Runnable()
	{
		@Override
		public void run() 
	    {
	        // Only counts up elapsedTime and updates no view.
	        elapsedTime++;
	        
	    	timeHandler.postDelayed(LeisureTimer, 1000);
	    }
	};
	
	//Allows you to reset all timer related values to their defaults.
	public static void ResetTimers()
	{
		// Values only; callbacks that are already running keep going.
		seconds = 0;
		elapsedTime = 0;
	}
	
	//Handler for countdown timers
	public static void BeginGameTimer(TextView view, int secondsToStart)
	{
		currentTextView = view;
	    seconds = secondsToStart;
	    // Removing any pending tick first keeps a restart from running two countdowns.
	    timeHandler.removeCallbacks(GameTimer);
	    timeHandler.postDelayed(GameTimer, 0);
	}

	//Handler for counting timer
	public static void BeginLeisureTimer()
	{
		timeHandler.removeCallbacks(LeisureTimer);
	    timeHandler.postDelayed(LeisureTimer, 0);
	}
	
	//Call to stop countdown game timer
	public static void StopGameTimer()
	{
		timeHandler.removeCallbacks(GameTimer);
	}
	
	//Call to stop Leisure game timer
	public static void StopLeisureTimer()
	{
		timeHandler.removeCallbacks(LeisureTimer);
	}
	
	//Increase Time
	public static void IncreaseTime(int secondsToAdd)
	{
		seconds += secondsToAdd;
		currentTextView.setText(String.valueOf(seconds));
	}
	
	//Decrease Time
	public static void DecreaseTime(int secondsToDeduct)
	{
		seconds -= secondsToDeduct;
		
		// Clamped at 0; the next tick then ends the game.
		if (seconds <= 0)
		{
			seconds = 0;
		}
		
		currentTextView.setText(String.valueOf(seconds));
	}
	
	public static int getElapsedTime()
	{
		return elapsedTime;
	}
}
