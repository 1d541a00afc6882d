/*
 * Drives a small bonus sprite that, while active, moves each frame in a fixed horizontal and
 * vertical direction, checks mask collisions and then applies the step. A blocking mask or a call
 * to press() deactivates it. After that it plays its frame list, stops drawing at the last frame
 * and loses all its life after 1.5 s. The pressed flag is the shared state that switches updateMe
 * between moving and expiring, and the collision handlers clear it.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.sprite.Animation;

import java.util.ArrayList;

public class JajoSprite extends EventColisionSprite {
	/**
	 * Speeds are pixels per 100 ms; at speedFactor 1 and a 33 ms frame the vertical step is
	 * 15*33/100 = 4 in integer arithmetic.
	 */
	private int speedMoveY = (int)(15 * GameManager.speedFactor);
	private int speedMoveX = (int)(7 * GameManager.speedFactor);
	private Integer actionX = null;
	private Integer actionY = null;
	private boolean pressed = false;
	private Animation anim;
	private int time;
	private boolean no_show;

	public JajoSprite(Context context, int theid, float posx, float posy,
			int idVector, int idSatic, Integer actionX, Integer actionY) {
		super(context, theid, posx, posy, idVector, idSatic);
		this.actionX = actionX;
		this.actionY = actionY;
		this.initMe();
		// The collision boxes are a quarter of the full size and centred: for width 64, w is 16
		// and the offset is 32 - 8 = 24, computed before setWH shrinks the size.
		float w = super.width / 4.0F;
		float h = super.height / 4.0F;
		no_show = false;
		this.colisionDestX = super.width / 2.0F - w / 2.0F;
		this.colisionDestY = super.height / 2.0F - h / 2.0F;
		this.colisionDestXSprite = super.width / 2.0F - w / 2.0F;
		this.colisionDestYSprite = super.height / 2.0F - h / 2.0F;
		// ustawi szerokość i wysokość sprita
		this.setWH(w, h);
		// ustawia szerokość i wysokość masek
		this.setColisionWH(w, h);
		this.setColisionWHSprite(w, h);
		creatAnim();
	}

	private void creatAnim() {
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for (int i = 0; i < (LoadMapBitmap.getBitmapsSprite().get(super.theid))
				.size(); i++)
			temp.add(i);
		anim = new Animation(temp, 100);
	}

	/**
	 * Starts the sprite active, so it moves from its first update.
	 */
	@Override
	protected void initMe() {
		this.pressed = true;
		super.life = 100;
	}

	/**
	 * Deactivates the sprite, switching updateMe to the expiring branch.
	 */
	@Override
	public void press() {
		pressed = false;
	}

	public boolean isPress() {
		return pressed;
	}

	@Override
	protected void startColision(int elapsedTime) {

	}

	@Override
	protected void updateMe(int elapsedTime, int id) {
		super.destX = 0;
		super.destY = 0;
		// Code 1 steps left and 2 steps right; any other value keeps X fixed.
		if (pressed) {
			switch (this.actionX) {
			case 1:
				super.destX -= speedMoveX * elapsedTime / 100;
				break;
			case 2:
				super.destX += speedMoveX * elapsedTime / 100;
				break;
			default:
			}

			// Code 3 moves down (positive Y) and 4 moves up; other values keep Y fixed.
			switch (this.actionY) {
			case 3:
				super.destY += speedMoveY * elapsedTime / 100;
				break;
			case 4:
				super.destY -= speedMoveY * elapsedTime / 100;
				break;
			default:
			}

			// sprawdza kolizję sprita ze sprite'ami i własnymi masekami
			super.colisionOnMask(elapsedTime);
			// poruszanie sprita
			this.changeXY(elapsedTime);
		} else {
			// Once the frame at the last position of the animation list is reached, drawing stops.
			super.idAnim = this.anim.getNextId(elapsedTime, true);
			if (super.idAnim == this.anim.getFrame(this.anim.getArrayAnim()
					.size() - 1))
				no_show = true;
			// Time counts only while inactive; past 1500 ms the full 100 life is removed.
			time += (int) elapsedTime;
			if (time > 1500)
				super.changeLife(-100);
		}
		// przypisuje stará pozycje wiersza masek i kolumny masek
		if ((int) super.oldObY != (int) super.oby)
			super.oldObY = super.oby;
		if ((int) super.oldObX != (int) super.obx)
			super.oldObX = super.obx;
	}

	private void changeXY(int elapsedTime) {
		// poruszanie sprita
		super.obx += super.destX;
		super.oby += super.destY;
	}

	@Override
	protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {
		// Only mask id 4 stops horizontal travel, and only when the sprite is moving toward it.
		switch (id) {
		case 4:
			if (super.destX < 0) {
				super.destX = 0;
				this.pressed = false;
			}
			break;
		}
	}

	@Override
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if (super.destX > 0) {
				super.destX = 0;
				this.pressed = false;
			}
			break;
		}
	}

	@Override
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {

	}

	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {
		// Mask ids 4, 10 and 22 stop downward travel; the upward handler is empty, so rising never
		// stops on a mask.
		switch (id) {
		case 4:
			if (super.destY > 0) {
				super.destY = 0;
				this.pressed = false;
			}
			break;
		case 10:
			if (super.destY > 0) {
				super.destY = 0;
				this.pressed = false;
			}
			break;
		case 22:
			if (super.destY > 0) {
				super.destY = 0;
				this.pressed = false;
			}
			break;
		}
	}

	@Override
	protected void drawMe(Canvas canvas, Paint paint) {
		if (!this.no_show)
			canvas.drawBitmap(
					(LoadMapBitmap.getBitmapsSprite().get(super.theid))
							.get(super.idAnim), this.getX(), this.getY(), paint);
	}
}
