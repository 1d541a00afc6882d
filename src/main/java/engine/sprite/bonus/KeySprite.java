/*
 * Places a static key sprite whose size and collision boxes come from its current bitmap,
 * stretched to 1.2 times its height. At construction it overwrites its own mask cell with the id
 * of the cell directly above, and wes() later takes it out of the map.
 */
package engine.sprite.bonus;

import android.content.Context;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;
import engine.sprite.Sprite;

public class KeySprite extends Sprite {
	private boolean update = true;
	private int idXmask;
	private int idYmask;

	public KeySprite(Context context, int theid, float posx, float posy,
			int idInVector, int idSatic) {
		super(context, theid, posx, posy, idInVector, idSatic);
		super.setWH(
				LoadMapBitmap.getBitmapsSprite().get(super.theid).get(
						super.idAnim).getWidth(),
				(int) (LoadMapBitmap.getBitmapsSprite().get(super.theid).get(
						super.idAnim).getHeight() * 1.2));
		super.setColisionWH(
				LoadMapBitmap.getBitmapsSprite().get(super.theid).get(
						super.idAnim).getWidth(),
				(int) (LoadMapBitmap.getBitmapsSprite().get(super.theid).get(
						super.idAnim).getHeight() * 1.2));
		super.setColisionWHSprite(
				LoadMapBitmap.getBitmapsSprite().get(super.theid).get(
						super.idAnim).getWidth(),
				(int) (LoadMapBitmap.getBitmapsSprite().get(super.theid).get(
						super.idAnim).getHeight() * 1.2));
		// Lifts the collision box by an eighth of the bitmap height: a 40 px bitmap gives a 48 px
		// box starting 5 px higher.
		super.colisionDestY = -LoadMapBitmap.getBitmapsSprite().get(
				super.theid).get(super.idAnim).getHeight()
				/ 8;
		// Cell indices come from the map position; reading row idYmask - 1 means the key cannot
		// sit in the top row.
		this.idXmask = (int) (super.mobx / TiledMap.pxWoneBrick);
		this.idYmask = (int) (super.moby / TiledMap.pxHoneBrick);
		TiledMap.maskVector.get(this.idYmask).get(this.idXmask).setId(
				TiledMap.maskVector.get(this.idYmask - 1).get(this.idXmask)
						.getId());
	}

	@Override
	protected void initMe() {

	}

	@Override
	protected void updateMe(int elapsedTime, int id) {
		// The flag is cleared on the first update and nothing else happens.
		if (this.update) {
			this.update = false;
		}
	}

	/**
	 * Acts only while the sprite is still in the map.
	 */
	public void wes() {
		if (super.inMap) {
			super.setInMap(false);
			super.setInZabrane();
			super.inMap = false;
		}
	}
}
