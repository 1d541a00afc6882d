/*
 * Button that, when a release lands inside its bounds, writes its id into the static
 * StaticIDMap.eventStartGame field for other code to read.
 */
package engine.touchpanel;

import android.content.Context;

import engine.cache.StaticIDMap;

public class ButtonStartGame extends ButtonEngine {

	Integer id = null;

	public ButtonStartGame(int background, int pxX, int pxY, int pxW, int pxH,Context context) {
		super(background, pxX, pxY, pxW, pxH, context);
	}

	public ButtonStartGame(int background, int backgroundPush, int pxX, int pxY,Context context) {
		super(background, backgroundPush, pxX, pxY, context);
	}

	public ButtonStartGame(int background, int pxX, int pxY, Context context) {
		super(background, pxX, pxY, context);
	}

	/**
	 * Only the release hook is overridden, so a press alone writes nothing, and each release over
	 * the button writes the value again.
	 */
	@Override
	protected void reactionUp() {
		StaticIDMap.eventStartGame = id;
	}

}
