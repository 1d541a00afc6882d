package engine.sprite.player;

import android.content.Context;

import engine.sprite.Sprite;

/**
 * An item to collect (static ids 142-169). It shows frame 0; frame 1 is its mini icon for the top
 * bar.
 */
public class ZbieraneSprite extends Sprite {

	public ZbieraneSprite(Context context, int theid, float posx, float posy, int idInVector, int idStatic) {
		super(context, theid, posx, posy, idInVector, idStatic);
	}

	@Override
	protected void initMe() {
	}

	@Override
	protected void updateMe(int elapsedTime, int id) {
	}

	/**
	 * Takes the item off the map for good.
	 */
	public void wes() {
		if (inMap) {
			setInMap(false);
			setInZabrane();
		}
	}
}
