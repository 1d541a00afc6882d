/*
 * Loads level 0's map asset through LoadMAP's static state, then checks the grid size, the tile
 * and mask grids built at a 29-pixel tile size, and the sprite ids collected while loading. The
 * test calls loadMAP first and reads its results through the static getters and init methods.
 */
package engine.map;

import static org.junit.Assert.assertEquals;

import engine.sprite.Tiled;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMAPTest {

	@Test
	public void readsTheTilesTheMaskAndTheSpriteIdsOfLevel0() throws Exception {
		LoadMAP.loadMAP("map0.MAP", RuntimeEnvironment.getApplication());
		assertEquals(18, LoadMAP.getNrW());
		assertEquals(8, LoadMAP.getNrH());
		ArrayList<ArrayList<Tiled>> tiles = LoadMAP.initTileds(29, 29);
		ArrayList<ArrayList<Tiled>> mask = LoadMAP.initMask(29, 29);
		assertEquals(8, tiles.size());
		assertEquals(18, tiles.get(7).size());
		assertEquals(2, tiles.get(7).get(1).getId());
		// Row 7 at a tile size of 29 gives an object y of 29 * 7 = 203 pixels.
		assertEquals(29 * 7, tiles.get(7).get(1).getObY());
		assertEquals(8, mask.size());
		// every mask row ends with an extra wall cell
		assertEquals(19, mask.get(3).size());
		assertEquals(4, mask.get(3).get(18).getId());
		assertEquals(1, mask.get(6).get(3).getId());
		assertEquals(Arrays.asList(4, 142, 176, 122, 114, 46), LoadMAP.idForLoading);
	}
}
