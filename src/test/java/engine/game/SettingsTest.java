/*
 * Tests the settings screens and their effect. It covers the about screen's link and back button,
 * the choices saved on the options screen and how a started game follows them, and the
 * save-results settings with registration and nickname checks on the server. Saved values are read
 * back from the app's JSON storage under the same keys the screens write. Tests that need the
 * server down stop it and restart it in finally.
 */
package engine.game;

import static engine.game.Requests.await;
import static engine.game.Requests.deviceId;
import static engine.game.Requests.player;
import static engine.game.Requests.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import engine.game.logic.GameManager;
import engine.server.ResultsServer;
import engine.tools.DataStatic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
public class SettingsTest {

	@Before
	public void startTheServer() throws Exception {
		ResultsServer.forApp();
	}

	private static String saved(Activity a, String key) throws Exception {
		return DataStatic.loadJSON(key, a);
	}

	/**
	 * Builds a new settings screen on each call, picks saving yes or no, types the nickname and
	 * presses save. Values stored by earlier calls stay in storage.
	 */
	private static Activity settings(boolean yes, String nick) {
		Activity menu = Robolectric.buildActivity(MenuActivty.class).setup().get();
		menu.findViewById(yes ? R.id.radioTAK_Zapisuj : R.id.radioNIE_Niezapisuj).performClick();
		((EditText) menu.findViewById(R.id.editTextNick)).setText(nick);
		menu.findViewById(R.id.buttonZapisz).performClick();
		return menu;
	}

	private static String status(Activity menu) {
		return ((TextView) menu.findViewById(R.id.textViewStatusNick)).getText().toString();
	}

	@Test
	public void aboutOpensTheSiteAndGoesBack() {
		Activity about = Robolectric.buildActivity(OgrzeActivty.class).setup().get();
		// The link opens a view intent for the site, and Menu finishes the screen.
		about.findViewById(R.id.textViewLink).performClick();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.game.example", site.getDataString());
		about.findViewById(R.id.button_Menu).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void optionsAreSavedAndTheGameFollowsThem() throws Exception {
		// Built but not created, this activity serves only as a Context for storing the three
		// settings as on before the real screen starts.
		Activity options = Robolectric.buildActivity(OpcjeActivty.class).get();
		for (String key : new String[] {"musicon", "sfxon", "dialon"})
			DataStatic.saveJSON(key, "yes", options);
		options = Robolectric.buildActivity(OpcjeActivty.class).setup().get();
		// Chooses music 2, then turns music, sound effects and dialogs off. Each choice is saved
		// without any save button, as the asserts right after show.
		for (int button : new int[] {R.id.button_music2, R.id.button_no_music, R.id.button_no_efects, R.id.checkBoxDialogi})
			options.findViewById(button).performClick();
		assertEquals("2", saved(options, "musicid"));
		assertEquals("no", saved(options, "musicon"));
		assertEquals("no", saved(options, "sfxon"));
		assertEquals("no", saved(options, "dialon"));
		options.findViewById(R.id.buttonZmienUstawieniaZapisywania).performClick();
		assertEquals(MenuActivty.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		options.findViewById(R.id.button_Menu).performClick();
		assertTrue(options.isFinishing());

		// A new game reads the same storage. With dialogs off, the hint that level 0 sets after 20
		// frames to the right never shows.
		GameDriver game = new GameDriver().level(0);
		assertEquals("2", saved(game.activity, "musicid"));
		game.hold(GameDriver.RIGHT, 20);
		assertFalse(GameManager.showDialog);
		assertEquals("", GameManager.textDialog);
	}

	@Test
	public void yesRegistersTheInstallationSendsTheNicknameAndGoesOn() throws Exception {
		deviceId("device-zosia");
		Activity menu = settings(true, "Zosia");
		// Saving with yes starts registration for a result. The registration screen is built here,
		// run until it finishes, and its code is handed back to the menu.
		ShadowActivity.IntentForResult registration = shadowOf(menu).getNextStartedActivityForResult();
		Activity child = Robolectric.buildActivity(RejestrationActivty.class, registration.intent).setup().get();
		await(child::isFinishing);
		shadowOf(menu).receiveResult(registration.intent, shadowOf(child).getResultCode(), null);
		await(menu::isFinishing);
		// After registration, the menu finishes with result 2 and stores both flags.
		assertEquals(2, shadowOf(menu).getResultCode());
		assertEquals("yes", saved(menu, "zapiss"));
		assertEquals("yes", saved(menu, "setsetset"));
		// Another registered device then asking for the same nickname gets code 600, the same code
		// the taken-name test expects.
		post("/installations/register_installation", "data[User][token]", "device-other");
		assertTrue(post("/users/set_nickname", "data[User][token]", "device-other", "data[User][nick]", "Zosia").contains("600"));
	}

	@Test
	public void noSavesWithoutTheServerAndGoesOn() throws Exception {
		// Choosing no finishes the screen at once with result 2.
		Activity menu = settings(false, "");
		assertTrue(menu.isFinishing());
		assertEquals(2, shadowOf(menu).getResultCode());
		assertEquals("no", saved(menu, "zapiss"));
		assertEquals("yes", saved(menu, "setsetset"));
	}

	@Test
	public void aTakenOrEmptyNicknameIsRefusedAndTheScreenStays() throws Exception {
		// One device already holds the nickname, and the second device tries to take it.
		player("device-jan", "Jan", null);
		player("device-janek", "Janek", null);
		deviceId("device-janek");
		Activity menu = settings(true, "Jan");
		// Stores the token that registration saves, so the next screen acts as a registered
		// device.
		DataStatic.saveJSON("rejrej", "device-janek", menu);
		menu = settings(true, "Jan");
		// A final copy of menu is needed because the lambda cannot capture the reassigned
		// variable.
		Activity taken = menu;
		await(() -> !status(taken).isEmpty());
		assertEquals(menu.getString(R.string.Message_Request_600), status(menu));
		assertFalse(menu.isFinishing());
		// A nickname of a single space counts as empty and gets code 601.
		menu = settings(true, " ");
		Activity empty = menu;
		await(() -> !status(empty).isEmpty());
		assertEquals(menu.getString(R.string.Message_Request_601), status(menu));
		assertFalse(menu.isFinishing());
	}

	@Test
	public void withoutTheServerTheNicknameIsNotSavedAndTheScreenStays() throws Exception {
		deviceId("device-offline");
		Activity menu = Robolectric.buildActivity(MenuActivty.class).setup().get();
		// The token is stored first, as after a registration, so only the nickname request is left
		// to fail.
		DataStatic.saveJSON("rejrej", "device-offline", menu);
		ResultsServer.stopForApp();
		try {
			menu = settings(true, "Offline");
			Activity offline = menu;
			await(() -> !status(offline).isEmpty());
			assertEquals(menu.getString(R.string.Message_Request_SerwerError), status(menu));
			assertFalse(menu.isFinishing());
			// A failed nickname leaves the settings flag unsaved.
			assertEquals(null, saved(menu, "setsetset"));
		} finally {
			ResultsServer.forApp();
		}
	}
}
