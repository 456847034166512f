/*
 * Drives the app under Robolectric for every test. start() must open each test: it resets the
 * app's statics, empties the player list and hooks MediaPlayer before building the launcher. Tests
 * then act with tap, back and idle, read views with text, and follow each screen the app starts
 * with open(). query() and answer() read the app's database directly, so a test can pick a right
 * or wrong answer without knowing the questions.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelix.greeklegends_odyssey_lite.managers.DatabaseManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.GameManager;
import com.ixdelix.greeklegends_odyssey_lite.managers.MusicManager;
import com.ixdelix.greeklegends_odyssey_lite.screens.GamePlayScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app in Robolectric as a phone would: a new process, taps, keys, the clock, and the
 * screens that the app opens, each opener paused as the system pauses it.
 */
final class Game {

	//Every MediaPlayer the app created since start(), oldest first
	static final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	/**
	 * Starts the launcher activity with the app's static state as a new process has it. The
	 * tracks get media info so that MediaPlayer.create succeeds.
	 */
	static ActivityController<?> start() throws Exception {
		// The fields are private, so they are reset through field(); a renamed field makes start()
		// throw NoSuchFieldException, and one left out could carry a test's state into the next.
		field(GreekLegendsOdysseyLite.class, "doneOnce").set(null, false);
		field(GameManager.class, "ignoreButtonPress").set(null, false);
		field(DatabaseManager.class, "currentQuestion").set(null, 0);
		((List<?>) field(DatabaseManager.class, "easyList").get(null)).clear();
		((List<?>) field(DatabaseManager.class, "hardList").get(null)).clear();
		GamePlayScreen.buttonsLocked = false;
		MusicManager.removeMusicTrack();
		players.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Set before the launcher is built, so the menu's track is players.get(0).
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		Application app = RuntimeEnvironment.getApplication();
		return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	//Menu, Start, Leisure: the difficulty screen
	static ActivityController<?> difficulty() throws Exception {
		ActivityController<?> menu = start();
		tap(menu, R.id.StartGameBtn);
		ActivityController<?> modes = open(menu);
		tap(modes, R.id.LeisureGameBtn);
		return open(modes);
	}

	//The difficulty screen, then the given mode (as the full game's mode screen would set it) and level: the play screen
	static ActivityController<?> play(int mode, int levelButton) throws Exception {
		ActivityController<?> difficulty = difficulty();
		// Set after the difficulty screen opens and before the level tap, replacing the leisure
		// mode chosen on the way; tests reach marathon and endurance only this way.
		GameManager.setGameMode(mode);
		tap(difficulty, levelButton);
		return open(difficulty);
	}

	//Opens the screen started last, pausing the screen that started it; screens started before it are left unopened
	static ActivityController<?> open(ActivityController<?> from) throws Exception {
		// With nothing started, intent is null and build() throws. Clearing the queue leaves later
		// calls only the screens started after this one.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// The opener is paused before the next screen is built, as Android orders it, so its
		// onPause runs before the new screen's onCreate.
		from.pause();
		ActivityController<?> next = build(intent);
		from.stop();
		return next;
	}

	private static ActivityController<?> build(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	//The class name of the screen started last, or null
	static String started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void tap(ActivityController<?> screen, int id) {
		screen.get().findViewById(id).performClick();
	}

	static void back(ActivityController<?> screen) {
		// Down then up, since Activity acts on the back key only on an up that follows its down.
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void idle(long millis) {
		// Moves the main looper's clock forward and runs every task that falls due, including
		// delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static String text(ActivityController<?> screen, int id) {
		return ((TextView) screen.get().findViewById(id)).getText().toString();
	}

	//The answer button on the play screen that holds (or does not hold) the right answer
	static Button answer(ActivityController<?> play, boolean right) {
		String question = text(play, R.id.ScrollQuestions);
		// Answer1 of the shown question's row is taken as the right answer; ?1 binds the one
		// argument in both halves, and get(0) throws if neither table has the question.
		String correct = query("SELECT Answer1 FROM Easy WHERE Question = ?1 UNION SELECT Answer1 FROM Hard WHERE Question = ?1",
				question).get(0);
		for (int id : new int[] {R.id.Answer1Btn, R.id.Answer2Btn, R.id.Answer3Btn, R.id.Answer4Btn}) {
			Button button = (Button) play.get().findViewById(id);
			// For right=false this returns the first button, in Answer1 to Answer4 order, whose
			// text differs from the right answer.
			if (button.getText().toString().equals(correct) == right) {
				return button;
			}
		}
		throw new AssertionError("no such answer to " + question);
	}

	//Every column of every row of a query on the database that the app copied from its asset
	static List<String> query(String sql, String... args) {
		String path = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseManager.DATABASE_NAME).getPath();
		List<String> values = new ArrayList<String>();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
				Cursor cursor = db.rawQuery(sql, args)) {
			while (cursor.moveToNext()) {
				// Values are flattened row by row: two columns over three rows give six strings,
				// with the first row's two coming first.
				for (int column = 0; column < cursor.getColumnCount(); column++) {
					values.add(cursor.getString(column));
				}
			}
		}
		return values;
	}

	static Field field(Class<?> owner, String name) throws NoSuchFieldException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
