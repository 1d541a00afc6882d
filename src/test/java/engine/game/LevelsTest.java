/*
 * Checks the level choice screen and the path from a chosen level to a running one. It covers the
 * states shown in the list, starting a bundled level, downloading a level that is only on the
 * server, a download cut short, a paid level refusing codes, and the list and downloads without
 * the server. The choice screen is built as its own Robolectric activity, and when the game opens
 * it, its result code is handed back to the game by hand, as the system would. Level data and
 * links come from the results server, so each test first brings the server up and sets a device
 * id.
 */
package engine.game;

import static engine.game.Requests.await;
import static engine.game.Requests.deviceId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import engine.cache.StaticIDMap;
import engine.game.logic.GameManager;
import engine.game.logic.Levels;
import engine.map.TiledMap;
import engine.server.ResultsServer;
import engine.tools.DataStatic;
import engine.touchpanel.TouchPanelMenu;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
public class LevelsTest {

	@Before
	public void startTheServer() throws Exception {
		// Tests that stop the server call forApp again in a finally block, so the next test finds
		// it up.
		ResultsServer.forApp();
		deviceId("device-levels");
	}

	/** The level choice once its list has come. */
	private static Activity levelChoice(android.content.Intent intent) throws Exception {
		// A null intent opens the screen on its own. Otherwise it gets the intent the game sent,
		// so that its result can go back to the game.
		Activity choice = (intent == null ? Robolectric.buildActivity(ZacznijActivty.class) : Robolectric.buildActivity(ZacznijActivty.class, intent))
				.setup().get();
		// The loading image is hidden once the level list has arrived; await fails after about 5
		// s.
		await(() -> choice.findViewById(R.id.imageViewLoading).getVisibility() == View.GONE);
		return choice;
	}

	private static View item(Activity choice, int position) {
		GridView grid = (GridView) choice.findViewById(R.id.gridViewLevele);
		// With no view to reuse, the adapter builds a fresh row, so each check looks at a new row
		// and not at the grid's own children.
		return grid.getAdapter().getView(position, null, grid);
	}

	private static void click(Activity choice, int position) {
		GridView grid = (GridView) choice.findViewById(R.id.gridViewLevele);
		// The position is passed as the item id as well.
		grid.performItemClick(item(choice, position), position, position);
	}

	/** The game with its menu up, the level choice opened by "Zagraj" and level id chosen in it. */
	private static GameDriver chooseInTheGame(int id) throws Exception {
		GameDriver game = new GameDriver();
		// Stores the same flag that the settings screen saves once the settings are confirmed,
		// before the menu's play button is tapped.
		DataStatic.saveJSON("setsetset", "yes", game.activity);
		// (440, 230) is the play button on the menu overlay; the game then starts the choice
		// screen for a result.
		game.tap(440, 230);
		ShadowActivity.IntentForResult opened = shadowOf(game.activity).getNextStartedActivityForResult();
		Activity choice = levelChoice(opened.intent);
		click(choice, id);
		// A playable level answers with 100 plus its id, so level 0 gives 100 and level 1 gives
		// 101.
		assertEquals(100 + id, shadowOf(choice).getResultCode());
		shadowOf(game.activity).receiveResult(opened.intent, shadowOf(choice).getResultCode(), null);
		return game;
	}

	@Test
	public void theListShowsEachLevelsStateAndSaysWhenALockedOneOpens() throws Exception {
		Activity choice = levelChoice(null);
		assertEquals(4, ((GridView) choice.findViewById(R.id.gridViewLevele)).getAdapter().getCount());
		// The icons in list order: a bundled level, one only on the server, a locked one and one
		// to buy.
		int[] states = {R.drawable.android_button_level, R.drawable.android_button_level_server,
				R.drawable.android_button_level_locked, R.drawable.android_button_level_buy};
		for (int i = 0; i < 4; i++)
			assertEquals(states[i], shadowOf(((ImageView) item(choice, i).findViewById(R.id.imageViewLevel)).getDrawable()).getCreatedFromResId());
		assertEquals("Las", ((TextView) item(choice, 1).findViewById(R.id.textViewLevel)).getText().toString());
		// A locked level shows a toast with its opening date and does not close the screen.
		click(choice, 2);
		assertEquals("Poziom będzie dostępny od 01.01.2099", ShadowToast.getTextOfLatestToast());
		assertFalse(choice.isFinishing());
	}

