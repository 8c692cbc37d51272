/*
 * Runs GameActivity through create, start and resume under Robolectric and asserts nothing, so it
 * fails only if start-up throws.
 */
package com.rentevo.plantswar.sktplus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as Android would. Not a test: the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStart {

	@Test
	public void start() {
		Robolectric.buildActivity(GameActivity.class).create().start().resume();
	}
}
