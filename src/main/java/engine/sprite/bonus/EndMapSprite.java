/*
 * Runs the same press-and-animate cycle as the switch sprites, but draws nothing, because initMe
 * and drawMe are empty. The single idStaticEvent is wrapped in a one-element array. The collision
 * box matches the current frame size with no added height. updateMe calls event.start without a
 * null check, so an Event must be set before a press finishes its animation.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.sprite.Animation;

import java.util.ArrayList;

public class EndMapSprite extends EventSprite {

	Animation anim;
	Integer idLight = 0;
	Integer idAnimLight = 0;
	/**
	 * These fields hide EventSprite's public pressed and change. Code that reads them through an
	 * EventSprite reference sees the parent's values, not these.
	 */
	boolean pressed = false;
	boolean change = true;

	public EndMapSprite(Context context, int theid, float posx, float posy, int idInVector, int idSatic,
			int idStaticEvent, Integer idLight) {
		super(context, theid, posx, posy, idInVector, idSatic);
		this.idStaticEvent = new int[] { idStaticEvent };
		this.idLight = idLight;
		creatAnim();
		setColisionWH(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth(),
				LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getHeight());

	}

	private void creatAnim() {
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for (int i = 0; i < LoadMapBitmap.getBitmapsSprite().get(theid).size(); ++i) {
			temp.add(i);
		}

		anim = new Animation(temp, 120);
	}

	@Override
	protected void updateMe(int time, int pr) {
		if (pressed) {

			// Starting with change true, nothing fires until press() clears it. After that,
			// reaching the end frame fires the event once.
			idAnim = anim.getNextId(time, true);
			if (idAnim == anim.getArrayAnim().size() - 1 && !change) {
				idAnimLight = 1;
				event.start(Event);
				change = true;
			}
		} else {
			idAnim = anim.getBackId(time, true);
			if (idAnim == 0 && !change) {
				idAnimLight = 0;
				event.start(Event);
				change = true;
			}
		}

	}

	public void press() {
		if (change) {
			pressed = !pressed;
			change = false;
		}
	}

	@Override
	protected void initMe() {
	}

	@Override
	protected void drawMe(Canvas canvasSprite, Paint p) {
	}

}
