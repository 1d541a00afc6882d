/*
 * Panel element that draws its background and then its text in red at size 20, 40 px below its
 * top-left. It sets the size and colour on the shared paint, so later draws with that paint keep
 * them.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class TextElement extends TouchPanelElement {

	public String text = null;

	public TextElement(String text, int background, int pxX, int pxY, int pxW,
			int pxH, Context context) {
		super(background, pxX, pxY, pxW, pxH, context);
		this.text = text;
	}

	@Override
	public void meDraw(Canvas canvas, Paint paint) {
		if (background != null) {
			canvas.drawBitmap(background, pxX, pxY, paint);
		}
		paint.setTextSize(20);
		paint.setColor(Color.rgb(255, 0, 0));
		if (text != null) {
			canvas.drawText(text, pxX, pxY + 40, paint);
		}
	}
}
