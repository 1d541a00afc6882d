/*
 * Rectangular button that keeps a pressed state from touch coordinates and draws its normal or
 * pushed bitmap to match. action and actionPress call reaction on a hit, and actionUp calls
 * reactionUp on a hit and then clears push. Subclasses fill in the empty reaction hooks.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ButtonEngine extends TouchPanelElement {

	/**
	 * Set only by action on a hit, and read by meDraw to choose the bitmap.
	 */
	boolean push = false;

	public ButtonEngine(int background, int pxX, int pxY, int pxW, int pxH,
			Context context) {
		super(background, pxX, pxY, pxW, pxH, context);
	}

	public ButtonEngine(int background, int backgroundPush, int pxX, int pxY,Context context) {
		super(background, backgroundPush, pxX, pxY, context);
	}

	public ButtonEngine(int background, int pxX, int pxY, Context context) {
		super(background, pxX, pxY, context);
	}

	protected void reaction() {};

	/**
	 * The test uses strict comparisons, so a touch exactly on an edge such as pxX misses; the
	 * single & evaluates every comparison.
	 */
	public void action(int touchPxX, int touchPxY) {
		if (pxX< touchPxX & pxX+pxW> touchPxX & pxY<touchPxY
				& pxY+pxH>touchPxY) {
			push = true;
			reaction();
		} else {
			push = false;
		}
	}

	/**
	 * A hit leaves push as it was rather than setting it; only a miss changes it, clearing it.
	 */
	public void actionPress(int touchPxX, int touchPxY) {
		if (pxX< touchPxX & pxX+pxW> touchPxX & pxY<touchPxY
				& pxY+pxH>touchPxY) {
			reaction();
		} else {
			push = false;
		}
	}

	protected void reactionUp() {};

	public void actionUp(int touchPxX, int touchPxY) {
		if (pxX< touchPxX & pxX+pxW> touchPxX & pxY<touchPxY
				& pxY+pxH>touchPxY) {
			reactionUp();
		}
		push = false;
	}

	public void reset() {
		push = false;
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

		// The colour is set on the shared paint, so later draws with the same paint also use
		// white.
		paint.setColor(Color.WHITE);
		if (text != null) {
			// The text starts at the centre of the normal background, whichever bitmap was drawn.
			canvas.drawText(text, pxX + background.getWidth()/2, pxY + background.getHeight()/2, paint);
		}
	}
}
