/*
 * Plain image element that adds no behaviour to TouchPanelElement and only passes its two
 * constructor forms through.
 */
package engine.touchpanel;

import android.content.Context;

public class ImageElemet extends TouchPanelElement {

	public ImageElemet(int background, int pxX, int pxY, int pxW, int pxH,
			Context context) {
		super(background, pxX, pxY, pxW, pxH, context);
	}


	public ImageElemet(int background, int pxX, int pxY, Context context) {
		super(background, pxX, pxY, context);
	}
}
