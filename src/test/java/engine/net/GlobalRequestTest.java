/*
 * Tests GlobalRequest against a local HTTP server that replies with whatever JSON the test put in
 * answer, and records the Authorization header it received. The post helper sets answer, then
 * builds a form-urlencoded POST with a method override and a user token. Each assertion then shows
 * how one reply body becomes getCode and getJsonObject.
 */
package engine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import engine.game.R;
import engine.tools.MyHeader;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalRequestTest {

	private HttpServer server;
	private String answer;
	private String authorization;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress when the
		// URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Kept so a test can check whether credentials were sent; getFirst gives null when the
			// header is absent.
			authorization = exchange.getRequestHeaders().getFirst("Authorization");
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private GlobalRequest post(String body) throws NetException {
		// The handler reads answer when the request arrives, so it must be set before the
		// GlobalRequest is constructed.
		answer = body;
		ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		data.add(new ArrayList<String>(Arrays.asList("data", "_method", "POST")));
		data.add(new ArrayList<String>(Arrays.asList("data", "data[User][token]", "abc")));
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/results/get_results";
		return new GlobalRequest(0, context, url, new MyHeader("application/x-www-form-urlencoded", null), data, null,
				"POST", null, null);
	}

	@Test
	public void errorCodeBecomesItsMessage() throws Exception {
		// Code 600 maps to the Message_Request_600 text, and the second line pins that resource's
		// literal text. An unknown code such as 999 falls back to Message_Request_NotCode.
		assertEquals(context.getString(R.string.Message_Request_600), post("{\"status\":\"ERROR\",\"code\":\"600\"}").getCode());
		assertEquals("Ten nick jest już zajęty.", post("{\"status\":\"ERROR\",\"code\":\"600\"}").getCode());
		assertEquals(context.getString(R.string.Message_Request_NotCode), post("{\"status\":\"ERROR\",\"code\":\"999\"}").getCode());
	}

	@Test
	public void code402AndOkCarryNoMessage() throws Exception {
		// Code 402 gives no message, the same as an OK status, whose parsed body stays reachable
		// through getJsonObject.
		assertNull(post("{\"status\":\"ERROR\",\"code\":\"402\"}").getCode());
		GlobalRequest ok = post("{\"status\":\"OK\",\"Results\":[]}");
		assertNull(ok.getCode());
		assertEquals(0, ok.getJsonObject().getJSONArray("Results").length());
	}

	@Test
	public void bodyThatIsNotJsonGivesTheParsingMessage() throws Exception {
		// A body that is not JSON, or JSON without a status field, yields the parsing error
		// followed by the info text.
		String parsing = context.getString(R.string.Message_Request_ParsingJSonError)
				+ context.getString(R.string.Message_Request_Info);
		assertEquals(parsing, post("<p>nie JSON</p>").getCode());
		assertEquals(parsing, post("{\"wynik\":1}").getCode());
	}

	@Test
	public void aGetOverPlainHttpCarriesNoCredentials() throws Exception {
		// This request does not go through post, so answer is set here by hand.
		answer = "{\"status\":\"OK\"}";
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/levels/1/level_1";
		assertNull(new GlobalRequest(0, context, url, null, null, null, "GET", null, null).getCode());
		// Null here means the server received no Authorization header.
		assertNull(authorization);
	}
}
