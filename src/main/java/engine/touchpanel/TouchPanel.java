/*
 * Base for screen panels, which receive three kinds of touch event as pixel coordinates and draw
 * onto a shared Canvas and Paint.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class TouchPanel {

	protected Context context = null;
	public int id = -1;
	
	public TouchPanel eventPanel = null;

	public abstract void touch(int touchPxX, int touchPxY);

	public abstract void touchPress(int touchPxX, int touchPxY);
	
	public abstract void touchUp(int touchPxX, int touchPxY);
	
	public abstract void draw(Canvas canvas, Paint paint);
}
