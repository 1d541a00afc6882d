/*
 * Builds a playable level from loaded map data and runs it every frame. load reads the tile and
 * mask grids, creates Serce and Rozum from mask cells with ids 1 and 2, appends bonus sprites,
 * reorders the sprites and centres the camera. update advances every sprite, moves the camera
 * after the active player unless paused, then drops queued sprites. drawMe paints the background,
 * the visible tiles and the sprites using the camera offsets pxM and pyM. Level sizes, camera
 * state and both players are static, so each new TiledMap resets them for every user, and load
 * must run before update or drawMe.
 */
package engine.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.audio.Sfx;
import engine.cache.LevelDef;
import engine.cache.LoadMapBitmap;
import engine.factories.BonusFactory;
import engine.game.logic.GameManager;
import engine.sprite.Sprite;
import engine.sprite.Tiled;
import engine.sprite.player.Player;
import engine.sprite.player.Rozum;
import engine.sprite.player.Serce;
import engine.tools.Control;

import java.io.IOException;
import java.util.ArrayList;

/**
 * klasa s³u¿¹ca do inicjalizacji poziomu,, tworzenia obiektów które ma poziom i
 * rysowania ich(mapy), obsluga pauzy itp
 */
public class TiledMap extends AbstractMap {

	public static final int PRECISION = 10;
	public static final int BLOCK = 1;
	public static final int MAX_HP = 100;
	public static final int MAX_LIFES = 6;
	public static Rozum rozum;
	public static Serce serce;

	public static ArrayList<Integer> collect = null;
	public static ArrayList<Control> control = null;
 
	/**
	 * Tile height and width in pixels, set by the constructor; every pixel size and tile window
	 * here is derived from them.
	 */
	public static int pxHoneBrick = 0;
	public static int pxWoneBrick = 0;

	/**
	 * actualIdPlayer is the sprite id of the active player, taken from LevelDef.activePlayer;
	 * actualPlayerIndex is that player's position in spritesVector and must be refreshed after any
	 * reordering.
	 */
	public static int actualIdPlayer = 0;
	public static int actualPlayerIndex = 0;

	/**
	 * Map size in tiles (obW, obH) and in pixels (pxW, pxH), filled by load; pxH counts one extra
	 * tile row.
	 */
	private static int obW = 0;
	private static int obH = 0;
	private static int pxW = 0;
	private static int pxH = 0;
	/**
	 * Number of whole background images that fit across and down the map; drawMe draws one more in
	 * each direction to cover the remainder.
	 */
	private static int backgroundCountX = 0;
	private static int backgroundCountY = 0;
	/**
	 * While true, update stops moving the camera after the active player.
	 */
	public static boolean pauseAction = false;

	public boolean isWin = false;
	public boolean initlevel = false;

	/**
	 * Next free slot at the front of spritesVector during sorting; it is shared by all
	 * sortElements calls so each id group lands right after the previous one.
	 */
	int countsort;

	/**
	 * Tile window used by the last drawMe call: rows firstRow to endRow-1 and columns firstColumn
	 * to endColumn-1.
	 */
	public int endColumn;
	public int endRow;
	public int firstColumn;
	public int firstRow;

	/**
	 * Number of tiles that fit on the canvas plus two, so partly visible tiles at both edges are
	 * still drawn.
	 */
	public int fullWidth;
	public int fullHeight;
	public Sfx sfx;

	/**
	 * Resets the static sizes, counters and lists because they are shared by every instance;
	 * initlevel stays false until load has finished.
	 */
	public TiledMap(int id, int oneW, int oneH, GameManager gm, Sfx sfx) {

		super(id);
		this.gameManager = gm;
		initlevel = false;
		pxWoneBrick = oneW;
		pxHoneBrick = oneH;
		obW = 0;
		obH = 0;
		pxW = 0;
		pxH = 0;
		backgroundCountX = 0;
		backgroundCountY = 0;
		actualPlayerIndex = 0;
		actualIdPlayer = LevelDef.activePlayer;
		collect = new ArrayList<Integer>();
		control = new ArrayList<Control>();
		this.sfx = sfx;

	}

