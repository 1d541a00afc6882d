/*
 * Loops an animation like GabkaSprite, but the constructor also changes the map mask. It converts
 * mobx and moby to tile indices and copies the mask id of the cell one row above into its own
 * cell.
 */
package engine.sprite.bonus;

import android.content.Context;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.Sprite;

import java.util.ArrayList;

public class ImageSprite extends Sprite {

	Animation anim;
	int idXmask;
	int idYmask;

	public ImageSprite(Context context, int theid, float posx, float posy, int idInVector, int idSatic) {
		super(context, theid, posx, posy, idInVector, idSatic);
		creatAnim();
		// Pixel position is divided by tile size and truncated. For example, mobx 130 with a tile
		// width of 32 gives column 4.
		idXmask = (int) (mobx / TiledMap.pxWoneBrick);

		idYmask = (int) (moby / TiledMap.pxHoneBrick);

		// Needs idYmask of at least 1: on the top row, get(idYmask - 1) throws
		// IndexOutOfBoundsException.
		TiledMap.maskVector.get(idYmask).get(idXmask).setId(TiledMap.maskVector.get(idYmask - 1).get(idXmask).getId());

	}

	private void creatAnim() {
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for (int i = 0; i < LoadMapBitmap.getBitmapsSprite().get(theid).size(); ++i) {
			temp.add(i);
		}
		anim = new Animation(temp, 200);
	}

	@Override
	protected void updateMe(int time, int pr) {
		idAnim = anim.getNextId(time, false);
	}

	@Override
	protected void initMe() {
	}

}
