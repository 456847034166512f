/*
 * Plays games through Game.play() and checks how each mode scores, times and ends. Leisure counts
 * answers until back, marathon runs a clock that answers lengthen or shorten, and endurance spends
 * lives on wrong answers.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.widget.Button;

import com.ixdelix.greeklegends_odyssey_lite.managers.GameManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;
import com.ixdelix.greeklegends_odyssey_lite.screens.ResultsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GamePlayScreenTest {

	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void playShowsAQuestionFromTheAssetWithItsFourAnswers() throws Exception {
		ActivityController<?> play = Game.play(GameManager.MODE_LEISURE, R.id.EasyBtn);

		String question = Game.text(play, R.id.ScrollQuestions);
		Set<String> shown = new HashSet<String>();
		for (int id : new int[] {R.id.Answer1Btn, R.id.Answer2Btn, R.id.Answer3Btn, R.id.Answer4Btn}) {
			shown.add(Game.text(play, id));
		}
		Set<String> row = new HashSet<String>(Game.query("SELECT Answer1, Answer2, Answer3, Answer4 FROM Easy WHERE Question = ?1"
				+ " UNION SELECT Answer1, Answer2, Answer3, Answer4 FROM Hard WHERE Question = ?1", question));
		// Four distinct values in the row, equal to the set on the four buttons, means each answer
		// shows on exactly one button.
		assertEquals(4, row.size());
		assertEquals(row, shown);
	}

	@Test
	public void leisureAnswersScoreFlashAndSoundThenBackShowsResults() throws Exception {
		ActivityController<?> play = Game.play(GameManager.MODE_LEISURE, R.id.EasyBtn);
		// The private SoundPool is read so the test can ask which sounds were played.
		ShadowSoundPool sounds = shadowOf((SoundPool) Game.field(MusicManager.class, "soundFX").get(null));

		Button right = Game.answer(play, true);
		Button wrong = Game.answer(play, false);
		right.performClick();
		assertEquals(R.drawable.btn_game_correct, background(right));
		assertTrue(sounds.wasResourcePlayed(R.raw.sfx_correct));
		assertEquals("100", Game.text(play, R.id.GameScoreTextView));
		// A second tap on the same question changes nothing: the score stays 100 and, as the
		// results below show, it counts as no answer.
		wrong.performClick();
		assertEquals("100", Game.text(play, R.id.GameScoreTextView));

		String first = Game.text(play, R.id.ScrollQuestions);
		Game.idle(1000);
		assertNotEquals(first, Game.text(play, R.id.ScrollQuestions));

		for (int i = 0; i < 2; i++) {
			right = Game.answer(play, true);
			wrong = Game.answer(play, false);
			wrong.performClick();
			assertEquals(R.drawable.btn_game_wrong, background(wrong));
			// A wrong tap marks the wrong button and also reveals the right one.
			assertEquals(R.drawable.btn_game_correct, background(right));
			Game.idle(1000);
		}
		assertTrue(sounds.wasResourcePlayed(R.raw.sfx_wrong));
		// Two wrong answers take the score from 100 down to 0.
		assertEquals("0", Game.text(play, R.id.GameScoreTextView));

		Game.back(play);
		assertEquals(ResultsScreen.class.getName(), Game.started());
		ActivityController<?> results = Game.open(play);
		// The leisure clock counts its first second when the game starts.
		assertEquals("Time played: 4 sec", Game.text(results, R.id.ResultsField1));
		assertEquals("Final score: 0", Game.text(results, R.id.ResultsField2));
		assertEquals("Correct answers: 1", Game.text(results, R.id.ResultsField3));
		assertEquals("Wrong answers: 2", Game.text(results, R.id.ResultsField4));
		// 1 right out of 3 answers gives 33.33%.
		assertEquals("Correct answer ratio: 33.33%", Game.text(results, R.id.ResultsField5));

		// Tapping the results closes them and starts the menu again.
		Game.tap(results, R.id.resultsFrameLayout);
		assertTrue(results.get().isFinishing());
		assertEquals(GreekLegendsOdysseyLite.class.getName(), Game.started());
	}

	@Test
	public void marathonCountsDownWithBonusAndPenaltyAndEndsAtZero() throws Exception {
		ActivityController<?> play = Game.play(GameManager.MODE_MARATHON, R.id.HardBtn);
		assertEquals("59", Game.text(play, R.id.GameTimeTextView));

		Game.answer(play, true).performClick();
		// A right answer adds 4 seconds: 59 becomes 63.
		assertEquals("63", Game.text(play, R.id.GameTimeTextView));
		Game.idle(1000);
		Game.answer(play, false).performClick();
		// One tick takes 63 to 62, and a wrong answer takes 2 more, leaving 60.
		assertEquals("60", Game.text(play, R.id.GameTimeTextView));

		Game.idle(59000);
		// 59 seconds leave 1, so the game still runs; the next second reaches 0 and ends it.
		assertFalse(play.get().isFinishing());
		Game.idle(1000);
		assertTrue(play.get().isFinishing());
		ActivityController<?> results = Game.open(play);
		// The 61 idle seconds plus the first second counted at start give 62.
		assertEquals("Time played: 62 sec", Game.text(results, R.id.ResultsField1));

		Game.back(results);
		assertTrue(results.get().isFinishing());
		assertEquals(GreekLegendsOdysseyLite.class.getName(), Game.started());
	}

	@Test
	public void enduranceGainsALifeEveryFourRightAnswersAndEndsWithoutLives() throws Exception {
		ActivityController<?> play = Game.play(GameManager.MODE_ENDURANCE, R.id.EasyBtn);
		// Endurance shows lives in the field that leisure and marathon use for time.
		assertEquals("Lives: ", Game.text(play, R.id.GameTimeTitle));
		assertEquals("5", Game.text(play, R.id.GameTimeTextView));

		for (int i = 0; i < 4; i++) {
			Game.answer(play, true).performClick();
			Game.idle(1000);
		}
		// Four right answers add one life: 5 becomes 6.
		assertEquals("6", Game.text(play, R.id.GameTimeTextView));
		for (int i = 0; i < 5; i++) {
			Game.answer(play, false).performClick();
			Game.idle(1000);
		}
		assertEquals("1", Game.text(play, R.id.GameTimeTextView));
		assertFalse(play.get().isFinishing());
		// The sixth wrong answer spends the last life and ends the game.
		Game.answer(play, false).performClick();
		Game.idle(1000);
		assertTrue(play.get().isFinishing());
		ActivityController<?> results = Game.open(play);
		// 4 right out of 10 answers give 40%, read here from ResultsField4, while leisure's ratio
		// is in ResultsField5.
		assertEquals("Correct answer ratio: 40%", Game.text(results, R.id.ResultsField4));
	}
}
