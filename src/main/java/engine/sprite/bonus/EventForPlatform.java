/*
 * Forwards start to the sprite's press(). Any sprite that is not an EventColisionSprite causes a
 * ClassCastException.
 */
package engine.sprite.bonus;

import engine.sprite.Sprite;

public class EventForPlatform extends Event {

	@Override
	public void start(Sprite s) {
		EventColisionSprite temp = (EventColisionSprite) s;
		temp.press();
	}

	@Override
	public boolean isPress(int idEvent) {

		return true;
	}

}
