package com.ixdelix.greeklegends_odyssey_lite.managers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.ixdelix.greeklegends_odyssey_lite.R;

import java.util.HashMap;

/**
 * initSounds must run before playSFX, because audioManager, soundFX and soundFXMap are only
 * created there.
 */
public final class MusicManager
{
	
	//Debug - Mute
	public static final boolean MUTE = false; //Change this to false to unmute, true to mute.
	
	//Music Keys
	public static final int MUSIC_MENU = 1;
	public static final int MUSIC_MARATHON = 2;
	public static final int MUSIC_ENDURANCE = 3;
	public static final int MUSIC_CREDITS = 9;
	
	//SFX Keys
	public static final int SFX_CORRECT = 1;
	public static final int SFX_WRONG = 2;
	
	//Inits
	private static MediaPlayer musicTrack;
	
	private static SoundPool soundFX;
	private static HashMap<Integer, Integer> soundFXMap;
	private static AudioManager audioManager;
	
	//Current context
	private static Context currentContext;
	
	//Current Track
	private static int currentTrack = 0;
	
	//Init sounds
	public static void initSounds(Context context)
	{
		currentContext = context;

		// Up to 3 effects can play at once, on the music stream, so they follow the music volume.
		soundFX = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundFXMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager)currentContext.getSystemService(Context.AUDIO_SERVICE);
		
		// load returns the sound ID that playSFX looks up by key.
		soundFXMap.put(SFX_CORRECT, soundFX.load(currentContext, R.raw.sfx_correct, 1));
		soundFXMap.put(SFX_WRONG, soundFX.load(currentContext, R.raw.sfx_wrong, 1));
	}
	
	//Play Music Track
	public static void startMusicTrack(int musicSelection)
	{
		//Pause the current track if it is playing
		if (musicTrack != null)
		{
			if (musicTrack.isPlaying())
			{
				musicTrack.pause();
			}
		}
		
		// Asking for the current track again resumes the paused player instead of creating a new
		// one. An unknown selection keeps the existing player; a replaced player is released.
		if (musicSelection != currentTrack || musicTrack == null)
		{
			MediaPlayer oldTrack = musicTrack;
			switch (musicSelection)
			{
				case MUSIC_MENU:
					musicTrack = MediaPlayer.create(currentContext, R.raw.penelopes_lament);
					currentTrack = musicSelection;
					break;
		
				case MUSIC_MARATHON:
					musicTrack = MediaPlayer.create(currentContext, R.raw.set_sails);
					currentTrack = musicSelection;
					break;
					
				case MUSIC_ENDURANCE:
					musicTrack = MediaPlayer.create(currentContext, R.raw.silence_of_the_siren);
					currentTrack = musicSelection;
					break;
					
				case MUSIC_CREDITS:
					musicTrack = MediaPlayer.create(currentContext, R.raw.oarman);
					currentTrack = musicSelection;
					break;
			}
			if (oldTrack != null && oldTrack != musicTrack)
			{
				oldTrack.release();
			}
		}
		
		// MediaPlayer.create returns null if it fails, so playback is skipped then.
		if (musicTrack != null)
		{
			musicTrack.start();
			musicTrack.setLooping(true);
		}
		
	}

	//Stop Music Track
	public static void stopMusicTrack()
	{
		if (musicTrack != null)
		{
			musicTrack.stop();
			// A stopped player cannot start again, so the next start makes a new one.
			currentTrack = 0;
		}
	}
	
	//Remove Music Track
	public static void removeMusicTrack()
	{
		if (musicTrack != null)
		{
			musicTrack.release();
			// Nulled so the next startMusicTrack creates a fresh player.
			musicTrack = null;
		}
	}
	
	//Play SFX
	public static void playSFX (int sfx)
	{
		
		//Check Music Volume
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Scales to 0..1 relative to the music volume, for example 7 of 15 gives about 0.47.
		volume = volume / maxVolume;
	
		// sfx must be a key loaded in initSounds. Any other key yields null, and unboxing it
		// throws.
		soundFX.play(soundFXMap.get(sfx), volume, volume, 1, 0, 1f);
	}
}
