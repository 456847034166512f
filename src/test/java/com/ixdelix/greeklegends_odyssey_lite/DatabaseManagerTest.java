/*
 * Checks that the easy questions are drawn without repeats until every row has been asked once.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdelix.greeklegends_odyssey_lite.managers.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

	@Test
	public void everyRowIsAskedOnceBeforeAnyRepeats() throws Exception {
		Game.start();
		List<String> rows = Game.query("SELECT Question FROM Easy");
		int count = rows.size();

		List<String> asked = new ArrayList<String>();
		// Draws two full rounds plus one: with 3 rows, draws 0 to 2 and 3 to 5 must each cover all
		// three, and draw 6 may be any row.
		for (int i = 0; i < 2 * count + 1; i++) {
			asked.add(DatabaseManager.getQuestion(true));
		}
		assertEquals(new HashSet<String>(rows), new HashSet<String>(asked.subList(0, count)));
		assertEquals(new HashSet<String>(rows), new HashSet<String>(asked.subList(count, 2 * count)));
		assertTrue(rows.contains(asked.get(2 * count)));
	}
}
