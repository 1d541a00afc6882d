package engine.game;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import engine.game.logic.GameManager;

/**
 * The game loop: each frame updates the game by the time that passed, applies the state changes
 * that the frame asked for, shows a pending level text and draws when a canvas can be had.
 */
public class MainThread extends Thread {

	/** Set after a state change, so that the time spent loading is not counted as play time. */
	public static boolean resetTime = false;

	private static final int FRAME_MS = 33;
	private static final int MAX_STEP_MS = 100;

	private final SurfaceHolder holder;
	private final MainGamePanel panel;
	private volatile boolean running = true;
	private volatile boolean toastPending = false;

	public MainThread(SurfaceHolder holder, MainGamePanel panel) {
		super("MainThread");
		this.holder = holder;
		this.panel = panel;
	}

	@Override
	public void run() {
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			if (resetTime) {
				resetTime = false;
				last = now;
			}
			frame((int) Math.min(now - last, MAX_STEP_MS));
			last = now;
			try {
				Thread.sleep(Math.max(1, FRAME_MS - (System.currentTimeMillis() - now)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One frame of elapsedTime ms. */
	public void frame(int elapsedTime) {
		final GameManager gameManager = panel.getGameManager();
		synchronized (holder) {
			gameManager.update(elapsedTime);
			gameManager.dofinally();
			if (GameManager.showDialog && !toastPending) {
				toastPending = true;
				((Activity) panel.getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						gameManager.showToast();
						toastPending = false;
					}
				});
			}
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					gameManager.draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	/** Ends the loop and waits for it. */
	public void finish() {
		running = false;
		interrupt();
		try {
			join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
