/*
 * Animates a trampoline that rests on frame 2 and, after press(), plays a bounce for just over 500
 * ms before returning to rest.
 */
package engine.sprite.bonus;

import android.content.Context;

import engine.cache.LoadMapBitmap;
import engine.sprite.Animation;

import java.util.ArrayList;

public class TrampolinaSprite extends EventSprite {
	private Animation anim;
	private int time;
	private boolean pressed = false;

	public TrampolinaSprite(Context context, int theid, float posx, float posy,
			int idVector, int idSatic) {
		super(context, theid, posx, posy, idVector, idSatic);
		this.initMe();
		creatAnim();
	}

	private void creatAnim() {
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for (int i = 0; i < (LoadMapBitmap.getBitmapsSprite().get(super.theid))
				.size(); i++)
			temp.add(i);
		// The list runs the frames forward, then backward: with 3 bitmaps it is 0,1,2,2,1,0, each
		// held for 80 ms.
		for (int i = (LoadMapBitmap.getBitmapsSprite().get(super.theid)).size() - 1; i >= 0; i--)
			temp.add(i);
		anim = new Animation(temp, 80);
	}

	@Override
	public void press() {
		pressed = true;
	}

	@Override
	protected void initMe() {
		// The sprite collision box is the middle half of the width, offset by width/4.
		super.setColisionWHSprite(super.width / 2.0F, super.height);
		super.colisionDestXSprite = super.width / 4.0F;
		// Frame 2 is the resting frame, so the sprite needs at least three bitmaps.
		super.idAnim = 2;
	}

	@Override
	protected void updateMe(int elapsedTime, int id) {
		if (this.pressed) {
			super.idAnim = this.anim.getBackId(elapsedTime, true);
			// Pressing again during a bounce does not restart this timer.
			time += elapsedTime;
			if(time>500){
				time = 0;
				pressed = false;
			}
		}
		else
		{
			time = 0;
			super.idAnim = 2;
		}
	}

}
