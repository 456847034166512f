/*
 * Checks the menu as launched: its buttons, the intro it starts at once, how its music track lives
 * across screens and on back, and the link button with and without a browser.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;
import com.ixdelix.greeklegends_odyssey_lite.screens.IntroScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherShowsMenuAndOpensIntro() throws Exception {
		ActivityController<?> menu = Game.start();

		assertTrue(menu.get() instanceof GreekLegendsOdysseyLite);
		assertEquals("Start", Game.text(menu, R.id.StartGameBtn));
		assertEquals("Credits", Game.text(menu, R.id.CreditsBtn));
		assertEquals("Link", Game.text(menu, R.id.LinkBtn));
		assertEquals(IntroScreen.class.getName(), Game.started());
	}

	@Test
	public void trackPlaysOnIntoTheNextScreenAndStopsWhenAScreenCloses() throws Exception {
		ActivityController<?> menu = Game.start();
		// The menu's track, the first player created after start().
		MediaPlayer track = Game.players.get(0);

		ActivityController<?> intro = Game.open(menu);
		// The track keeps playing after the menu pauses to open the intro.
		assertEquals(State.STARTED, shadowOf(track).getState());

		Game.idle(13000);
		intro.pause();
		// By 13 seconds the intro has closed itself; its pause, with no continueMusic() call
		// pending, stops and releases the track.
		assertEquals(State.END, shadowOf(track).getState());
	}

	@Test
	public void stoppedTrackPlaysWhenStartedAgain() throws Exception {
		Game.start();
		// A device refuses start on a stopped player.
		shadowOf(Game.players.get(0)).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);

		MusicManager.stopMusicTrack();
		MusicManager.startMusicTrack(MusicManager.MUSIC_MENU);
		// The newest player must be playing, whether the menu track was restarted or replaced.
		assertEquals(State.STARTED, shadowOf(Game.players.get(Game.players.size() - 1)).getState());
	}

	@Test
	public void linkOpensStudioPageOrToastsWhenNoAppCanShowIt() throws Exception {
		ActivityController<?> menu = Game.start();

		Game.tap(menu, R.id.LinkBtn);
		Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.game-studio.example", web.getDataString());

		// From here on, startActivity throws ActivityNotFoundException for an intent no activity
		// can handle, and the menu shows a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Game.tap(menu, R.id.LinkBtn);
		assertEquals("Could not display the web page. Please check your settings.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnMenuReleasesMusic() throws Exception {
		ActivityController<?> menu = Game.start();
		MediaPlayer track = Game.players.get(0);

		Game.back(menu);
		// The menu is never paused here, so its back handling itself releases the track.
		assertEquals(State.END, shadowOf(track).getState());
	}
}
