/*
 * Plays level 7 frame by frame through GameDriver to check player rules: boxes, keys and the
 * grate, sprite strip cutting, and dropping a box in deep water. Each test first writes the level
 * JSON, sprite list and binary map into the app's files. It then reads positions and key lists
 * from the static state of TiledMap and Player.
 */
package engine.sprite.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import engine.cache.LoadMapBitmap;
import engine.game.GameDriver;
import engine.map.TiledMap;
import engine.sprite.Sprite;
import engine.tools.DataStatic;

import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers fix a Polish locale and an 800x480 landscape mdpi screen, so the screen
 * coordinates passed to tap mean the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
public class PlayerRulesTest {

	/** Level 7, kept in the app's files as a downloaded level: two keys, a small box and a green grate. */
	private static void writeLevel7() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		DataStatic.saveJSON("level_7", "{\"levelId\":7,\"activePlayer\":1,\"bkg\":\"bg0\",\"tiles\":\"scena_0\",\"music\":\"m\","
				+ "\"spritesFile\":\"sprites_7\",\"tileSize\":{\"big\":43,\"medium\":43,\"small\":29,\"vsmall\":22},"
				+ "\"end\":{\"maskId\":46,\"type\":0,\"collect\":[],\"enable\":[]}}", c);
		DataStatic.saveJSON("sprites_7", "{\"mask\":[{\"id\":122,\"file\":\"kluczyk_czerwony\",\"align\":33,\"countFrameW\":1,\"countFrameH\":1},"
				+ "{\"id\":123,\"file\":\"kluczyk_zielony\",\"align\":33,\"countFrameW\":1,\"countFrameH\":1},"
				+ "{\"id\":66,\"file\":\"klocek_maly\",\"align\":33,\"countFrameW\":1,\"countFrameH\":1},"
				+ "{\"id\":115,\"file\":\"kraty\",\"align\":36,\"countFrameW\":8,\"countFrameH\":1}]}", c);
		// Six rows of fourteen cells, with 4 as the wall id. Row 4 places keys 122 and 123, box 66
		// and grate 115 from sprites_7.
		int[][] mask = {
				{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4},
				{4, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 0, 0, 4},
				{4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4},
				{4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4},
				{4, 1, 2, 122, 123, 0, 66, 0, 0, 0, 115, 0, 0, 4},
				{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4}};
		try (OutputStream out = c.openFileOutput("map7.MAP", Context.MODE_PRIVATE)) {
			// The header is the width and then the height, 14 and 6, matching the array.
			out.write(new byte[] {14, 6});
			// First layer: one byte per cell, 1 for a wall (id 4) and 0 for every other cell.
			for (int[] row : mask)
				for (int id : row)
					out.write(id == 4 ? 1 : 0);
			// Second layer: each cell's id in the same row-major order; write keeps only the low
			// eight bits, so ids must stay below 256.
			for (int[] row : mask)
				for (int id : row)
					out.write(id);
		}
	}

	private static Sprite sprite(int idStatic) {
		for (Sprite s : TiledMap.spritesVector)
			if (s.getIdInStatic() == idStatic)
				return s;
		// Fails the test with the missing id when no loaded sprite has that static id.
		throw new AssertionError(idStatic);
	}

	private static float right(Player p) {
		return p.getMapColisionX() + p.getColisionWidth();
	}

	@Test
	public void aBoxStopsTheHeroAtItsSideAndCarriesItOnTop() throws Exception {
		writeLevel7();
		GameDriver game = new GameDriver().level(7);
		Player serce = TiledMap.serce;
		Sprite box = sprite(66);
		game.hold(GameDriver.RIGHT, 40);
		// After 40 frames of walking right, the hero's right collision edge rests exactly on the
		// box's left edge.
		assertEquals(box.getMapColisionXSprite(), right(serce), 0.01f);
		game.hold(GameDriver.UP, 1);
		game.hold(GameDriver.RIGHT, 5);
		game.frames(15);
		assertEquals(box.getMapColisionYSprite(), serce.getMapColisionY() + serce.getColisionHeight(), 0.01f);
		assertTrue(serce.getLive() > 0);
	}

	@Test
	public void theKeyListsStayParallelWhenOneKeyOpensTheGrate() throws Exception {
		writeLevel7();
		GameDriver game = new GameDriver().level(7);
		game.hold(GameDriver.RIGHT, 16);
		// Once both keys are picked up, the static ids, the collected key ids and the mini icons
		// form three lists in the same order.
		assertEquals(Arrays.asList(122, 123), Player.arrayKeyStatic);
		assertEquals(Arrays.asList(LoadMapBitmap.idKeyMiniCzerwony, LoadMapBitmap.idKeyMiniZielony), Player.arrayKeyMini);
		// The red key's entry is saved so the test can check that it is the one left after the
		// grate takes the green key.
		int redKey = Player.arrayKey.get(0);
		game.hold(GameDriver.UP_RIGHT, 30);
		assertTrue(game.holdUntilEnter(GameDriver.RIGHT, 60));
		Sprite grate = sprite(115);
		assertEquals(grate.getMapColisionXSprite(), right(TiledMap.serce), 0.01f);
		// Tapping ENTER at the grate uses up key 123 and removes the same index from all three
		// lists.
		game.tap(GameDriver.ENTER[0], GameDriver.ENTER[1]);
		assertEquals(Arrays.asList(122), Player.arrayKeyStatic);
		assertEquals(Arrays.asList(redKey), Player.arrayKey);
		assertEquals(Arrays.asList(LoadMapBitmap.idKeyMiniCzerwony), Player.arrayKeyMini);
		game.frames(20);
		game.hold(GameDriver.RIGHT, 20);
		assertTrue(TiledMap.serce.getMapColisionX() > grate.getMapColisionXSprite() + grate.getColisionWidthSprite());
	}

	@Test
	public void aStripOfTwoRowsIsCutIntoAllItsFrames() throws Exception {
		writeLevel7();
		Context c = RuntimeEnvironment.getApplication();
		// Rewriting the grate as a 4 by 2 strip must still give 4 * 2 = 8 frame bitmaps.
		DataStatic.saveJSON("sprites_7", DataStatic.loadJSON("sprites_7", c).replace("\"countFrameW\":8,\"countFrameH\":1", "\"countFrameW\":4,\"countFrameH\":2"), c);
		new GameDriver().level(7);
		assertEquals(8, LoadMapBitmap.getBitmapsSprite().get(sprite(115).getId()).size());
	}

	@Test
	public void rozumCarryingABoxIntoDeepWaterLetsItGo() throws Exception {
		writeLevel7();
		GameDriver game = new GameDriver().level(7);
		game.tap(775, 20); // Rozum's head
		assertTrue(game.holdUntilEnter(GameDriver.RIGHT, 60));
		game.tap(GameDriver.ENTER[0], GameDriver.ENTER[1]);
		BoxSprite box = (BoxSprite) sprite(66);
		assertTrue(box.isCatch());
		((Rozum) TiledMap.rozum).actionColisionDown(23, 33, 0, 0);
		game.frames(2);
		assertFalse(box.isCatch());
	}
}
