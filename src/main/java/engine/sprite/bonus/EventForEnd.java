/*
 * Ends the level: start calls goToWin and then sets the manager's pause flag, and isPress accepts
 * every id.
 */
package engine.sprite.bonus;

import engine.game.logic.GameManager;
import engine.sprite.Sprite;

public class EventForEnd extends Event {

	public EventForEnd(GameManager gm) {

		gameManager = gm;

	}

	@Override
	public void start(Sprite s) {

		gameManager.goToWin();

		gameManager.pause = true;

	}

	@Override
	public boolean isPress(int idEvent) {

		return true;
	}

}
