/*
 * Keeps the music track across one screen change only: continueMusic() sets a flag shared by all
 * screens, the next onPause of any screen reads it, and every pause clears it again, so a pause
 * without a fresh call stops and releases the track.
 */
package com.ixdelix.greeklegends_odyssey_lite.screens;

import android.app.Activity;
import android.view.View;

import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;

/**
 * Base of every screen. A screen that opens a next screen which keeps the current track calls
 * continueMusic() first; any other pause (the player left the game, or a screen closed) stops and
 * releases the track.
 */
public abstract class ScreenView extends Activity {

	//Set when the coming pause is a move to another screen of the game
	private static boolean musicContinues = false;

	public static void continueMusic()
	{
		musicContinues = true;
	}

	@Override
	protected void onPause()
	{
		if (musicContinues == false)
		{
			MusicManager.stopMusicTrack();
			MusicManager.removeMusicTrack();
		}
		musicContinues = false;
		super.onPause();
	}

	protected abstract View.OnClickListener onClickListener();
}
