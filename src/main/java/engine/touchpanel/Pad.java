/*
 * On-screen game pad: a joystick placed at the bottom-left and enter and fire buttons placed at
 * the bottom-right of the GameManager canvas. touchingPad hit-tests a touch in the order enter,
 * fire, joystick, updates the highlight indices and pressed flags, moves the knob, and returns a
 * direction code that action derives from the knob angle. meDraw reads the same indices, so it
 * shows the state left by the last touchingPad or resetJoy call, and it draws nothing while
 * TiledMap.pauseAction is set.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.ImageConfig;
import engine.game.R;
import engine.game.logic.GameManager;
import engine.map.TiledMap;

public class Pad {

	Bitmap background;
	Bitmap button;
	/**
	 * Index 0 is the normal knob and 1 the highlighted one, chosen by idJoy.
	 */
	Bitmap[] joy;
	/**
	 * Entries 0 and 1 are normal images and 2 and 3 highlighted ones; meDraw uses actualIdPlayer +
	 * idFire - 1, so player 1 draws entry 0 or 2 and player 2 draws entry 1 or 3.
	 */
	Bitmap[] fire;
	Bitmap[] enter;
	int pozX, pozY = 0;
	int x0, y0;
	/**
	 * x0j, y0j is the knob's top-left when centred on the pad; x00, y00 is the pad centre used for
	 * hit boxes and angles.
	 */
	int x0j, y0j;
	int x00, y00;
	int enterX, enterY;
	int fireX, fireY;
	int idJoy = 0;
	int idEnter = 0;
	int idFire = 0;
	public boolean enterShow = false;
	public boolean enterPressed = false;
	public boolean firePressed = false;
	public boolean joy_pressed = false;
	/**
	 * Distance in px that a dragged knob is moved from its centred position.
	 */
	final int PR;
	final float DEG_RIGHT = 330;
	final float DEG_UP_RIGHT = 30;
	final float DEG_UP = 60;
	final float DEG_UP_LEFT = 120;
	final float DEG_LEFT = 150;
	final float DEG_DOWN_LEFT = 210;
	final float DEG_DOWN = 240;
	final float DEG_DOWN_RIGHT = 300;
	Context context;
	int tempCount,tempW,tempH;
	/**
	 * Half the knob height; action adds it to joyY to compare the knob's centre line with y00.
	 */
	int joyH2;
	int joyX;
	int joyY;

	/**
	 * Layout reads the decoded bitmap sizes and GameManager.canvasW and canvasH, so those must
	 * already hold the canvas size.
	 */
	public Pad(Integer backGround, Integer res, Integer joy, Context context,
			int left, int bottom) {

		this.context = context;
		pozX = left + 10;
		pozY = bottom;

		background = creatBitmap(backGround,context);
		button = creatBitmap(res,context);

		this.joy = new Bitmap[2];
		this.joy[0] = creatBitmap(joy,context);
		this.joy[1] = creatBitmap(R.drawable.joy_s,context);

		this.fire = new Bitmap[4];
		this.fire[0] = creatBitmap(R.drawable.strzal,context);
		this.fire[1] = creatBitmap(R.drawable.tarcza,context);
		this.fire[2] = creatBitmap(R.drawable.strzal_s,context);
		this.fire[3] = creatBitmap(R.drawable.tarcza_s,context);

		this.enter = new Bitmap[2];
		this.enter[0] = creatBitmap(R.drawable.akcja,context);
		this.enter[1] = creatBitmap(R.drawable.akcja_s,context);

		// Places the pad so its bottom sits 10 px above bottom; x00, y00 is the pad centre, which the
		// joystick angle uses.
		pozY = bottom - background.getHeight() - 10;
		x0 = pozX + background.getWidth() / 2 - button.getWidth() / 2;
		y0 = pozY + background.getHeight() / 2 - button.getHeight() / 2;
		x0j = pozX + background.getWidth() / 2 - this.joy[0].getWidth() / 2;
		y0j = pozY + background.getHeight() / 2 - this.joy[0].getHeight() / 2;
		x00 = pozX + background.getWidth() / 2;
		y00 = pozY + background.getHeight() / 2;

		// Both buttons sit 10 px from the right and bottom edges: enter is one fire-height above
		// fire's row, and fire is shifted left by enter's width.
		enterX = GameManager.canvasW - this.fire[0].getWidth() - 10;
		enterY = GameManager.canvasH - this.fire[0].getHeight() - 10 - this.fire[0].getHeight();

		fireX = GameManager.canvasW - this.fire[0].getWidth() - 10 - this.enter[0].getWidth();
		fireY = GameManager.canvasH - this.fire[0].getHeight() - 10;

		// Must run after x0j and y0j are computed, because it copies them into the knob position.
		resetJoy();

		PR = 45;

		tempCount =16;

		this.tempW = this.joy[0].getWidth() / tempCount;
		this.tempH = this.joy[0].getHeight() / tempCount;

		joyH2 = this.joy[0].getHeight()/2;
	}

	/**
	 * Decodes once; after an OutOfMemoryError it asks for a GC and decodes once more, and a second
	 * error propagates.
	 */
	private Bitmap creatBitmap(Integer res, Context context) {
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeResource(context.getResources(), res,ImageConfig.getInstance().getOptions());
		} catch (OutOfMemoryError e) {
			System.gc();
			bmp = BitmapFactory.decodeResource(context.getResources(), res,ImageConfig.getInstance().getOptions());
		}
		return bmp;
	}

	public void meDraw(Canvas canvas, Paint paint) {
		if (!TiledMap.pauseAction) {
			if (background != null) {
				canvas.drawBitmap(background, pozX, pozY, paint);
			}

			if (button != null) {
				canvas.drawBitmap(button, pozX, pozY, paint);
			}

			if (joy != null) {		
				canvas.drawBitmap(joy[idJoy], joyX, joyY, paint);
			}

			if (enterShow) {
				canvas.drawBitmap(enter[idEnter], enterX, enterY, paint);
			}

			// The fire button is drawn only when actualIdPlayer is 1 or 2.
			if(TiledMap.actualIdPlayer > 0 && TiledMap.actualIdPlayer < 3) {

				if( fire[TiledMap.actualIdPlayer  + idFire -1]!=null ) {
					canvas.drawBitmap(fire[TiledMap.actualIdPlayer  + idFire -1], fireX, fireY, paint);
				}
			}
		}
	}

	/**
	 * Euclidean distance with the squares written out as (x2-x1)^2 + (y2-y1)^2, computed in int
	 * before the root.
	 */
	private double getDist(int x1, int y1, int x2, int y2) {
		return Math.sqrt(x2 * x2 - 2 * x2 * x1 + x1 * x1 + y2 * y2 - 2 * y2 * y1 + y1 * y1);
	}

	/**
	 * Returns 0 for no direction and for enter or player-2 fire hits, 10 for a player-1 fire hit,
	 * and otherwise action's code; an enter hit returns before the fire and joystick highlights
	 * are updated.
	 */
	public int touchingPad(int x, int y) {
		int deg = 0;

		if ((enterShow) & (x > enterX) & (x < (enterX + enter[0].getWidth()))
				& (y > enterY)
				& (y < (enterY + enter[0].getHeight()))) {
			idEnter = 1;
			enterPressed = true;
			return deg;
		} else {
			idEnter = 0;
			enterPressed = false;
		}

		if ((x > fireX) & (x < (fireX + fire[0].getWidth())) & (y > fireY)
				& (y < (fireY + fire[0].getHeight()))) {
			if(TiledMap.actualIdPlayer > 0 && TiledMap.actualIdPlayer < 3) {
				if( TiledMap.actualIdPlayer == 1) {
					idFire = 2;
					return 10;
				}else {
					idFire = 2;
					firePressed = true;
					return deg;
				}
			}
		} else {
			idFire = 0;
		}

		if ((x > (x00 - joy[0].getWidth() / 2))
				& (x < (x00 + joy[0].getWidth() / 2))
				& (y > (y00 - joy[0].getHeight() / 2))
				& (y < (y00 + joy[0].getHeight() / 2))) {
			idJoy = 1;
			joyX = x0j;
			joyY = y0j;
		} else {

			// The drag zone is the background box widened by a quarter of its size on every side;
			// joy_pressed then stays set until resetJoy, so a drag that leaves the zone still
			// steers.
			if ((x > pozX - background.getWidth() / 4)
					& (x < pozX + background.getWidth() + background.getWidth()
							/ 4)
					& (y > pozY - background.getHeight() / 4)
					& (y < pozY + background.getHeight()
							+ background.getHeight() / 4)) {
				joy_pressed = true;
			}
			if (joy_pressed) {
				// dx, dy form the unit vector from the pad centre to the touch, so cos(acos(dx))
				// and sin(asin(dy)) put the knob exactly PR px along it; a touch straight right
				// gives alfax 0 and the knob at x0j+45.
				double dx = x / getDist(x00, y00, x, y)
						- x00 / getDist(x00, y00, x, y);
				double dy = y / getDist(x00, y00, x, y)
						- y00 / getDist(x00, y00, x, y);

				double alfax = Math.acos(dx);
				double alfay = Math.asin(dy);

				joyX = (int) (x0j + Math.cos(alfax) * PR);
				joyY = (int) (y0j + Math.sin(alfay) * PR);

				idJoy = 1;
				if (joyY < pozY - joy[0].getHeight()) {
					joyY = pozY - joy[0].getHeight() / 2;
				}
				deg = action((float) radToDeg(alfax), (float) radToDeg(alfay));
			}
		}

		return deg;

	}

	// Maps the joystick angle to a direction code.
	public int action(float alfa_deg, float alfa_degY) {
		int deg = 0;

		// acos only yields 0 to 180, so when the knob centre is below the pad centre (screen y
		// grows downward) the angle is mirrored; a touch straight down gives 90, which becomes
		// 270.
		if (joyY + joyH2 > y00) {
			alfa_deg = 360F - alfa_deg;
		}

		// Codes by sector: right 2, up-right 6, up 4, up-left 7, left 1, down-left 8, down 3,
		// down-right 9; the four straight sectors span 60 degrees and the diagonals 30.
		if ((alfa_deg < DEG_UP_RIGHT & alfa_deg >= 0) || alfa_deg >= DEG_RIGHT) {
			deg = 2;
		} else if (alfa_deg < DEG_UP & alfa_deg >= DEG_UP_RIGHT) {
			deg = 6;
		} else if (alfa_deg < DEG_UP_LEFT & alfa_deg >= DEG_UP) {
			deg = 4;
		} else if (alfa_deg < DEG_LEFT & alfa_deg >= DEG_UP_LEFT) {
			deg = 7;
		} else if (alfa_deg < DEG_DOWN_LEFT & alfa_deg >= DEG_LEFT) {
			deg = 1;
		} else if (alfa_deg < DEG_DOWN & alfa_deg >= DEG_DOWN_LEFT) {
			deg = 8;
		} else if (alfa_deg < DEG_DOWN_RIGHT & alfa_deg >= DEG_DOWN) {
			deg = 3;
		} else if (alfa_deg >= DEG_DOWN_RIGHT & alfa_deg < DEG_RIGHT) {
			deg = 9;
		} else {
			deg = 0;
		}

		return deg;
	}

	public static double degToRad(int k) {
		return Math.PI * k / 180;
	}

	public static double radToDeg(double rad) {
		return rad * 180 / Math.PI;
	}

	/**
	 * Centres the knob, clears every highlight index and the drag latch, and leaves enterPressed
	 * and firePressed as they are.
	 */
	public void resetJoy() {
		joyX = x0j;
		joyY = y0j;
		idFire = 0;
		idEnter = 0;
		idJoy = 0;
		joy_pressed = false;
	}

	public void setJoyX(int x) {
		joyX = x;
	}
	
	public void setJoyY(int y) {
		joyY = y;
	}
	
	/**
	 * Only pozX changes; x00, x0j and the other positions from the constructor are not recomputed,
	 * so the background and drag zone move while the knob and angle centre stay put.
	 */
	public void setX(int x) {
		pozX = x;
	}
	
	public void setY(int y) {
		pozY = y;
	}
}
