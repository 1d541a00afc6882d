/*
 * Runs a two-state switch sprite. press() flips the target state only when the previous transition
 * has finished. updateMe plays the frames forward or back and, on reaching the end frame, sets the
 * light frame and calls event.start once when an event is set. Its collision box is the frame size
 * with no extra height. drawMe paints the frame only when theid is above 0, plus the light bitmap
 * when idLight is set.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.sprite.Animation;

import java.util.ArrayList;

public class EndSprite extends EventSprite {

	Animation anim;
	Integer idLight = 0;
	Integer idAnimLight = 0;

	public EndSprite(Context context, int theid, float posx, float posy, int idInVector, int idSatic, int[] idStaticEvent,
			Integer idLight) {
		super(context, theid, posx, posy, idInVector, idSatic);
		this.idStaticEvent = idStaticEvent;
		this.idLight = idLight;
		creatAnim();
		setColisionWH(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth(),
				LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getHeight());
		initMe();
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
			
			idAnim = anim.getNextId(time, true);
			// Fires once per transition. The change flag stays true after arrival, so later
			// updates at the same end frame do nothing until the next press.
			if (idAnim == anim.getArrayAnim().size()-1 && !change){
				idAnimLight = 1;
				if (event != null)
					event.start(Event);
				change = true;
			}
		} else {
			idAnim = anim.getBackId(time, true);
			if (idAnim == 0 && !change){
				idAnimLight = 0;
				if (event != null)
					event.start(Event);
				change = true;
			}
		}

	}

	
	/**
	 * Flips the target state only when change is true, so a press during a running transition is
	 * ignored.
	 */
	public void press() {
		if (change) {
			pressed = !pressed;
			change = false;
		}
	}

	@Override
	protected void initMe() {
		// Static ids 38 to 41 set the button flag.
		if (idStatic == 38 || idStatic == 40 || idStatic == 39 || idStatic == 41)
			button = true;	
	}

	@Override
	protected void drawMe(Canvas canvasSprite, Paint p) {

		if (theid > 0)
			canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim), getX(), getY(), p);
		if (idLight != null)
			canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(idLight).get(idAnimLight),
					getX() + getWidth() / 2.0F - 20.0F,
					getY() - LoadMapBitmap.getBitmapsSprite().get(idLight).get(idAnimLight).getHeight(), p);
	}

}
