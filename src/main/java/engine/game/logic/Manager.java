/*
 * Defines the contract a screen manager fulfils: setup with init, resets with startNew, touch
 * handling, per-frame update and draw, and screen size notification.
 */
package engine.game.logic;

import android.graphics.Canvas;

import engine.game.MainGamePanel;

public abstract class Manager {
	
	public abstract void init(MainGamePanel gamePanel, Integer id);
	public abstract void startNew();
	public abstract void handleActionDown(int eventX, int eventY);
	public abstract void handleActionMove(int eventX, int eventY);
	public abstract void handleActionUp(int eventX, int eventY);
	public abstract void draw(Canvas canvas);
	public abstract void update(int playTime);
	
	public abstract void screenSize(int w, int h);

}
