/*
 * Places a static digit sprite: the frame index passed in is kept in idInNumberTab, while the
 * drawn frame is fixed at 0. Like the key sprite, it copies the id of the mask cell above into its
 * own cell.
 */
package engine.sprite.bonus;

import android.content.Context;

import engine.map.TiledMap;
import engine.sprite.Sprite;

public class NumberSprite extends Sprite {
	private boolean update = true;
	public int idInNumberTab = 0;
	private int idXmask;
	private int idYmask;

	public NumberSprite(Context context, int theid, int idanim, float posx,
			float posy, int idInVector, int idSatic) {
		super(context, theid, posx, posy, idInVector, idSatic);
		this.idInNumberTab = idanim;
		super.idAnim = 0;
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
		if (this.update) {
			this.update = false;
		}
	}

	/**
	 * Runs only while inMap is set.
	 */
	public void wes() {
		if (super.inMap) {
			super.setInMap(false);
			super.setInZabrane();
		}
	}
}
