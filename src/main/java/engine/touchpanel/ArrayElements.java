/*
 * Panel element that draws its background and then one sprite for each set flag in the player's
 * number table, laid out in a row by table index.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.cache.StaticIDMap;
import engine.sprite.player.Player;

public class ArrayElements extends TouchPanelElement  {

	public ArrayElements(Integer background, int pxX, int pxY, int pxW,
			int pxH, Context context) {
		super(background, pxX, pxY, pxW, pxH, context);
	}

	@Override
	public void meDraw(Canvas canvas, Paint paint) {
		if (background != null) {
			canvas.drawBitmap(background, pxX, pxY, paint);
		}

		// Position comes from index i, not from the count of set flags, so unset entries leave
		// gaps; each step is one sprite height, so 32 px sprites put index 2 at pxX+64.
		for (int i = 0; i < Player.getTabNumber().length; i++) {

			if (Player.getTabNumber()[i])
				canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite()
						.get(LoadMapBitmap.getIDArray(133)).get(
								StaticIDMap.NumberVal[i])
						, (pxX
						+ (LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.getIDArray(133)).get(
						StaticIDMap.NumberVal[i])).getHeight()
						* i), pxY, paint);

		}
	}

}
