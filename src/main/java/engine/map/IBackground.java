/*
 * Paints a background onto the canvas, shifted by the map offsets.
 */
package engine.map;

import android.graphics.Canvas;

public interface IBackground {
	
	void draw(Canvas canvas, int mapOffsetX, int mapOffsetY);

}
