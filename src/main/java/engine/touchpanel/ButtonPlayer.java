/*
 * Button variant whose action and actionUp only call the reaction hooks on a hit and never touch a
 * pressed flag, and whose reset does nothing. It declares its own push field, hiding
 * ButtonEngine's; meDraw reads this one, which nothing in this class sets, while the inherited
 * actionPress still changes ButtonEngine's field. Unlike ButtonEngine, meDraw sets no text colour,
 * so the paint's current colour is used.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ButtonPlayer extends ButtonEngine {

	boolean push = false;


	public ButtonPlayer(int background, int pxX, int pxY, int pxW, int pxH,
			Context context) {
		super(background, pxX, pxY, pxW, pxH, context);

	}

	public ButtonPlayer(int background, int backgroundPush, int pxX, int pxY,Context context) {
		super(background, backgroundPush, pxX, pxY, context);

	}

	public ButtonPlayer(int background, int pxX, int pxY, Context context) {
		super(background, pxX, pxY, context);
	}

	protected void reaction() {};



	public void action(int touchPxX, int touchPxY) {
		if (pxX< touchPxX & pxX+pxW> touchPxX & pxY<touchPxY
				& pxY+pxH>touchPxY) {
			reaction();
		}
	}

	protected void reactionUp() {};

	public void actionUp(int touchPxX, int touchPxY) {
		if (pxX< touchPxX & pxX+pxW> touchPxX & pxY<touchPxY
				& pxY+pxH>touchPxY) {
			reactionUp();
		}
	}

	public void reset() {
	}

	@Override
	public void meDraw(Canvas canvas, Paint paint) {
		if (!push) {
			if (background != null) {
				canvas.drawBitmap(background, pxX, pxY, paint);
			}
		} else {
			if (backgroundPush != null) {
				canvas.drawBitmap(backgroundPush, pxX, pxY, paint);
			}
		}

		if (text != null) {
			canvas.drawText(text, pxX + background.getWidth()/2, pxY + background.getHeight()/2, paint);
		}
	}
}