	@Override
	public void load(Context context) {

		clear();

		try {
			LoadMAP.loadMAP(this.name, context);

			obW = LoadMAP.getNrW();
			obH = LoadMAP.getNrH();

			// Pixel size of the whole map, e.g. 50 by 10 tiles of 64 px give pxW 3200 and pxH
			// (10+1)*64 = 704.
			pxW = obW * pxWoneBrick;
			pxH = (obH + 1) * pxHoneBrick;

			// Example: an 800 px wide canvas with 64 px tiles gives 800/64 + 2 = 14 columns per
			// frame.
			fullWidth = GameManager.canvasW / pxWoneBrick + 2;
			fullHeight = GameManager.canvasH / pxHoneBrick + 2;

			// LOAD LEVEL STRUKTURE
			tiledsVector = LoadMAP.initTileds(pxWoneBrick, pxHoneBrick);
			maskVector = LoadMAP.initMask(pxWoneBrick, pxHoneBrick);
			LoadMapBitmap.initBitmapLevel(pxWoneBrick, pxHoneBrick, context);
			spritesForRemove = new ArrayList<Sprite>();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Integer division: a 3200 px map with a 1024 px background gives backgroundCountX 3. A
		// side of zero size leaves its count at 0 instead of dividing by zero.
		if (LoadMapBitmap.getBackground() != null) {
			if (LoadMapBitmap.getBackground().getWidth() > 0)
				backgroundCountX = pxW
						/ LoadMapBitmap.getBackground().getWidth();
			if (LoadMapBitmap.getBackground().getHeight() > 0)
				backgroundCountY = pxH
						/ LoadMapBitmap.getBackground().getHeight();
		}

		// PLAYER INIT
		for (int i = 0; i < maskVector.size(); i++) {
			for (int x = 0; x < maskVector.get(i).size(); x++) {
				if (maskVector.get(i).get(x).getId() == 1) {
					serce = new Serce(context,
							LoadMapBitmap.getIDArray(1), maskVector.get(i)
									.get(x).getMapColisionX()
									- LoadMapBitmap.getBitmapsSprite()
											.get(LoadMapBitmap.getIDArray(1))
											.get(0).getWidth()
									/ 2, maskVector.get(i).get(x)
									.getMapColisionY(), spritesVector.size(),
							maskVector.get(i).get(x).getId(), this);
					spritesVector.add(serce);

				} else if (maskVector.get(i).get(x).getId() == 2) {
					rozum = new Rozum(context,
							LoadMapBitmap.getIDArray(2), maskVector.get(i)
									.get(x).getMapColisionX()
									- LoadMapBitmap.getBitmapsSprite()
											.get(LoadMapBitmap.getIDArray(2))
											.get(0).getWidth()
									/ 2, maskVector.get(i).get(x)
									.getMapColisionY(), spritesVector.size(), maskVector
									.get(i).get(x).getId(), this);
					spritesVector.add(rozum);
				}
			}
		}

		ArrayList<Sprite> bonusSprites = BonusFactory.getSpritesVector(context,
				maskVector, gameManager);

		// Each bonus gets the slot it is about to take as its vector index, continuing after the
		// players.
		for (int i = 0; i < bonusSprites.size(); i++) {
			Sprite s = bonusSprites.get(i);
			s.setIdINVector(spritesVector.size());
			spritesVector.add(s);
		}

		// SETTING EVENTS AFTER ALL
		for (int i = 0; i < spritesVector.size(); i++)
			spritesVector.get(i).setIDEvent();

		// ACTUAL ID PLAYER ACTIVE
		for (int i = 0; i < spritesVector.size(); i++)
			if (spritesVector.get(i).getId() == actualIdPlayer)
				actualPlayerIndex = i;

		// Must follow every add, since only sprites already in spritesVector are moved to the
		// front.
		sorting();

		// This resets actualPlayerIndex to the player's position after sorting, replacing the index
		// found in the loop above.
		centerScreenToPlayer(actualIdPlayer);

		// Set only once the sprites exist and the camera is placed, so code checking it sees a
		// complete level.
		initlevel = true;

	}

	@Override
	public void update(int elapsed) {

		// Running total of the elapsed values of all frames since this map was loaded.
		TimeMap += elapsed;

		// Walks from the end, passing each sprite its current index.
		for (int i = spritesVector.size() - 1; i >= 0; i--) {
			spritesVector.get(i).update(elapsed, i);
		}

		for (int i = spritesVectorErasable.size() - 1; i >= 0; i--) {
			spritesVectorErasable.get(i).update(elapsed, i);
		}

		if (!pauseAction) {
			centerScreenToPlayerUpdate(actualPlayerIndex);
		}

		// Removals queued in spritesForRemove are applied only after both loops, so
		// spritesVectorErasable does not shrink while it is being walked.
		removeSprites();

	}

	/**
	 * Removes each queued sprite from spritesVectorErasable only, leaving spritesVector untouched,
	 * then empties the queue so nothing is removed twice.
	 */
	protected void removeSprites() {
		for (Sprite sprite : spritesForRemove) {
			spritesVectorErasable.remove(sprite);

		}
		spritesForRemove.clear();
	}

	/**
	 * Moves sprites to the front of spritesVector, grouped by static id in this list's order.
	 * Because drawMe walks from the end, earlier groups are drawn last, over later ones. Sprites
	 * whose static id is not listed take the remaining slots. Example: static ids [192, 1, 66]
	 * become [66, 1, 192].
	 */
	public void sorting() {

		ArrayList<Integer> lista = new ArrayList<Integer>();
		// WIELE TLA TO STATIC
		lista.add(66);
		lista.add(60);

		// PLAYER
		lista.add(1);

		lista.add(2);

		// CHECKPOINTS
		lista.add(196);
		// COIN
		lista.add(192);
		// COIN
		lista.add(193);
		// LIFE
		lista.add(190);
		// LIFE
		lista.add(191);
		// LIFE
		lista.add(194);
		lista.add(195);
		// PULAPKI
		lista.add(94);
		// PULAPKI
		lista.add(96);
		// PULAPKI
		lista.add(95);
		// PULAPKI
		lista.add(97);
		lista.add(105);
		lista.add(107);
		lista.add(106);
		lista.add(108);
		lista.add(98);
		lista.add(99);

		// Reset before the pass so the first group starts at slot 0.
		countsort = 0;
		for (int i = 0; i < lista.size(); i++) {
			sortElements(lista.get(i));
		}

	}

	/**
	 * Swaps each sprite with static id statID into slot countsort and advances it. Scanning from 0
	 * does no harm, because the front slots hold other ids. Example: with [192, 1, 66] and
	 * countsort 0, statID 66 matches at i=2, giving [66, 1, 192] and countsort 1.
	 */
	private void sortElements(int statID) {

		for (int i = 0; i < spritesVector.size(); i++) {
			if (spritesVector.get(i).getIdInStatic() == statID) {
				Sprite temp = spritesVector.get(i);
				spritesVector.set(i, spritesVector.get(countsort));
				spritesVector.set(countsort, temp);
				countsort++;
			}
		}

	}

	@Override
	protected void drawMe(Canvas cv, Paint paint) {

		// Shifts the canvas by the map offset for all drawing below; the opposite translate at the
		// end restores it.
		cv.translate(-mapOffsetX, -mapOffsetY);
		Bitmap bitmap = LoadMapBitmap.getBackground();
		if (bitmap != null) {

			// Uses <= so one extra copy covers the part past the last whole image; copies scroll
			// with pxM and pyM and are shifted down by startMapY.
			for (int y = 0; y <= backgroundCountY; y++) {
				for (int x = 0; x <= backgroundCountX; x++) {
					cv.drawBitmap(bitmap, bitmap.getWidth() * x - pxM,
							bitmap.getHeight() * y - pyM + startMapY, paint);
				}
			}
		}
		// Visible tile window from the camera offset: pxM 630 with 64 px tiles gives firstColumn
		// 9, and with fullWidth 14 endColumn 23, before clamping to the grid.
		firstColumn = (int) (pxM / pxWoneBrick);

		firstRow = (int) (pyM / pxHoneBrick);
		endColumn = firstColumn + fullWidth;

		endRow = firstRow + fullHeight;
		if (firstColumn < 0)
			firstColumn = 0;
		if (firstRow < 0)
			firstRow = 0;
		// get(0) takes the grid width from the first row, so tiledsVector must hold at least one
		// row.
		if (endRow >= tiledsVector.size())
			endRow = tiledsVector.size();

		if (endColumn >= tiledsVector.get(0).size())
			endColumn = tiledsVector.get(0).size();

		for (int y = firstRow; y < endRow; y++) {
			ArrayList<Tiled> row = tiledsVector.get(y);
			for (int x = firstColumn; x < endColumn; x++) {
				row.get(x).drawMe(cv, paint);
			}
		}
		// Drawn from last to first, so slot 0 ends up on top, and erasable sprites are drawn above
		// all of them.
		for (int i = spritesVector.size() - 1; i >= 0; i--) {
			spritesVector.get(i).draw(cv, paint);
		}

		for (int i = spritesVectorErasable.size() - 1; i >= 0; i--) {
			spritesVectorErasable.get(i).draw(cv, paint);
		}

		cv.translate(mapOffsetX, mapOffsetY);

	}

	public static int getObW() {
		return obW;
	}

	public static int getObH() {
		return obH;
	}

	public static int getPxW() {
		return pxW;
	}

	public static int getPxH() {
		return pxH;
	}

	/**
	 * Picks Serce when its id equals id, and Rozum for any other id; -1 leaves the camera and
	 * actualPlayerIndex unchanged. The index comes from indexOf, so it stays right after sorting.
	 */
	public static void centerScreenToPlayer(int id) {
		if (id != -1) {
			Player p;
			if (serce.getId() == id) {
				p = serce;
			} else {
				p = rozum;
			}

			TiledMap.centerScreenToPlayerUpdate(p);

			actualPlayerIndex = spritesVector.indexOf(p);
		}
	}

	/**
	 * Takes a position in spritesVector, not a sprite id.
	 */
	public static void centerScreenToPlayerUpdate(int id) {
		Sprite p = spritesVector.get(id);
		TiledMap.centerScreenToPlayerUpdate(p);

	}

	public static void centerScreenToPlayerUpdate(Sprite p) {
		// Puts the sprite's centre at the canvas centre, less 2 px: obX 1000, width 64 and canvasW
		// 800 give 1000 - 400 + 32 - 2 = 630. The value is clamped to 0..pxW - canvasW, so with
		// pxW 1200 it becomes 400, and a map no wider than the canvas gets 0.
		pxM = (p.getObX() - GameManager.canvasW / 2 + p.getWidth() / 2.0F) - 2.0F;

		if (pxM < 0 || GameManager.canvasW >= pxW) {
			pxM = 0;

		} else if (pxM > (pxW - GameManager.canvasW)) {
			pxM = (pxW - GameManager.canvasW);
		}

		// Same for the vertical offset, clamped to 0..pxH - canvasH.
		pyM = (p.getObY() - GameManager.canvasH / 2 + p.getHeight() / 2.0F) - 2.0F;

		if (pyM < 0 || GameManager.canvasH >= pxH) {
			pyM = 0;
		} else if (pyM > (pxH - GameManager.canvasH)) {
			pyM = (pxH - GameManager.canvasH);

		}
	}

	/**
	 * Moves the camera to the origin and puts each player sprite back on its mask cell. X becomes
	 * the cell's getX, and Y becomes the cell's getY less the first frame height of bitmap group 1
	 * or 2 and 10 px more, e.g. 640 - 64 - 10 = 566. Each player is restarted, then the camera
	 * recentres.
	 */
	public static void testReset() {
		pxM = 0;
		pyM = 0;

		for (int i = 0; i < maskVector.size(); i++) {
			for (int x = 0; x < maskVector.get(i).size(); x++) {
				if (maskVector.get(i).get(x).getId() == 1) {

					for (int t = 0; t < spritesVector.size(); t++) {
						if (spritesVector.get(t).getId() == 1) {
							spritesVector.get(t).setObX(
									maskVector.get(i).get(x).getX());
							spritesVector.get(t).setObY(
									maskVector.get(i).get(x).getY()
											- LoadMapBitmap.getBitmapsSprite()
													.get(1).get(0).getHeight()
											- 10);
							((Player) spritesVector.get(t)).restart();
						}
					}

				} else if (maskVector.get(i).get(x).getId() == 2) {
					for (int t = 0; t < spritesVector.size(); t++) {
						if (spritesVector.get(t).getId() == 2) {

							spritesVector.get(t).setObX(
									maskVector.get(i).get(x).getX());
							spritesVector.get(t).setObY(
									maskVector.get(i).get(x).getY()
											- LoadMapBitmap.getBitmapsSprite()
													.get(2).get(0).getHeight()
											- 10);
							((Player) spritesVector.get(t)).restart();
						}
					}

				}
			}
		}

		centerScreenToPlayer(actualIdPlayer);

	}

}
