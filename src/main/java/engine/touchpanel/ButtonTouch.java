/*
 * Button built from explicit bounds whose press hook does nothing, so it only keeps its pushed
 * state.
 */
package engine.touchpanel;

import android.content.Context;

public class ButtonTouch extends ButtonEngine {

	public ButtonTouch(int background, int pxX, int pxY, int pxW, int pxH,Context context) {
		super(background, pxX, pxY, pxW, pxH, context);
	}

	@Override
	protected void reaction() { }
}
