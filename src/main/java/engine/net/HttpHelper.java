/*
 * Turns an HttpResponse into a MyResult. request reads the body as UTF-8 text, and requestFileByte
 * streams it into an app-private file. Both first copy every header into the result and throw
 * NetException when a Content-type header equals text/html, ignoring case, before any body is
 * read.
 */
package engine.net;

import android.content.Context;

import engine.tools.MyResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HttpHelper {

	public static MyResult request(HttpResponse response)
			throws NetException {
		MyResult myResult = new MyResult();

		Header[] headers = response.getAllHeaders();
		myResult.setHeaders(headers);

		// Matches the whole header value, so the HTML check runs before the body is touched.
		for (int i = 0; i < headers.length; i++) {
			if (headers[i].getName().equalsIgnoreCase("Content-type")) {
				if (headers[i].getValue().equalsIgnoreCase("text/html")) {
					throw new NetException();
				}
			}
		}

		// Stays "Error" when reading fails with an exception other than IOException, since that
		// one is caught and ignored below.
		String result = "Error";
		InputStream is = null;
		try {

			is = response.getEntity().getContent();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;

			int offset = 0;
			boolean start = true;

			// skip the UTF-8 byte order mark at the start of the body
			while ((n = is.read(buffer)) != -1) {
				// Checked on the first chunk only: when it starts EF BB BF with n = 1024, bytes 3
				// to 1023 are written (1021 bytes); later chunks are written whole.
				if (start && (buffer[0] == (byte) 0xEF)
						&& (buffer[1] == (byte) 0xBB)
						&& (buffer[2] == (byte) 0xBF)) {
					offset = 3;
				} else {
					offset = 0;
				}
				start = false;
				baos.write(buffer, offset, n - offset);
			}
			is.close();
			// Decoded only once the whole body is buffered, so multi-byte characters split across
			// chunks stay intact.
			result = baos.toString("UTF8");
		} catch (IOException e) {
			// A body cut off midway is a failed request, not a body to parse.
			if (is != null)
				try { is.close(); } catch (IOException e2) { }
			throw new NetException();
		} catch (Exception e) {

		}

		myResult.setResult(result);
		// The status code is stored for error statuses too, so callers must check it themselves.
		myResult.setResponseCode(response.getStatusLine().getStatusCode());
		return myResult;

	}

	public static MyResult requestFileByte(HttpResponse response,
			String filename, Context context) throws NetException {
		MyResult myResult = new MyResult();

		Header[] headers = response.getAllHeaders();
		myResult.setHeaders(headers);

		for (int i = 0; i < headers.length; i++) {
			if (headers[i].getName().equalsIgnoreCase("Content-type")) {
				if (headers[i].getValue().equalsIgnoreCase("text/html")) {
					throw new NetException();
				}

				} 
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			// MODE_PRIVATE replaces any existing file of that name.
			fos = context.openFileOutput(filename,
					Context.MODE_PRIVATE);

			is = response.getEntity().getContent();

			BufferedInputStream bis = new BufferedInputStream(is, 5 * 1024);
			byte[] buff = new byte[10 * 1024];

			// Copies 10 KB chunks until end of stream; the status code and "OK" are set only after
			// the file is fully written and closed.
			while (true) {
				int len = bis.read(buff);
				if (len == -1)
					break;
				fos.write(buff, 0, len);
			}
			fos.flush();
			fos.close();
			bis.close();
			myResult.setFilebyte(bos);
			myResult.setResponseCode(response.getStatusLine().getStatusCode());
			myResult.setResult("OK");
		} catch (IOException e) {
			// Both streams are closed, and the part written is deleted so a later try fetches the
			// file again.
			if (fos != null)
				try { fos.close(); } catch (IOException e2) { }
			if (is != null)
				try { is.close(); } catch (IOException e2) { }
			context.deleteFile(filename);
			throw new NetException();
		}
		return myResult;

	}

}
