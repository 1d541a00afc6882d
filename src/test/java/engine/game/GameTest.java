/*
 * Drives the game end to end through GameDriver. The runs cover the settings and banner of a first
 * start, a won run of level 0, an arrow shot, a death on a tile, and pausing, resuming, restarting
 * and leaving to the menu. Each test builds a new GameDriver, which first clears the current map,
 * the dialog text and the start event, because the game keeps this state in static fields that
 * outlive one test. Pad input is fed as a point held for a number of 33 ms frames, so how far the
 * hero gets depends on those frame counts.
 */
package engine.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Sprite;
import engine.sprite.bonus.FireSprite;
import engine.sprite.player.Player;
import engine.tools.DataStatic;
import engine.touchpanel.TouchPanelManagerGameOver;
import engine.touchpanel.TouchPanelManagerPause;
import engine.touchpanel.TouchPanelManagerWin;
import engine.touchpanel.TouchPanelMenu;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Polish locale and the 800x480 landscape screen make the Polish texts below and GameDriver's
 * fixed touch points match what the game shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
public class GameTest {

	@Test
	public void startWritesFirstRunSettingsAndShowsTheMenuWithTheBanner() throws Exception {
		GameDriver game = new GameDriver();
		// Each pair is a settings key and the value that a first run must have written for it.
		for (String[] setting : new String[][] {{"sfxon", "yes"}, {"musicid", "1"}, {"musicon", "yes"}, {"dialon", "yes"}, {"zapiss", "no"}})
			assertEquals(setting[1], DataStatic.loadJSON(setting[0], game.activity));
		assertTrue(game.manager.overlayPanel instanceof TouchPanelMenu);
		Dialog banner = ShadowDialog.getLatestDialog();
		assertTrue(banner.isShowing());
		ArrayList<View> close = new ArrayList<View>();
		// The banner's close button is found by its visible Polish caption, and clicking it must
		// dismiss the dialog.
		banner.getWindow().getDecorView().findViewsWithText(close, "Zamknij", View.FIND_VIEWS_WITH_TEXT);
		close.get(0).performClick();
		assertFalse(banner.isShowing());
	}

	@Test
	public void level0IsWonWithTheKeyTheItemAndTheEnd() throws Exception {
		GameDriver game = new GameDriver().level(0);
		assertNotNull(GameManager.currentMap);
		// Twenty frames to the right, about 660 ms of game time, bring the hero to where level 0
		// sets its hint text.
		game.hold(GameDriver.RIGHT, 20);
		assertEquals("Weź klucz, otwórz kratę i dojdź do wyjścia.", GameManager.textDialog);
		game.hold(GameDriver.UP_RIGHT, 12);
		assertEquals(142, (int) Player.staff.get(0));
		// Stops as soon as the Enter button shows, within 40 frames; false means the hero never
		// reached such a spot.
		assertTrue(game.holdUntilEnter(GameDriver.RIGHT, 40));
		assertEquals(122, (int) Player.arrayKeyStatic.get(0));
		// Tapping Enter there uses the collected key, so after ten frames the key list is empty.
		game.tap(GameDriver.ENTER[0], GameDriver.ENTER[1]);
		game.frames(10);
		assertTrue(Player.arrayKeyStatic.isEmpty());
		assertTrue(game.holdUntilEnter(GameDriver.RIGHT, 40));
		game.tap(GameDriver.ENTER[0], GameDriver.ENTER[1]);
		game.frames(3);
		assertTrue(game.manager.overlayPanel instanceof TouchPanelManagerWin);
		// Winning stores the status for level 0 under the key status0.
		assertEquals("1000", DataStatic.loadJSON("status0", game.activity));
	}

	@Test
	public void serceHoldingFireShootsAnArrowThatFliesRightUntilTheWall() {
		GameDriver game = new GameDriver().level(0);
		// Fire is held until a FireSprite appears among the erasable sprites, for at most 60
		// frames.
		assertTrue(game.holdUntil(GameDriver.FIRE, 60, () -> arrow() != null));
		Sprite arrow = arrow();
		float x = arrow.getObX();
		game.frames(3);
		assertTrue(arrow.getObX() > x);
		game.frames(100);
		// After 100 more frames the arrow has been taken out of the list, so it is no longer part
		// of the level.
		assertFalse(TiledMap.spritesVectorErasable.contains(arrow));
	}

	/**
	 * Returns the first FireSprite in the erasable sprite list, or null while none has been shot;
	 * it is also the condition the fire hold waits on.
	 */
	private static Sprite arrow() {
		for (Sprite sprite : TiledMap.spritesVectorErasable)
			if (sprite instanceof FireSprite)
				return sprite;
		return null;
	}

	@Test
	public void theDeadlyTileEndsInGameOver() {
		GameDriver game = new GameDriver().level(0);
		game.hold(GameDriver.LEFT, 15);
		// Fifteen frames to the left reach the deadly tile, and the hero's life drops to zero or
		// below.
		assertTrue(GameDriver.serce().getLive() <= 0);
		game.frames(30);
		assertTrue(game.manager.overlayPanel instanceof TouchPanelManagerGameOver);
	}

	@Test
	public void leavingTheAppPausesThenResumeRestartAndBackToTheMenu() {
		GameDriver game = new GameDriver().level(0);
		game.hold(GameDriver.RIGHT, 10);
		float x = GameDriver.serce().getObX();
		// Pausing and resuming the activity puts the pause overlay up. While it is up, held input
		// must not move the hero, so its x stays exactly the same.
		game.controller.pause().resume(); // leaving the app and coming back
		assertTrue(game.manager.overlayPanel instanceof TouchPanelManagerPause);
		game.hold(GameDriver.RIGHT, 5);
		assertEquals(x, GameDriver.serce().getObX(), 0);
		game.tap(560, 360); // "Dalej": back to the game
		assertFalse(game.manager.pause);
		game.hold(GameDriver.RIGHT, 5);
		assertTrue(GameDriver.serce().getObX() > x);
		// The back key brings up the pause choices again; the taps below hit their buttons at
		// fixed screen points.
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.tap(450, 360); // "Jeszcze raz": the level starts over
		// Starting over puts the hero back to the left of where it stood.
		assertTrue(GameDriver.serce().getObX() < x);
		assertFalse(game.manager.pause);
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.tap(230, 360); // "Menu"
		// Going to the menu clears the current map and starts the level choice screen.
		assertEquals(null, GameManager.currentMap);
		assertTrue(game.manager.overlayPanel instanceof TouchPanelMenu);
		assertEquals(ZacznijActivty.class.getName(),
				shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}
}
