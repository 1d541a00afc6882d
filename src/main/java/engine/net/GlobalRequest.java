/*
 * Sends an HTTP request as soon as it is constructed and keeps the outcome: a MyResult, a parsed
 * JSON object, or a user-facing message in code. With more than one dataSend row the request goes
 * out as a multipart POST through performApache; otherwise perform runs a GET or POST chosen by
 * typeConnection. Replies pass through HttpHelper: JSON replies are read as text and parsed by
 * initJson, while image and file replies are written to an app-private file named filename. Most
 * failures end as text in code rather than exceptions, though NetException still propagates.
 */
package engine.net;

import android.content.Context;
import android.graphics.Bitmap;

import engine.game.R;
import engine.tools.MyHeader;
import engine.tools.MyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalRequest extends NetRequest {

	private String TAG = "GlobalRequest";

	private String sessionkey = null;
	private ArrayList<ArrayList<String>> dataSend = null;
	private String typeConnection = null;
	/**
	 * Error message for the user; stays null unless a failure or an ERROR reply sets it.
	 */
	private String code = null;
	private Context context = null;

	private long startTime = 0;
	private long endTime = 0;
	private long diffTime = 0;
	private JSONObject jsonObject = null;
	private Bitmap bitmap = null;
	private MyHeader myHeader = null;
	private MyResult myResult = null;
	/**
	 * Bitmaps for multipart file parts, taken from myHeader in performApache and picked by the
	 * value entry of each file row.
	 */
	private Bitmap[] bitmapToSend = null;
	private String filename = null;
	private int connectionKey;

	public GlobalRequest() {

	}

	/**
	 * Runs the request at once. An unknown connectionKey stores an error in code, which perform
	 * then returns without connecting. The outcome is read afterwards through getCode,
	 * getJsonObject and getMyResult, since the value perform returns is dropped here.
	 */
	public GlobalRequest(int connectionKey, Context context, String sufix,
			MyHeader myHeader,
			ArrayList<ArrayList<String>> dataSend, String sessionKey,
			String typeConnection, Integer sizeImage, String filename)
			throws NetException {

		this.context = context;
		this.dataSend = dataSend;
		this.sessionkey = sessionKey;
		this.typeConnection = typeConnection;
		this.connectionKey = connectionKey;
		this.myHeader = myHeader;
		this.filename = filename;

		switch (this.connectionKey) {
		case CONNECTION_KEY_JSON:
			url = sufix;
			break;
		case CONNECTION_KEY_IMAGE:
			url = sufix;
			break;
		case CONNECTION_KEY_FILE:
			url = sufix;
			break;
		default:
			this.code = "Nie rozpoznano klucza po\u0139\u201a\u00c4\u2026czenia";
			break;
		}

		if (dataSend != null) {
			if (dataSend.size() > 1) {
				performApache();
			} else {
				perform();
			}
		} else {
			perform();
		}

	}

	public void setBitmapToSend(Bitmap[] bitmap) {
		this.bitmapToSend = bitmap;
	}

	/**
	 * Builds a multipart POST from dataSend rows [kind, part name, value, file name]. Kind "data"
	 * adds a text part, while kind "file" parses value as an index into bitmapToSend, compresses
	 * that bitmap to JPEG at quality 100 and attaches it as image/jpeg. Rows of other kinds are
	 * skipped. Example: ["file", "photo", "0", "a.jpg"] sends bitmapToSend[0] as a.jpg.
	 */
	public String performApache() throws NetException {
		setBitmapToSend(myHeader.getBitmap());
		HttpPost httppost = new HttpPost(url);

		try {
			MultipartEntity entity = new MultipartEntity();

			for (int i = 0; i < dataSend.size(); i++) {
				if (dataSend.get(i).get(0).equals("data")) {
					entity.addPart(dataSend.get(i).get(1),
							new StringBody(
									dataSend.get(i).get(2)));
				} else if (dataSend.get(i).get(0).equals("file")) {

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmapToSend[Integer.parseInt(dataSend.get(i).get(2))]
							.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					byte[] b = baos.toByteArray();
					FormBodyPart form = new FormBodyPart(dataSend.get(i).get(1), new ByteArrayBody(b, "image/jpeg",
							dataSend.get(i).get(3)));
					entity.addPart(form);

				}
			}
			httppost.setEntity(entity);
			HttpResponse response = httpclient.execute(httppost);
			myResult = HttpHelper.request(response);
			initJson(myResult.getResult());
			// Returns the response's text form, not its body; the body is in myResult and
			// jsonObject.
			return response.toString();

		} catch (ClientProtocolException e) {
			// Protocol and I/O failures become a message in code and the method returns null. Any
			// other failure, including a NetException or a bad index from the loop, is rethrown as
			// a new NetException.
			code = context.getString(R.string.Message_Request_SerwerError);
		} catch (IOException e) {
			code = context.getString(R.string.Message_Request_SerwerError);
		} catch (Exception e) {
			throw new NetException();
		}

		return null;
	}

	@Override
	public String perform() throws NetException {
		// Skipped when the constructor already stored an error, so that message is returned
		// unchanged.
		if (code == null) {
			try {

				initConnection(dataSend, sessionkey, typeConnection);

			} catch (IOException e) {
				code = context.getString(R.string.Message_Request_SerwerError);
				e.printStackTrace();
			} catch (URISyntaxException e) {
				code = context.getString(R.string.Message_Request_SerwerError);
				e.printStackTrace();
			}
		}

		return code;
	}

	/**
	 * Sets code only on failure. A status other than "ERROR" leaves code null, while a missing
	 * status or invalid JSON gives the parsing message followed by the info message.
	 */
	public void initJson(String output) {

		try {
			jsonObject = new JSONObject(output);
			if (jsonObject.has("status")) {
				if (jsonObject.getString("status").equals("ERROR")) {

					// Error 402 leaves code as it was. Any other code, e.g. "500", is looked up as
					// the field Message_Request_500, and that resource's text becomes code; a code
					// with no such field gives Message_Request_NotCode.
					if (Integer.parseInt(jsonObject.getString("code")) != 402) {
						try {
							// the error code selects the matching message resource by name
							Field messageField = R.string.class
									.getDeclaredField("Message_Request_"
											+ Integer.parseInt(jsonObject
													.getString("code")));

							if (messageField != null) {
								try {
									// getInt(null) reads the static resource id from the field,
									// which getString turns into the message text.
									code = context.getString(messageField.getInt(null));
								} catch (IllegalArgumentException e) {
									code = context
											.getString(R.string.Message_Request_ParsingJSonError);
									e.printStackTrace();
								} catch (IllegalAccessException e) {
									code = context
											.getString(R.string.Message_Request_ParsingJSonError);
									e.printStackTrace();
								}
							}

						} catch (NumberFormatException e) {
							code = context
									.getString(R.string.Message_Request_ParsingJSonError);
							e.printStackTrace();
						} catch (SecurityException e) {
							code = context
									.getString(R.string.Message_Request_SecurityError);
							e.printStackTrace();
						} catch (NoSuchFieldException e) {
							code = context
									.getString(R.string.Message_Request_NotCode);
							e.printStackTrace();
						}
					}

				}
			} else {

				code = context
						.getString(R.string.Message_Request_ParsingJSonError)
						+ context.getString(R.string.Message_Request_Info);

			}

		} catch (JSONException e) {
			code = context
					.getString(R.string.Message_Request_ParsingJSonError)
					+ context.getString(R.string.Message_Request_Info);
			e.printStackTrace();
		}
	}

	/**
	 * Sends the first string of the first dataSend row as the raw body, encoded with the platform
	 * default charset, so it must already be form-encoded; the other rows are ignored. Uses the
	 * shared httpclient.
	 */
	public HttpResponse initPost() throws ClientProtocolException, IOException {
		HttpPost httppost = new HttpPost(url);
		httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");

		if (dataSend != null) {

			BasicHttpEntity be = new BasicHttpEntity();
			byte[] bytes = dataSend.get(0).get(0).getBytes();
			be.setContent(new ByteArrayInputStream(bytes));
			httppost.setEntity(be);

		}
		return httpclient.execute(httppost);
	}

	public HttpResponse initGet() throws URISyntaxException,
			ClientProtocolException, IOException {
		// A fresh client for each GET, separate from the httpclient used for POST.
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(new URI(url));

		// Basic credentials come from the settings and go only over https, never in the clear.
		if (USER != null && url.startsWith("https:"))
			httpget
					.addHeader(BasicScheme
							.authenticate(new UsernamePasswordCredentials(USER,
									PASSWORD), "UTF-8", false));

		return httpclient.execute(httpget);
	}

	public void initConnection(ArrayList<ArrayList<String>> dataSend,
			String sessionKey, String typeConnection) throws IOException,
			URISyntaxException, NetException {

		HttpResponse response;

		// Any typeConnection other than exactly "POST" or "GET" returns without a request, leaving
		// myResult null.
		if (typeConnection.equals("POST")) {
			response = initPost();
		} else if (typeConnection.equals("GET")) {
			response = initGet();
		} else
			return;

		// JSON replies are parsed into jsonObject and code; image and file replies are saved under
		// filename in app-private storage.
		switch (connectionKey) {
		case CONNECTION_KEY_JSON:
			myResult = HttpHelper.request(response);
			initJson(myResult.getResult());

			break;
		case CONNECTION_KEY_IMAGE:
			myResult = HttpHelper.requestFileByte(response, filename, context);
			break;
		case CONNECTION_KEY_FILE:
			myResult = HttpHelper.requestFileByte(response, filename, context);
			break;
		default:
			this.code = "Nie rozpoznano klucza po\u0139\u201a\u00c4\u2026czenia";
			break;
		}

	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getDiffTime() {
		return diffTime;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public String getCode() {
		return code;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Integer getConnectionKey() {
		return connectionKey;
	}

	public MyResult getMyResult() {
		return myResult;
	}

}
