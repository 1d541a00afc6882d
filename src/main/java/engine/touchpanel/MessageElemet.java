/*
 * Draws a message box at a given point: an optional background bitmap, then a white rectangle
 * sized from the text length, then the text in black one character at a time. A row wraps when its
 * running width passes GameManager.canvasW2.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.cache.ImageConfig;
import engine.game.logic.GameManager;

public class MessageElemet {

	Bitmap background = null;
	private int w = 0;
	private int h = 0;
	private int ww;
	private int hh;
	private int countX;
	private int countY;
	
	public MessageElemet(Integer background, Context context) {
		if(background != null ) {
			this.background = null;
			// Decoding is retried once after System.gc() on an OutOfMemoryError; a second error
			// propagates.
			try {
				this.background = BitmapFactory.decodeResource(context.getResources(), background,ImageConfig.getInstance().getOptions());
			} catch(OutOfMemoryError e) {
				System.gc();
				this.background = BitmapFactory.decodeResource(context.getResources(), background,ImageConfig.getInstance().getOptions());
			}
		}
		// Box height for text that fits within canvasW2.
		h=30;
	}

	public void drawMessage(int x, int y, String text, Canvas cv, Paint paint) {
		if (background != null) {
			cv.drawBitmap(background, x, y, paint);
		}

		if (text != null) {
			paint.setColor(Color.WHITE);

			// Width assumes 7 px per character, so 20 characters give 140 px; text wider than
			// canvasW2 switches the box to canvasW2 by canvasH2.
			w = text.length()*7;
			char[] c = text.toCharArray();

			if(w > GameManager.canvasW2) {
				ww = GameManager.canvasW2;
				hh = GameManager.canvasH2;
			} else {
				ww= w;
				hh= h;
			}
			cv.drawRect(x, y,ww+x,hh+y, paint );

			paint.setColor(Color.BLACK);

			countY = 0;
			countX = 0;

			// countX is raised before drawing, so the first character sits at x+12; the wrap test
			// runs after drawing, so the character that crosses the limit stays on its row, and
			// rows are 12 px apart.
			for (int i = 0; i<c.length; i++) {
				countX ++;
				cv.drawText(c[i]+"",x+5+countX*7, y+20+countY*12,paint);

				if(countX*7 > GameManager.canvasW2) {
					countY ++;
					countX = 0;
				}
			}
		}
	}
}
