package engine.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import engine.server.ResultsServer;
import engine.tools.DataStatic;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl-rPL-w800dp-h480dp-land-mdpi")
public class ResultsTest {

	private ResultsServer server;

	@Before
	public void startServer() throws Exception {
		server = ResultsServer.forApp();
	}

	private static void deviceId(String id) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
	}

	/** A player that the server already knows: registered, with a nickname and a saved result. */
	private void player(String token, String nick, Integer result) throws Exception {
		post("/installations/register_installation", "data[User][token]", token, "data[Installation][model]", "x");
		post("/users/set_nickname", "data[User][token]", token, "data[User][nick]", nick);
		if (result != null)
			post("/results/save_result", "data[User][token]", token, "data[Result][result]", "" + result);
	}

	private String post(String path, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static TextView entry(Activity ranking, String text) {
		LinearLayout list = (LinearLayout) ranking.findViewById(R.id.linearLayoutRanking);
		for (int i = 0; i < list.getChildCount(); i++)
			if (((TextView) list.getChildAt(i)).getText().toString().matches(text))
				return (TextView) list.getChildAt(i);
		return null;
	}

	private static boolean bold(TextView view) {
		return view.getTypeface() == Typeface.DEFAULT_BOLD;
	}

	@Test
	public void registrationRegistersTheDeviceAndEndsWithResult3() throws Exception {
		deviceId("device-reg");
		Activity registration = Robolectric.buildActivity(RejestrationActivty.class).setup().get();
		await(registration::isFinishing);
		assertEquals(3, shadowOf(registration).getResultCode());
		assertEquals("device-reg", DataStatic.loadJSON("rejrej", registration));
		assertEquals("{\"status\":\"OK\"}", post("/users/set_nickname", "data[User][token]", "device-reg", "data[User][nick]", "Rejestr"));
	}

	@Test
	public void theRankingListsTheResultsWithTheOwnInBoldAndPublishesIt() throws Exception {
		player("device-ala", "Ala", 5001);
		player("device-bartek", "Bartek", 5002);
		deviceId("device-ala");
		Activity ranking = Robolectric.buildActivity(RankingActivty.class).setup().get();
		await(() -> entry(ranking, "Ala\\.+5001") != null);
		assertTrue(bold(entry(ranking, "Ala\\.+5001")));
		assertFalse(bold(entry(ranking, "Bartek\\.+5002")));
		ranking.findViewById(R.id.buttonPublikuj).performClick();
		String posted = ShadowLog.getLogsForTag("Facebook").get(0).msg;
		assertTrue(posted, posted.startsWith("POST me/feed") && posted.contains("5001 punkt"));
		ranking.findViewById(R.id.buttonMenu).performClick();
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void aSavedScoreShowsInTheRankingInBold() throws Exception {
		player("device-celina", "Celina", null);
		deviceId("device-celina");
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
		deviceId("device-unknown");
		Activity save = Robolectric.buildActivity(ZapiszWynikActivty.class, new Intent().putExtra("point", 10)).setup().get();
		save.findViewById(R.id.buttonZapisz).performClick();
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
			error.cancel();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(ranking.isFinishing());
		} finally {
			ResultsServer.forApp();
		}
	}
}
