/*
 * Tests the screens that use the results server: registration, the ranking with its publish and
 * menu buttons, saving a score, a score refused for an unknown device, and the ranking without the
 * server. Players are seeded directly over HTTP through Requests. The device id set before each
 * screen picks which player the app acts as, because registration stores that id and the server
 * knows it as the token.
 */
package engine.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static engine.game.Requests.await;
import static engine.game.Requests.deviceId;
import static engine.game.Requests.player;
import static engine.game.Requests.post;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import engine.server.ResultsServer;
import engine.tools.DataStatic;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
public class ResultsTest {

	@Before
	public void startTheServer() throws Exception {
		// Runs before each test, so the server is up again after a test that stopped it.
		ResultsServer.forApp();
	}

	/**
	 * Returns the first row whose whole text matches the regex, for example a nick, a run of dots
	 * and the score. It returns null while the list has not filled.
	 */
	private static TextView entry(Activity ranking, String text) {
		LinearLayout list = (LinearLayout) ranking.findViewById(R.id.linearLayoutRanking);
		for (int i = 0; i < list.getChildCount(); i++)
			if (((TextView) list.getChildAt(i)).getText().toString().matches(text))
				return (TextView) list.getChildAt(i);
		return null;
	}

	private static boolean bold(TextView view) {
		// Only a view whose typeface is the very DEFAULT_BOLD instance counts as bold.
		return view.getTypeface() == Typeface.DEFAULT_BOLD;
	}

	@Test
	public void registrationRegistersTheDeviceAndEndsWithResult3() throws Exception {
		deviceId("device-reg");
		Activity registration = Robolectric.buildActivity(RejestrationActivty.class).setup().get();
		// Registration runs on its own and finishes once the server has answered.
		await(registration::isFinishing);
		assertEquals(3, shadowOf(registration).getResultCode());
		assertEquals("device-reg", DataStatic.loadJSON("rejrej", registration));
		// The server accepting a nickname for this token shows that the device was registered.
		assertEquals("{\"status\":\"OK\"}", post("/users/set_nickname", "data[User][token]", "device-reg", "data[User][nick]", "Rejestr"));
	}

	@Test
	public void theRankingListsTheResultsWithTheOwnInBoldAndPublishesIt() throws Exception {
		player("device-ala", "Ala", 5001);
		player("device-bartek", "Bartek", 5002);
		deviceId("device-ala");
		Activity ranking = Robolectric.buildActivity(RankingActivty.class).setup().get();
		// The ranking loads in the background, so the test waits for the row to appear.
		await(() -> entry(ranking, "Ala\\.+5001") != null);
		assertTrue(bold(entry(ranking, "Ala\\.+5001")));
		assertFalse(bold(entry(ranking, "Bartek\\.+5002")));
		ranking.findViewById(R.id.buttonPublikuj).performClick();
		// The publish call shows only in the log, under the Facebook tag; its first entry must be
		// a feed post that names the score.
		String posted = ShadowLog.getLogsForTag("Facebook").get(0).msg;
		assertTrue(posted, posted.startsWith("POST me/feed") && posted.contains("5001 punkt"));
		ranking.findViewById(R.id.buttonMenu).performClick();
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void aSavedScoreShowsInTheRankingInBold() throws Exception {
		// A registered player with a nickname but no result yet.
		player("device-celina", "Celina", null);
		deviceId("device-celina");
		// The score to save comes in the point extra.
		Activity save = Robolectric.buildActivity(ZapiszWynikActivty.class, new Intent().putExtra("point", 4321)).setup().get();
		assertEquals("Twój wynik: 4321", ((TextView) save.findViewById(R.id.textView1)).getText().toString());
		save.findViewById(R.id.buttonZapisz).performClick();
		await(save::isFinishing);
		Activity ranking = Robolectric.buildActivity(RankingActivty.class).setup().get();
		await(() -> entry(ranking, "Celina\\.+4321") != null);
		assertTrue(bold(entry(ranking, "Celina\\.+4321")));
	}

	@Test
	public void aScoreOfAnUnknownDeviceIsRefusedWithTheServersMessage() throws Exception {
		// No player was seeded for this id, so the server refuses the score.
		deviceId("device-unknown");
		Activity save = Robolectric.buildActivity(ZapiszWynikActivty.class, new Intent().putExtra("point", 10)).setup().get();
		save.findViewById(R.id.buttonZapisz).performClick();
		// Waits for a dialog that holds the message view, not just for any dialog.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textViewValue_Dialog) != null);
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewValue_Dialog);
		assertEquals(save.getString(R.string.Message_Request_900), message.getText().toString());
		assertFalse(save.isFinishing());
	}

	@Test
	public void withoutTheServerTheRankingShowsTheErrorAndCloses() throws Exception {
		ResultsServer.stopForApp();
		try {
			deviceId("device-ala");
			Activity ranking = Robolectric.buildActivity(RankingActivty.class).setup().get();
			await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textViewValue_Dialog) != null);
			Dialog error = ShadowDialog.getLatestDialog();
			assertTrue(((TextView) error.findViewById(R.id.textViewValue_Dialog)).getText().toString().startsWith("Niestety"));
			// Cancelling the error dialog and then running the main looper's tasks closes the
			// ranking.
			error.cancel();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(ranking.isFinishing());
		} finally {
			ResultsServer.forApp();
		}
	}
}
