/*
 * Checks the Lite mode screen, which refuses marathon and endurance with a toast and opens the
 * difficulty screen only for leisure. Also checks the difficulty screen, which sets the level and
 * starts each game from zero.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixdelix.greeklegends_odyssey_lite.managers.GameManager;
import com.ixdelix.greeklegends_odyssey_lite.screens.DifficultyScreen;
import com.ixdelix.greeklegends_odyssey_lite.screens.GamePlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameModeScreenTest {

	@Test
	public void liteOpensOnlyLeisureAndBackCloses() throws Exception {
		ActivityController<?> menu = Game.start();
		Game.tap(menu, R.id.StartGameBtn);
		ActivityController<?> modes = Game.open(menu);

		Game.tap(modes, R.id.MarathonGameBtn);
		assertEquals("Marathon Mode is not available in the Lite Version.", ShadowToast.getTextOfLatestToast());
		Game.tap(modes, R.id.EnduranceGameBtn);
		assertEquals("Endurance Mode is not available in the Lite Version.", ShadowToast.getTextOfLatestToast());
		// Neither refused mode started a screen.
		assertNull(Game.started());

		Game.tap(modes, R.id.LeisureGameBtn);
		assertEquals(GameManager.MODE_LEISURE, GameManager.getGameMode());
		assertEquals(DifficultyScreen.class.getName(), Game.started());

		Game.tap(modes, R.id.BackBtn);
		assertTrue(modes.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(modes.get()).getResultCode());
	}

	@Test
	public void difficultySetsLevelAndStartsAFreshGame() throws Exception {
		ActivityController<?> difficulty = Game.difficulty();
		// The description shown is the leisure one, matching the mode Game.difficulty() picked.
		assertEquals(difficulty.get().getString(R.string.leisure_descr), Game.text(difficulty, R.id.ScrollTextView));

		Game.tap(difficulty, R.id.HardBtn);
		assertFalse(GameManager.getIsEasy());
		// A first game on hard scores one right answer before back ends it.
		ActivityController<?> play = Game.open(difficulty);
		Game.answer(play, true).performClick();
		Game.idle(1000);
		Game.back(play);
		// Opening the results pauses and stops the play screen; the difficulty screen stays alive
		// beneath it.
		Game.open(play);

		// The same difficulty screen is tapped again, with no new one opened.
		Game.tap(difficulty, R.id.EasyBtn);
		assertTrue(GameManager.getIsEasy());
		assertEquals(GamePlayScreen.class.getName(), Game.started());
		play = Game.open(difficulty);
		Game.back(play);
		ActivityController<?> results = Game.open(play);
		// The second game shows none of the first game's right answer or score, so each game
		// starts from zero.
		assertEquals("Time played: 1 sec", Game.text(results, R.id.ResultsField1));
		assertEquals("Final score: 0", Game.text(results, R.id.ResultsField2));
		assertEquals("Correct answers: 0", Game.text(results, R.id.ResultsField3));
	}
}
