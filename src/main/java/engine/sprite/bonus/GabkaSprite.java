/*
 * Loops a decorative animation. The constructor builds an Animation over every frame of theid with
 * timing 200, and each update advances idAnim through getNextId(time, false). Drawing uses
 * Sprite's default, since drawMe is not overridden here.
 */
package engine.sprite.bonus;

import android.content.Context;

import engine.cache.LoadMapBitmap;
import engine.sprite.Animation;
import engine.sprite.Sprite;

import java.util.ArrayList;

public class GabkaSprite extends Sprite {

	Animation anim;

	public GabkaSprite(Context context, int theid, float posx, float posy, int idInVector, int idSatic) {
		super(context, theid, posx, posy, idInVector, idSatic);
		creatAnim();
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
