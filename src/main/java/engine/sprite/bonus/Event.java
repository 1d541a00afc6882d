/*
 * Abstract action fired by sprites: start performs it for a given sprite, and isPress reports
 * whether it may fire.
 */
package engine.sprite.bonus;

import engine.game.logic.GameManager;
import engine.sprite.Sprite;

public abstract class Event {

	GameManager gameManager = null;

	public abstract void start(Sprite s);

	public abstract boolean isPress(int idEvent);

}
