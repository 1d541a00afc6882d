package engine.game;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import engine.game.logic.GameManager;

/**
 * The game's surface. It owns the GameManager, gives it the surface size, starts the main menu
 * once that size is known, hands it the touches and runs the game loop while the surface exists.
 */
public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {

	/** The level that loadMap loads. */
	public int levelGlobal;

	/** Set once the surface has its size and the menu is up, so a level may be started. */
	public boolean draw = false;

	private final GameManager gameManager;

	private MainThread thread;

	public MainGamePanel(Context context, int level, Activity activity) {
		super(context);
		levelGlobal = level;
		gameManager = new GameManager(level, activity, context);
		getHolder().addCallback(this);
		setFocusable(true);
	}

	public GameManager getGameManager() {
		return gameManager;
	}

	/** Loads level levelGlobal. */
	public void loadMap() {
		gameManager.init(this, levelGlobal);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (thread == null) {
			thread = new MainThread(holder, this);
			thread.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		synchronized (holder) {
			gameManager.screenSize(width, height);
			if (!draw) {
				gameManager.init(this, null);
				draw = true;
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (thread != null) {
			thread.finish();
			thread = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		synchronized (getHolder()) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				gameManager.handleActionDown(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				gameManager.handleActionMove(x, y);
				break;
			case MotionEvent.ACTION_UP:
				gameManager.handleActionUp(x, y);
				break;
			}
		}
		return true;
	}
}
