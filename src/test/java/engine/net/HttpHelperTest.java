/*
 * Tests HttpHelper.request on HTTP responses built in memory, with no network. A UTF-8 byte order
 * mark at the start of the body is removed from the result, and a text/html content type is
 * refused with NetException.
 */
package engine.net;

import static org.junit.Assert.assertEquals;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

public class HttpHelperTest {

	private static HttpResponse response(String contentType, byte[] body) {
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		response.setHeader("Content-Type", contentType);
		response.setEntity(new ByteArrayEntity(body));
		return response;
	}

	@Test
	public void byteOrderMarkIsDropped() throws Exception {
		// The first three bytes are the UTF-8 byte order mark; the next assertion shows that a
		// body without it comes back unchanged.
		byte[] body = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, '{', '}'};
		assertEquals("{}", HttpHelper.request(response("application/json", body)).getResult());
		assertEquals("{}", HttpHelper.request(response("application/json", new byte[] {'{', '}'})).getResult());
	}

	@Test(expected = NetException.class)
	public void htmlAnswerIsRefused() throws Exception {
		HttpHelper.request(response("text/html", "<html></html>".getBytes()));
	}
}
