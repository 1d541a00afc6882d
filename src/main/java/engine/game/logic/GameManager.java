/*
 * Runs one game session on a canvas: it shows the menu or loads a level, routes touches, draws and
 * updates the map, and switches between play, pause, win, game over, restart, next level and the
 * main menu. A level is started from its cached definition, or else its JSON, images, map file and
 * sprite images are downloaded and initLevel is called again. The draw and update loops are gated
 * by the reloading, pause and pauseDialog flags. State changes requested through the goTo* methods
 * only set flags, and dofinally later carries them out through changeStat. Several static fields
 * (currentMap, pad, canvas sizes, showDialog, textDialog) are shared with other classes.
 */
package engine.game.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import engine.audio.Sfx;
import engine.cache.LevelDef;
import engine.cache.LoadMapBitmap;
import engine.cache.StaticIDMap;
import engine.game.MainGamePanel;
import engine.game.MainThread;
import engine.game.R;
import engine.game.ZacznijActivty;
import engine.map.AbstractMap;
import engine.map.TiledMap;
import engine.net.GlobalRequest;
import engine.net.NetException;
import engine.net.NetRequest;
import engine.tools.DataStatic;
import engine.tools.DialogApp;
import engine.tools.MyHeader;
import engine.tools.MyResult;
import engine.touchpanel.Pad;
import engine.touchpanel.TouchPanel;
import engine.touchpanel.TouchPanelManager;
import engine.touchpanel.TouchPanelManagerGameOver;
import engine.touchpanel.TouchPanelManagerPause;
import engine.touchpanel.TouchPanelManagerWin;
import engine.touchpanel.TouchPanelMenu;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameManager extends Manager
{

	private final int TOAST_HISTORY_SIZE = 10;
	
	private final String TAG = GameManager.class.getSimpleName();

	/**
	 * Set only by init, and only when a level number is passed, so it stays null for the menu.
	 */
	public Integer level = null;

	/**
	 * The map that draw and update use; startMap and restartGame replace it, while mainMenu and
	 * nextLevel set it to null.
	 */
	public static AbstractMap currentMap = null;

	/**
	 * Written by screenSize; canvasH is passed to every new Pad, so a Pad built before screenSize
	 * has run receives 0.
	 */
	public static int canvasW = 0, canvasH = 0;

	public boolean isWin = false;

	public boolean gameOver = false;

	private AbstractMap map = null;

	/**
	 * showDialog and textDialog hold a message for showToast; download failures set both, and
	 * showToast clears the flag.
	 */
	public static boolean showDialog = false;

	public static String textDialog = "";

	public static int canvasW2, canvasH2;

	/**
	 * Ratio of the view size to the small size; initLevel forces the two to be equal, so for any
	 * non-zero small size this is 1.0.
	 */
	public static float speedFactor = 1.0f;

	/**
	 * overlayPanel is the menu, pause, win or game-over panel; tpEvent is the panel an overlay
	 * hands off to; tmgame is the in-game touch panel.
	 */
	public TouchPanel overlayPanel = null, tpEvent = null, tmgame = null;

	/**
	 * While set, the map is not updated, the in-game panel and the pad get no touches, and the
	 * overlay is drawn over the map.
	 */
	public boolean pause = false;

	/**
	 * While set, map updates stop even if pause is clear; init and both dialog callbacks clear it.
	 */
	public boolean pauseDialog = false;
	
	public boolean startDialogListener = false;

	/**
	 * Starts true, so draw and update ignore the map until startMap has loaded one; it is raised
	 * again during restarts.
	 */
	public boolean reloading = true;

	private MainGamePanel gamePanel;

	public static Pad pad;

	/**
	 * Pending-transition flags, read in priority order by changeStat.
	 */
	private boolean mainMenu = false, gameover, win, changeStat = false, nextLevel, restart = false;

	private DialogApp dialog;

	public Sfx sfx;

	LoadMapBitmap loadMapBitmap;

	Paint paint;

	private Activity startActivty;

	private Context context;

	private Toast toast;

	public GameManager(int level, Activity startActivty, Context context)
	{
		// The application context is kept here, but init later replaces it with the game panel's
		// context.
		this.context = context.getApplicationContext();
		showDialog = false;
		this.startActivty = startActivty;
		initDialog();
		sfx = Sfx.getInstance(this.context);
		// A single Toast is reused, so showToast swaps its view and cancelToasts can hide whatever
		// is showing.
		toast = new Toast(context);
	}

	public void initDialog()
	{
		// Finishing and exiting the dialog have the same effect: map updates resume and
		// startDialogListener is raised.
		dialog = new DialogApp(){

			@Override
			public void endDialog(Integer action)
			{
				pauseDialog = false;
				startDialogListener = true;	
			}

			@Override
			public void exitDialog(Integer action)
			{
				pauseDialog = false;
				startDialogListener = true;
			}
		};
	}

	/**
	 * Does nothing while the dialog is showing, so the queued message stays pending; otherwise it
	 * shows any non-empty text and clears showDialog, which drops an empty message without showing
	 * it.
	 */
	public void showToast()
	{
		if (!dialog.isShowing())
		{
			if (textDialog != null && textDialog.length() > 0)
			{
				LayoutInflater inflater = startActivty.getLayoutInflater();
				View layout = inflater.inflate(R.layout.game_dialog, (ViewGroup) startActivty.findViewById(R.id.game_dialog_root));
				TextView text = (TextView) layout.findViewById(R.id.text);
				text.setText(textDialog);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.setView(layout);
			
				toast.show();
			}
			showDialog = false;
		}
	}

	@Override
	public void init(MainGamePanel gamePanel, Integer level)
	{
		this.gamePanel = gamePanel;
		context = gamePanel.getContext();
		pauseDialog = false;
		initPaint();
		// A null level opens the menu; any other value loads that level.
		if (level == null)
			initMenu();
		else
		{
			this.level = level;
			initLevel(level);
		}
	}

	public void initPaint()
	{

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
		paint.setShader(null);
		paint.setMaskFilter(null);
		paint.setPathEffect(null);
		paint.setRasterizer(null);
		paint.setColorFilter(null);
		paint.setXfermode(null);

	}

	public void initLevel(int level)
	{

		// The numeric size is forced to small, and the chain below picks the matching name;
		// SIZE_VIEW is the folder segment in image URLs built by pobieranieLeveli.
		DataStatic.SIZE_VIEW_VAL = DataStatic.SIZE_SMALL_VAL;
		speedFactor = (float) DataStatic.SIZE_VIEW_VAL / DataStatic.SIZE_SMALL_VAL;

		if (DataStatic.SIZE_VIEW_VAL == DataStatic.SIZE_VSMALL_VAL)
			DataStatic.SIZE_VIEW = DataStatic.SIZE_VSMALL;
		else if (DataStatic.SIZE_VIEW_VAL == DataStatic.SIZE_SMALL_VAL)
			DataStatic.SIZE_VIEW = DataStatic.SIZE_SMALL;
		else if(DataStatic.SIZE_VIEW_VAL == DataStatic.SIZE_MEDIUM_VAL)
			DataStatic.SIZE_VIEW = DataStatic.SIZE_MEDIUM;

		// When the definition cannot be loaded, a download pass runs; a NetException from it
		// deletes the saved level file so the next attempt downloads it again.
		if (LevelDef.loadLevelDef(level, context))
		{
			overlayPanel = null;
			map = new TiledMap(level, DataStatic.SIZE_VIEW_VAL, DataStatic.SIZE_VIEW_VAL, this, sfx);
			startNewLevel();
		}
		else
		{
			try
			{
				pobieranieLeveli(level);
			}
			catch (NetException e)
			{
				context.deleteFile("level_" + level);
				showDialog = true;
				textDialog = "B\u0139\u201a\u00c4\u2026d pobierania levelu spr\u0102\u0142buj ponownie";
			}
		}
	}

	/**
	 * Downloads one level in order: level JSON (saved first), scene image, background image, map
	 * file, sprite JSON, then each mask image and its thumbnail, and finally calls initLevel
	 * again. A null result deletes the level file, queues a message and returns; bad JSON or an
	 * unsafe file name throws NetException.
	 */
	public void pobieranieLeveli(int level) throws NetException
	{
		// wykonywanie requesta pobierającego dane pliku
		MyHeader myHeader = new MyHeader("application/x-www-form-urlencoded", null);
		// For level 3 this requests the level's link followed by "/level_3".
		MyResult result = pobieranieDanych(NetRequest.CONNECTION_KEY_JSON, Levels.levels.get(level).link + "/" + "level_" + level, myHeader, "GET", null, null);

		// Nothing has been saved yet, so returning leaves no partial level on disk.
		if (result == null)
		{
			showDialog = true;
			textDialog = "Brak po\u0139\u201a\u00c4\u2026czenia z internetem";
			return;
		}

		// The level file is saved only when it is not already on disk. When it is already there,
		// this whole branch is skipped and no recursive load happens, so a failed download below
		// deletes it again.
		if (result.getResult() != null && !DataStatic.ifFileExists("level_" + level, "", context))
		{
			DataStatic.saveJSON("level_" + level, result.getResult(), context);

			String spriteDef, bg_bitmap, scena;
			JSONObject levelJson;

			try
			{
				levelJson = new JSONObject(result.getResult());
			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
				throw new NetException();
			}

			try
			{
				spriteDef = levelJson.getString("spritesFile");
				bg_bitmap = levelJson.getString("bkg");
				scena = levelJson.getString("tiles");
			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
				throw new NetException();
			}

			// Each name comes from downloaded JSON and is used as a local file name, so it must
			// resolve inside the app's files directory.
			if (!isLocalFileName(spriteDef) || !isLocalFileName(bg_bitmap) || !isLocalFileName(scena))
				throw new NetException();

			if (scena != null)
			{
				if (!DataStatic.ifFileExists(scena, ".png", context))
				{
					// Images come from the size folder, for example link/<SIZE_VIEW>/<scena>.png,
					// and are stored as <scena>.png.
					result = pobieranieDanych(NetRequest.CONNECTION_KEY_IMAGE, Levels.levels.get(level).link + "/" + DataStatic.SIZE_VIEW + "/" + scena + ".png", myHeader, "GET", null, scena + ".png");
					if (result == null)
					{
						context.deleteFile("level_" + level);
						showDialog = true;
						textDialog = "Brak po\u0139\u201a\u00c4\u2026czenia z internetem";
						return;
					}

				}

			}
			else
				return;

			if (spriteDef != null && bg_bitmap != null)
			{

				// pobieranie bitmapy z tłem
				if (!DataStatic.ifFileExists(bg_bitmap, ".png", context))
				{
					result = pobieranieDanych(NetRequest.CONNECTION_KEY_IMAGE, Levels.levels.get(level).link + "/" + DataStatic.SIZE_VIEW + "/" + bg_bitmap
							+ ".png", myHeader, "GET", null, bg_bitmap + ".png");

					if (result == null)
					{
						context.deleteFile("level_" + level);
						showDialog = true;
						textDialog = "Brak po\u0139\u201a\u00c4\u2026czenia z internetem";
						return;
					}
				}

				// pobieranie pliku mapy
				if (!DataStatic.ifFileExists("map" + level, ".MAP", context))
				{
					result = pobieranieDanych(NetRequest.CONNECTION_KEY_FILE, Levels.levels.get(level).link + "/" + "map" + level + ".MAP", myHeader, "GET", null, "map" + level
							+ ".MAP");

					if (result == null)
					{
						context.deleteFile("level_" + level);
						showDialog = true;
						textDialog = "Brak po\u0139\u201a\u00c4\u2026czenia z internetem";
						return;
					}
				}

				// result holds the most recent request: the level JSON if every asset was already
				// on disk, otherwise the last download made.
				if (result.getResult() != null)
				{
					// wykonywanie requesta pobierającego dane pliku
					result = pobieranieDanych(NetRequest.CONNECTION_KEY_JSON, Levels.levels.get(level).link + "/" + spriteDef, myHeader, "GET", null, null);

					if (result == null)
					{
						context.deleteFile("level_" + level);
						showDialog = true;
						textDialog = "Brak po\u0139\u201a\u00c4\u2026czenia z internetem";
						return;
					}

					if (result.getResult() != null)
					{
						DataStatic.saveJSON(spriteDef, result.getResult(), context);

						JSONObject tempDataSpritesJson;

						try
						{
							tempDataSpritesJson = new JSONObject(result.getResult());

							String file;
							int id;
							// pobieranie brakujących plików graficznych z maski
							for (int c = 0; c < tempDataSpritesJson.getJSONArray("mask").length(); c++)
							{
								file = tempDataSpritesJson.getJSONArray("mask").getJSONObject(c).getString("file");
								id = tempDataSpritesJson.getJSONArray("mask").getJSONObject(c).getInt("id");

								if (!isLocalFileName(file))
									throw new NetException();

								if (!DataStatic.ifFileExists(file, ".png", context))
								{
									// A failed sprite download ends the pass like the others, and
									// initLevel then deletes the level file.
									if (pobieranieDanych(
											NetRequest.CONNECTION_KEY_IMAGE,
											Levels.levels.get(level).link + "/" + DataStatic.SIZE_VIEW + "/" + file + ".png",
											myHeader, "GET", null, file + ".png") == null)
										throw new NetException();
								}

								// dla tych id pobierana jest dodatkowo miniatura
								if (id >= 142 && id <= 169)
								{
									if (!DataStatic.ifFileExists(file, "_mini.png", context))
									{
										if (pobieranieDanych(
												NetRequest.CONNECTION_KEY_IMAGE,
												Levels.levels.get(level).link + "/" + DataStatic.SIZE_VIEW + "/" + file
														+ "_mini.png", myHeader, "GET", null, file + "_mini.png") == null)
											throw new NetException();
									}
								}

							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
							throw new NetException();
						}

					}

					// If loadLevelDef still fails, the next pass finds the level file on disk and
					// returns without downloading, so the recursion stops there.
					initLevel(level);
				}
			}

		}

	}

	/**
	 * Both paths are made canonical, and the target must start with the base path plus a
	 * separator. For example "bg" resolves to base/bg and is accepted, "../x" leaves the directory
	 * and is rejected, and "." resolves to the base itself and is rejected. An I/O error counts as
	 * not local.
	 */
	private boolean isLocalFileName(String name)
	{
		if (name == null || name.length() == 0)
			return false;
		try
		{
			File base = context.getFilesDir().getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Wraps one GlobalRequest; imagename is the local file name given for image and map downloads
	 * and is null for JSON requests.
	 */
	public MyResult pobieranieDanych(int connectionKey, String sufix, MyHeader myHeader, String typ, ArrayList<ArrayList<String>> data,
			String imagename) throws NetException
	{
		// wykonywanie requesta pobierającego dane pliku
		GlobalRequest request = new GlobalRequest(connectionKey, context, sufix, myHeader, data, null, typ, null, imagename);

		return request.getMyResult();
	}

	public void initMenu()
	{
		overlayPanel = new TouchPanelMenu(context, startActivty);
		startNewMenu();
	}

	public void startNewLevel()
	{
		// The in-game touch panel is created only after startMap has loaded the map.
		startMap(map);
		tmgame = new TouchPanelManager(context, gamePanel);
	}

	public void startNewMenu()
	{

	}

	@Override
	public void startNew()
	{

	}

	/**
	 * Order matters: reloading is raised, the old map is cleared, the new one is loaded and
	 * published, then a pad is built and reloading drops, so draw and update never see a
	 * half-loaded map.
	 */
	private void startMap(AbstractMap map)
	{
		isWin = false;
		sfx.initSfx();

		String dial = null;
		try
		{
			// The dialog option is on only when the dialon file reads "yes"; a missing file makes
			// loadJSON return null, which turns it off.
			dial = loadJSON("dialon");
		}
		catch (IOException e2)
		{
			e2.printStackTrace();
		}

		if (dial != null)
		{
			if (dial.equals("yes"))
			{
				DataStatic.dialog = true;
			}
			else
			{
				DataStatic.dialog = false;
			}
		}
		else
			DataStatic.dialog = false;

		reloading = true;

		if (currentMap != null)
			currentMap.clear();
		map.load(context);
		currentMap = map;

		showDialog = false;
		pad = new Pad(R.drawable.joy_bg, R.drawable.arrow_green, R.drawable.joy, context, 10, canvasH);

		overlayPanel = null;
		reloading = false;
		pause = false;

		String musicId = null, musicon = null;

		try
		{
			musicId = loadJSON("musicid");
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}

		// raw stays 0 when there is no musicid file; "1" picks melodia1 and any other value picks
		// melodia2.
		int raw = 0;

		if (musicId != null)
		{
			if (musicId.equals("1"))
				raw = R.raw.melodia1;
			else
				raw = R.raw.melodia2;
		}

		try
		{
			// Music plays only when the musicon file reads "yes".
			musicon = DataStatic.loadJSON("musicon", context);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		if (musicon != null && musicon.equals("yes"))
			sfx.playMusic(raw);

	}

	public void mapNotLoaded(AbstractMap map)
	{

	}

	/**
	 * Pauses and shows the win panel; removing the pad also stops pad handling in handleActionUp.
	 */
	public void win(AbstractMap map)
	{
		pause = true;
		overlayPanel = new TouchPanelManagerWin(context, gamePanel);
		pad = null;
		cancelToasts();
		System.gc();
	}
	
	/**
	 * isWin is set at once, but the win panel appears only when dofinally runs changeStat.
	 */
	public void goToWin()
	{
		changeStat = true;
		win = true;
		isWin = true;
	}

	public void gameOver(AbstractMap map)
	{
		isWin = false;
		pause = true;
		overlayPanel = new TouchPanelManagerGameOver(context, gamePanel);
		pad = null;
		cancelToasts();
		System.gc();
	}
	
	private void cancelToasts()
	{
		toast.cancel();
	}

	public void goToGameOver()
	{
		changeStat = true;
		gameover = true;
	}

	/**
	 * Unlike win and gameOver, the pad is kept.
	 */
	public void pause(AbstractMap map)
	{
		pause = true;
		overlayPanel = new TouchPanelManagerPause(context, gamePanel);
		cancelToasts();
		System.gc();
	}

	/**
	 * pause stays set, overlayPanel is cleared and a fresh in-game touch panel is created.
	 */
	public void repause(AbstractMap map)
	{
		pause = true;
		overlayPanel = null;
		tmgame = new TouchPanelManager(context, gamePanel);
		System.gc();
	}

	/**
	 * Releases the map and cached bitmaps, then starts ZacznijActivty with request code 0.
	 */
	private void mainMenu()
	{
		isWin = false;
		mainMenu = false;
		pad = null;
		tpEvent = null;
		overlayPanel = new TouchPanelMenu(context, startActivty);

		if (currentMap != null)
		{
			currentMap.clear();
			currentMap = null;
		}

		map = null;
		LoadMapBitmap.clear();
		tmgame = null;
		System.gc();
		Intent intent = new Intent(context, ZacznijActivty.class);
		startActivty.startActivityForResult(intent, 0);

		try
		{
			DataStatic.loadJSON("musicon", context);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void goToMainMenu()
	{
		changeStat = true;
		mainMenu = true;
	}

	/**
	 * currentMap must be non-null because its level is reused; unlike startMap, this does not
	 * reread the dialog or music settings.
	 */
	private void restartGame()
	{
		isWin = false;
		overlayPanel = null;
		tmgame = null;
		reloading = true;
		int level = currentMap.getLevel();
		currentMap = new TiledMap(level, DataStatic.SIZE_VIEW_VAL, DataStatic.SIZE_VIEW_VAL, this, sfx);
		currentMap.load(context);
		tmgame = new TouchPanelManager(context, gamePanel);
		pad = new Pad(R.drawable.joy_bg, R.drawable.arrow_green, R.drawable.joy, context, 10, canvasH);
		System.gc();
		reloading = false;
		pause = false;
	}

	public void goToRestartGame()
	{
		changeStat = true;
		restart = true;
	}

	/**
	 * Moves to the following level by raising gamePanel.levelGlobal by one; clearing
	 * eventStartGame stops update from starting a different level.
	 */
	public void nextLevel()
	{
		isWin = false;
		mainMenu = false;
		currentMap = null;
		map = null;
		initPaint();
		LoadMapBitmap.clear();
		pad = null;
		tmgame = null;
		tpEvent = null;
		System.gc();
		gamePanel.levelGlobal = gamePanel.levelGlobal + 1;

		StaticIDMap.eventStartGame = null;

		gamePanel.loadMap();

	}
	
	public void goToNextLevel()
	{
		changeStat = true;
		nextLevel = true;
	}

	public void mapLost(AbstractMap map)
	{

	}

	public void mapAgain(AbstractMap map)
	{
		startMap(map);
	}

	/**
	 * The overlay gets every press, the in-game panel and pad get them only during active play,
	 * and the pad only below TiledMap.startMapYTouch.
	 */
	@Override
	public void handleActionDown(int x, int y)
	{

		if (overlayPanel != null)
			overlayPanel.touchPress(x, y);

		if (tmgame != null && !pause && !reloading)
			tmgame.touch(x, y);

		if (y > TiledMap.startMapYTouch && pad != null && !pause && !reloading)
			TiledMap.touchAction = pad.touchingPad(x, y);
	}

	@Override
	public void handleActionMove(int x, int y)
	{
		if (overlayPanel != null)
			overlayPanel.touch(x, y);

		if (tmgame != null && !pause && !reloading)
			tmgame.touch(x, y);

		if (y > TiledMap.startMapYTouch && pad != null && !pause && !reloading)
			TiledMap.touchAction = pad.touchingPad(x, y);
	}

	@Override
	public void handleActionUp(int x, int y)
	{
		if (overlayPanel != null)
			overlayPanel.touchUp(x, y);

		if (tmgame != null && !pause && !reloading)
			tmgame.touchUp(x, y);

		// On release the touch action is 0, or 5 when enter was pressed, and fire then overrides
		// with 10. If both enter and fire were pressed, the value goes to 5 and then 10, and both
		// flags are cleared.
		if (pad != null && !pause && !reloading)
		{
			pad.resetJoy();

			if (!pad.enterPressed)
				TiledMap.touchAction = 0;
			else
			{
				TiledMap.touchAction = 5;
				pad.enterPressed = false;
			}

			if (pad.firePressed)
			{
				TiledMap.touchAction = 10;
				pad.firePressed = false;
			}
		}
	}

	/**
	 * Layers are map, pad, in-game panel, then the overlay only while paused; with no map, or
	 * while reloading, only the overlay is drawn, as on the menu.
	 */
	@Override
	public void draw(Canvas canvas)
	{

		if (!reloading && currentMap != null)
		{
			currentMap.draw(canvas, paint);

			if (pad != null)
				pad.meDraw(canvas, paint);

			if (tmgame != null)
				tmgame.draw(canvas, paint);

			if (overlayPanel != null && pause)
				overlayPanel.draw(canvas, paint);
		}
		else if (overlayPanel != null)
			overlayPanel.draw(canvas, paint);

	}

	/**
	 * The map advances only with a pad present and no dialog pause; otherwise the overlay may hand
	 * off to its next panel, and a pending eventStartGame loads that level once gamePanel.draw is
	 * set.
	 */
	@Override
	public void update(int elapsedTime)
	{
		if (!pause && !reloading && currentMap != null)
		{
			if (pad != null && !pauseDialog)
				currentMap.update(elapsedTime);
		}
		else if (overlayPanel != null)
		{
			// When a menu panel hands off to another panel, overlayPanel is replaced by that panel on this
			// update tick.
			if (overlayPanel.eventPanel != null)
			{
				tpEvent = overlayPanel.eventPanel;
				overlayPanel = tpEvent;
				System.gc();
			}

			if (StaticIDMap.eventStartGame != null && gamePanel.draw)
			{
				gamePanel.levelGlobal = StaticIDMap.eventStartGame;
				StaticIDMap.eventStartGame = null;
				gamePanel.loadMap();
			}

		}
	}

	public void dofinally()
	{
		// State changes requested through the goTo* methods are deferred to this call, so they run
		// outside the touch and update paths. changeStat is cleared before the handler runs, so a
		// request that comes while it runs is kept for the next call.
		if (changeStat)
		{
			changeStat = false;
			changeStat();
		}
	}

	/**
	 * Carries out one transition per call, in the order main menu, restart, next level, game over,
	 * win; any lower flag stays set until a later goTo* call raises changeStat again. For example,
	 * goToGameOver and goToWin in one frame show game over first. MainThread.resetTime is set
	 * after every call.
	 */
	public void changeStat()
	{
		if (mainMenu)
		{
			mainMenu();
			mainMenu = false;
		}
		else if (restart)
		{
			reloading = true;
			restartGame();
			restart = false;
		}
		else if (nextLevel)
		{
			nextLevel();
			nextLevel = false;
		}
		else if (gameover)
		{
			gameOver(null);
			gameover = false;
		}

		else if (win)
		{
			win(null);
			win = false;
		}

		MainThread.resetTime = true;

	}

	@Override
	public void screenSize(int w, int h)
	{
		// canvasW2 and canvasH2 are the halves rounded down, so a width of 481 gives 240.
		canvasW = w;
		canvasH = h;
		canvasW2 = w / 2;
		canvasH2 = h / 2;
	}

	/**
	 * Reads a single readUTF string from an app-private file; a missing file returns null, while
	 * other I/O errors, such as an empty file, propagate after both streams are closed.
	 */
	public String loadJSON(String name) throws IOException
	{
		FileInputStream fis = null;
		DataInputStream dis = null;
		String s = null;

		try
		{
			fis = context.openFileInput(name);
			dis = new DataInputStream(fis);
			s = dis.readUTF();

		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		catch (final FileNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{

			if (dis != null)
				dis.close();

			if (fis != null)
				fis.close();
		}

		return s;
	}

	public boolean getReloading()
	{
		return reloading;
	}
}
