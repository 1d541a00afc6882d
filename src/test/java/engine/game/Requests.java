/*
 * Helpers for the tests that talk to the results server. They set the device id the app reads,
 * seed players through the server's HTTP endpoints, and run the main thread's tasks until a
 * condition holds.
 */
package engine.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import engine.server.ResultsServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper for the screens that talk to the results server stand-in.
 */
class Requests {

	/**
	 * The app reads this id through TelephonyManager, and the tests pass the same string as the
	 * user token when they seed a player.
	 */
	static void deviceId(String id) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
	}

	/** A player that the server already knows: registered, with a nickname and, if given, a saved result. */
	static void player(String token, String nick, Integer result) throws Exception {
		// The calls go in this order: register the token, then set its nickname, then save the
		// result if one is given.
		post("/installations/register_installation", "data[User][token]", token, "data[Installation][model]", "x");
		post("/users/set_nickname", "data[User][token]", token, "data[User][nick]", nick);
		if (result != null)
			post("/results/save_result", "data[User][token]", token, "data[Result][result]", "" + result);
	}

	static String post(String path, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		// Fields come in name and value pairs, so their count must be even. For example, a, 1, b,
		// 2 gives a=1&b=2, with each part URL-encoded.
		for (int i = 0; i < fields.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(ResultsServer.forApp().url() + path).openConnection();
		// Enabling output makes HttpURLConnection send a POST.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Runs the UI thread's tasks until done holds (at most 5 s). */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds with a 10 ms sleep each give about 5 s before the final assert fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
