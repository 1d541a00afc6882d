/*
 * Ends the level: start sets pause and then calls goToWin. isPress ignores idEvent and returns
 * true only when Player.staff contains an entry equal to LoadMapBitmap.idLaptopm.
 */
package engine.sprite.bonus;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.sprite.Sprite;
import engine.sprite.player.Player;

public class EventForEnd1 extends Event {

	public EventForEnd1(GameManager gm) {

		gameManager = gm;

	}

	@Override
	public void start(Sprite s) {

		gameManager.pause = true;
		gameManager.goToWin();

	}

	@Override
	public boolean isPress(int idEvent) {

		for (int i = 0; i < Player.staff.size(); ++i) {
			if (Player.staff.get(i) == LoadMapBitmap.idLaptopm) {
				return true;

			}

		}
		return false;
	}

}
