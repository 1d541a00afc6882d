/*
 * Runs a two-state switch sprite. press() flips the target state, but only when the previous
 * transition has finished. updateMe then plays the frame animation forward or backward. When it
 * reaches the last or first frame, it sets the light frame and calls event.start with the Event
 * field once per transition. drawMe paints the current frame and, when idLight is not null, a
 * light bitmap above it.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.sprite.Animation;

import java.util.ArrayList;

public class ButtonSprite extends EventSprite {

	Animation anim;
	Integer idLight = 0;
	Integer idAnimLight = 0;

	public ButtonSprite(Context context, int theid, float posx, float posy, int idInVector, int idSatic,
			int[] idStaticEvent, Integer idLight) {
		super(context, theid, posx, posy, idInVector, idSatic);
		this.idStaticEvent = idStaticEvent;
		this.idLight = idLight;
		// The animation must exist before the collision box is sized. The box uses the current
		// frame of theid, with 20 px added to its height.
		creatAnim();
		setColisionWH(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth(),
				LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getHeight() + 20);
		initMe();
	}

	private void creatAnim() {
		ArrayList<Integer> temp = new ArrayList<Integer>();
		// One index per bitmap loaded for theid, from 0 to size-1, so the animation covers every
		// frame. 120 is the timing passed to Animation.
		for (int i = 0; i < LoadMapBitmap.getBitmapsSprite().get(theid).size(); ++i) {
			temp.add(i);
		}

		anim = new Animation(temp, 120);
	}

	@Override
	protected void updateMe(int time, int pr) {
		if (this.pressed) {

			idAnim = anim.getNextId(time, true);
			// The change guard lets each transition fire only once. With 4 frames, the event fires
			// the first update idAnim equals 3, and change then blocks repeats until the next
			// press.
			if (idAnim == anim.getArrayAnim().size() - 1 && !change) {
				idAnimLight = 1;
				if (event != null)
					event.start(Event);
				change = true;
			}
		} else {
			idAnim = anim.getBackId(time, true);
			if (idAnim == 0 && !change) {
				idAnimLight = 0;
				if (event != null)
					event.start(Event);
				change = true;
			}
		}

	}

	/**
	 * Ignored while a transition is still running (change is false), so a second press cannot
	 * reverse the animation midway.
	 */
	public void press() {
		if (change) {
			pressed = !pressed;
			change = false;
		}
	}

	@Override
	protected void initMe() {
		// Static ids 38 to 41 set the button flag, which FireSprite reads to press only a button
		// that is not already pressed.
		if (idStatic == 38 || idStatic == 40 || idStatic == 39 || idStatic == 41)
			button = true;
	}

	@Override
	protected void drawMe(Canvas canvasSprite, Paint p) {

		if (theid != -1)
			canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim), getX(), getY(), p);
		if (idLight != null)
			canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(idLight).get(idAnimLight),
					getX() + getWidth() / 2.0F - 20.0F,
					getY() - LoadMapBitmap.getBitmapsSprite().get(idLight).get(idAnimLight).getHeight(), p);
	}

}
