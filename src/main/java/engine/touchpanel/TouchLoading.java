/*
 * Panel that ignores all touch events and draws its image elements and then its buttons, both kept
 * in lists that the constructor creates empty.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class TouchLoading extends TouchPanel {
	private ArrayList<ButtonEngine> arrButtons = null;
	private ArrayList<ImageElemet> arrElements = null;

	public TouchLoading(Context context) {
		arrButtons = new ArrayList<ButtonEngine>();
		arrElements = new ArrayList<ImageElemet>();
	}

	@Override
	public void touch(int touchPxX, int touchPxY) {
	}

	@Override
	public void touchPress(int touchPxX, int touchPxY) {
	}

	@Override
	public void touchUp(int touchPxX, int touchPxY) {
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < arrElements.size(); i++) {
			arrElements.get(i).meDraw(canvas, paint);

		}

		// Buttons are drawn after the images, so they paint over any image they overlap.
		for (int i = 0; i < arrButtons.size(); i++) {
			arrButtons.get(i).meDraw(canvas, paint);
		}
	}

}
