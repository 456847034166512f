/*
 * Prints what the app shows on launch instead of asserting, so it fails only if Game.start() or a
 * view lookup throws.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric as a phone would, from the launch intent that the manifest gives,
 * and prints the main menu and the screen it opens next:
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		ActivityController<?> menu = Game.start();
		System.out.println("Screen: " + menu.get().getTitle());
		System.out.println("Buttons: " + Game.text(menu, R.id.StartGameBtn) + " | " + Game.text(menu, R.id.CreditsBtn)
				+ " | " + Game.text(menu, R.id.LinkBtn));
		// Game.started() only peeks, so the intent the menu started stays queued.
		System.out.println("Opened next: " + Game.started());
	}
}
