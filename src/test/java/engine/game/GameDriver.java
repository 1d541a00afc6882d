package engine.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import engine.cache.StaticIDMap;
import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.player.Player;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helper: StartActivty on an 800x480 surface, with the game loop's frames run by hand
 * (33 ms each) and the pad worked through GameManager's touch handlers.
 */
public class GameDriver {
	public static final int[] LEFT = {30, 400}, RIGHT = {150, 400}, UP = {90, 330}, UP_RIGHT = {140, 350}, ENTER = {755, 365}, FIRE = {685, 435};

	final ActivityController<StartActivty> controller;
	final StartActivty activity;
	final MainGamePanel panel;
	final GameManager manager;
	private final MainThread loop;

	public GameDriver() {
		// a fresh start of the app
		GameManager.currentMap = null;
		GameManager.textDialog = "";
		StaticIDMap.eventStartGame = null;
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
		controller = Robolectric.buildActivity(StartActivty.class).setup();
		activity = controller.get();
		panel = activity.main;
		shadowOf(panel).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);
		manager = panel.getGameManager();
		loop = new MainThread(panel.getHolder(), panel);
	}

	/** Starts a level the way the level choice does, and lets the heroes land. */
	public GameDriver level(int id) {
		StaticIDMap.eventStartGame = id;
		frames(20);
		return this;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			loop.frame(33);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds the pad at a point for n frames, then lets go. */
	public void hold(int[] at, int n) {
		for (int i = 0; i < n; i++) {
			manager.handleActionMove(at[0], at[1]);
			loop.frame(33);
		}
		manager.handleActionUp(at[0], at[1]);
		frames(1);
	}

	/** Holds the pad until the Enter button shows (at most n frames). */
	public boolean holdUntilEnter(int[] at, int n) {
		return holdUntil(at, n, () -> GameManager.pad.enterShow);
	}

	/** Holds the pad until done is true (at most n frames), then lets go; says whether it came. */
	public boolean holdUntil(int[] at, int n, BooleanSupplier done) {
		for (int i = 0; i < n && !done.getAsBoolean(); i++) {
			manager.handleActionMove(at[0], at[1]);
			loop.frame(33);
		}
		manager.handleActionUp(at[0], at[1]);
		frames(1);
		return done.getAsBoolean();
	}

	public void tap(int x, int y) {
		manager.handleActionDown(x, y);
		manager.handleActionUp(x, y);
		frames(1);
	}

	static Player serce() {
		return TiledMap.serce;
	}
}
