/*
 * Checks the intro's logo sequence on the clock and its two ways of closing, each with RESULT_OK:
 * on its own after the logos, or at once on a tap.
 */
package com.ixdelix.greeklegends_odyssey_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {

	@Test
	public void logosShowInTurnAndIntroClosesWithOk() throws Exception {
		ActivityController<?> intro = Game.open(Game.start());
		ImageView logo = (ImageView) intro.get().findViewById(R.id.LogoImageView);

		Game.idle(1000);
		// One second in, the company logo shows.
		assertEquals(R.drawable.image_company_logo_fade, shadowOf(logo.getDrawable()).getCreatedFromResId());
		// Back does not close the intro; the logos go on.
		Game.back(intro);
		Game.idle(6000);
		assertEquals(R.drawable.image_logo_fade, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertFalse(intro.get().isFinishing());

		Game.idle(6000);
		// After 1 + 6 + 6 = 13 seconds the intro closes by itself.
		assertTrue(intro.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(intro.get()).getResultCode());
	}

	@Test
	public void tapOnSplashClosesIntroWithOk() throws Exception {
		ActivityController<?> intro = Game.open(Game.start());

		Game.tap(intro, R.id.splashScreen);
		assertTrue(intro.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(intro.get()).getResultCode());
	}
}