	@Test
	public void aPlayableLevelChosenInTheListStartsInTheGame() throws Exception {
		GameDriver game = chooseInTheGame(0).level(0);
		assertEquals(0, GameManager.currentMap.getLevel());
		assertTrue(TiledMap.serce != null && TiledMap.rozum != null);
		// The paid level's result code 203 must set the start event to level 3 and set the paid
		// flag.
		game.activity.onActivityResult(0, 203, null); // a paid level's result
		assertEquals(Integer.valueOf(3), StaticIDMap.eventStartGame);
		assertTrue(StaticIDMap.platny);
	}

	@Test
	public void aLevelOnlyOnTheServerIsDownloadedAndPlayed() throws Exception {
		GameDriver game = chooseInTheGame(1).level(1);
		assertEquals(1, GameManager.currentMap.getLevel());
		// Level 1 plays with player 2, and every file it needs must now be in the app's storage.
		assertEquals(2, TiledMap.actualIdPlayer);
		for (String file : new String[] {"level_1", "sprites_1", "map1.MAP", "las_kafelki.png", "las_tlo.png", "muszelka.png", "muszelka_mini.png"})
			assertTrue(file, DataStatic.ifFileExists(file, "", game.activity));
		game.hold(GameDriver.RIGHT, 10);
		assertTrue(TiledMap.rozum.getLive() > 0);
	}

	@Test
	public void aDownloadCutOffAfterTheLevelFileStartsOverNextTime() throws Exception {
		// Opening the list fills Levels.levels, which holds the download link read below.
		levelChoice(null); // the list, with level 1's link
		GameDriver game = new GameDriver();
		String link = Levels.levels.get(1).link;
		// Port 0 lets the system pick a free port.
		HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		cut.createContext("/", exchange -> {
			// Only the level file is served. Every other request is closed with no answer, so the
			// download breaks right after the first file.
			if (!exchange.getRequestURI().getPath().equals("/level_1")) {
				exchange.close(); // the connection drops
				return;
			}
			byte[] level = Files.readAllBytes(new File("stubs/server/levels/1/level_1").toPath());
			exchange.sendResponseHeaders(200, level.length);
			exchange.getResponseBody().write(level);
			exchange.close();
		});
		cut.start();
		Levels.levels.get(1).link = "http://127.0.0.1:" + cut.getAddress().getPort();
		try {
			game.level(1);
		} finally {
			Levels.levels.get(1).link = link;
			cut.stop(0);
		}
		// A broken download starts no map and keeps no level file, so the next try fetches
		// everything again and the level starts.
		assertNull(GameManager.currentMap);
		assertFalse(DataStatic.ifFileExists("level_1", "", game.activity));
		game.level(1);
		assertEquals(1, GameManager.currentMap.getLevel());
	}

	@Test
	public void everyCodeIsRefusedAndTheLevelStaysLocked() throws Exception {
		Activity choice = levelChoice(null);
		// Position 3 is the level to buy; clicking it opens the code form.
		click(choice, 3);
		// A made-up code and an empty one must get the same refusal message.
		for (String code : new String[] {"1234", ""}) {
			((EditText) choice.findViewById(R.id.editTextKod)).setText(code);
			choice.findViewById(R.id.buttonZapisz).performClick();
			// The message view stays empty until the server's answer is shown.
			await(() -> ((TextView) choice.findViewById(R.id.textView3)).length() > 0);
			assertEquals(choice.getString(R.string.Message_Request_700), ((TextView) choice.findViewById(R.id.textView3)).getText().toString());
		}
		choice.findViewById(R.id.buttonMenu).performClick();
		assertEquals(R.drawable.android_button_level_buy,
				shadowOf(((ImageView) item(choice, 3).findViewById(R.id.imageViewLevel)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withoutTheServerTheListShowsTheErrorAndADownloadSaysThereIsNoConnection() throws Exception {
		// Opening the list while the server is up leaves level 1's link in Levels.levels for the
		// download tried below.
		levelChoice(null); // the list, as an earlier start left it
		GameDriver game = new GameDriver();
		ResultsServer.stopForApp();
		try {
			Activity choice = levelChoice(null);
			TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewValue_Dialog);
			assertEquals(choice.getString(R.string.Message_Request_SerwerError), message.getText().toString());
			// With the server down, starting level 1 leaves no map, keeps the menu and sets the
			// no-connection text.
			game.level(1);
			assertNull(GameManager.currentMap);
			assertTrue(game.manager.overlayPanel instanceof TouchPanelMenu);
			assertEquals("Brak po\u0139\u201a\u00c4\u2026czenia z internetem", GameManager.textDialog);
		} finally {
			ResultsServer.forApp();
		}
	}
}
