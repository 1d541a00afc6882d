/*
 * Moves a sprite steadily in fixed directions. Each update sets a step from actionX and actionY,
 * runs the map and sprite collision checks, and then adds whatever step is left to obx and oby. It
 * loses 100 life on a side collision at step 4, on touching static ids 190 or 192 with nonzero typ
 * (which also kills that sprite), or on touching a pressed 196 sprite. Static ids 38 to 41 are
 * pressed as ButtonSprite.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;
import engine.sprite.Sprite;
import engine.sprite.SpriteColision;
import engine.sprite.enemy.EnemyMatrixSprite;
import engine.sprite.enemy.RobotSprite;

import java.util.ArrayList;

public class FireSprite extends EnemyMatrixSprite {

	/**
	 * Distance moved per 100 time units, applied with integer division.
	 */
	private int speedMove = 30;
	private Integer actionX = null;// 1-lewo 2 -prawo
	private Integer actionY = null;// 3-dol 4-gora
	private TiledMap tiledMap = null;

	public FireSprite(Context context, int theid, float posx, float posy, int idVector, int idSatic, Integer aX,
			Integer aY, TiledMap t) {
		super(context, theid, posx, posy, idVector, idSatic);
		this.actionX = aX;
		this.actionY = aY;
		tiledMap = t;
		life = 100;
		initMe();
		obx = posx;
		oby = posy;
	}

	@Override
	protected void updateMe(int time, int pr) {
		// Reset on each update so the step never carries over from one frame to the next.
		destX = 0;
		destY = 0;

		// switch on an Integer unboxes it, so a null actionX or actionY throws
		// NullPointerException. Integer division truncates: time 16 gives 30 * 16 / 100 = 4, while
		// time 3 gives 0.
		switch (actionX) {
		case 1:
			destX -= (float) (speedMove * time / 100);
			break;
		case 2:
			destX += (float) (speedMove * time / 100);
			break;
		}
		switch (actionY) {
		case 3:
			destY += (float) (speedMove * time / 100);
			break;
		case 4:
			destY -= (float) (speedMove * time / 100);
			break;
		}

		// Collisions are checked after the step is computed and before it is applied, so side hits
		// can zero destX before changeXY adds it.
		colisionOnMask(time);

		colisionOnSprites(time, pr);

		changeXY(time);
	}

	private void changeXY(int time) {
		obx += destX;
		oby += destY;

	}

	@Override
	protected void initMe() {

	}

	@Override
	protected void startColision(int time) {

	}

	@Override
	protected void actionColisonLeft(int step, int time, int collisionX, int collisionY) {

		switch (step) {

		case 4:
			destX = 0;
			changeLife(-100);
			break;
		}

	}

	@Override
	protected void actionColisonRight(int step, int time, int collisionX, int collisionY) {
		switch (step) {

		case 4:
			destX = 0;
			changeLife(-100);
			break;
		}

	}

	@Override
	protected void actionColisionUp(int step, int time, int collisionX, int collisionY) {

	}

	@Override
	protected void actionColisionDown(int step, int time, int collisionX, int collisionY) {

	}

	@Override
	protected void actionStartColsionOnSprite(int time) {

	}

	@Override
	protected void actionColisonOnSprite(Sprite s, int typ) {
		switch (s.getIdInStatic()) {
		case 190:
			if (typ != 0) {
				((SpriteColision) s).makeDead();
				changeLife(-100);
			}
			break;
		case 192:
			if (typ != 0) {
				((SpriteColision) s).makeDead();
				changeLife(-100);
			}
			break;
		case 196:
			// Only a pressed 196 sprite hurts this sprite, and it casts to RobotSprite.
			boolean pressed = ((RobotSprite) s).getPressed();
			if (pressed)
				changeLife(-100);
			break;

		case 38:
			colisionOnButton((ButtonSprite) s);
			break;
		case 39:
			colisionOnButton((ButtonSprite) s);
			break;
		case 40:
			colisionOnButton((ButtonSprite) s);
			break;
		case 41:
			colisionOnButton((ButtonSprite) s);
			break;
		}

	}

	private void colisionOnButton(ButtonSprite s) {

		// A button-flagged sprite is pressed only while not pressed, so repeated contact cannot
		// switch it back. Other sprites are toggled on every contact, which their own change guard
		// still limits. idSfx plays only when set.
		if (s.button) {
			if (!s.pressed) {
				s.press();
				if (idSfx != null)
					tiledMap.sfx.playEffect(idSfx);

			}
		} else {
			s.press();
			if (idSfx != null)
				tiledMap.sfx.playEffect(idSfx);

		}

	}

	@Override
	protected void drawMe(Canvas canvas, Paint p) {

		// Only actionX 1 uses the left matrix. Any other value, including 2, draws with the right
		// matrix.
		if (actionX == 1) {
			setMatrixLeft();
		} else {
			setMatrixRight();
		}
		canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim), matrixUsed, p);
	}

}
