/*
 * Walks from the menu to the credits screen and checks that its track replaces the menu's, that
 * the cards change with the clock, and that a tap anywhere closes it with RESULT_OK.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class CreditsScreenTest {

	@Test
	public void creditsPlayOwnTrackShowCardsInTurnAndCloseOnTap() throws Exception {
		ActivityController<?> menu = Game.start();
		Game.tap(menu, R.id.CreditsBtn);
		ActivityController<?> credits = Game.open(menu);

		// The newest player is the credits track, since Game's create listener appends each player
		// in the order it is created.
		MediaPlayer track = Game.players.get(Game.players.size() - 1);
		assertEquals(R.raw.oarman, shadowOf(track).getSourceResId());
		assertTrue(track.isPlaying());
		// The menu track is released when the credits track replaces it.
		assertEquals(State.END, shadowOf(Game.players.get(0)).getState());
		assertEquals("Game Designer", Game.text(credits, R.id.creditsTitle1));
		assertEquals("Mike", Game.text(credits, R.id.creditsText1));

		// Four seconds of looper time move the credits on to their second card.
		Game.idle(4000);
		assertEquals("Lead Programmer (Android)", Game.text(credits, R.id.creditsTitle1));
		assertEquals("Thanos", Game.text(credits, R.id.creditsText1));

		// The tap goes to the screen's root layout, not to a button.
		Game.tap(credits, R.id.credits_screen);
		assertTrue(credits.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(credits.get()).getResultCode());
	}
}
