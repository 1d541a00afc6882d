package engine.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.apache.http.Header;

/**
 * Result of a request: body text, status, headers, optional image and raw bytes; each may stay
 * null.
 */
public class MyResult {

	private String result=null;
	private Integer responseCode=null;
	private String sesionKey=null;//sesion key
	private ByteArrayOutputStream filebyte=null;
    private Header[] headers=null;//ustawiamy naglowki
    private Bitmap bitmap=null;//zawiera zdjecie
	
	public void setResult(String result) {
		this.result = result;
	}
	public String getResult() {
		return result;
	}
	public void setResponseCode(Integer responseCode) {
		this.responseCode = responseCode;
	}
	public Integer getResponseCode() {
		return responseCode;
	}
	
	/**
	 * ustaw naglowki, z naglowka Set-Cookie pobiera sesion key
	 * @param headers
	 */
	public void setHeaders(Header[] headers) {
		// Throws NullPointerException when headers is null; with several Set-Cookie headers the
		// last one wins.
		for(int x=0;x<headers.length;x++){
			  if(headers[x].getName().equals("Set-Cookie")){
				  // Stores the whole header value, including any cookie attributes after the first
				  // pair.
				  sesionKey=headers[x].getValue();//mamy sesion key
			  }
		}
		this.headers = headers;
	}
	/**
	 * zwroc headery
	 * @return
	 */
	public Header[] getHeaders() {
		return headers;
	}
	/**
	 * ustaw bitmape
	 * @param bitmap
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	/**
	 * zwroc bitmape
	 * @return
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	/**
	 * Only set through setHeaders, so it stays null until headers are given.
	 */
	public String getSesionKey() {
		return sesionKey;
	}
	
	public void setFilebyte(ByteArrayOutputStream filebyte) {
		this.filebyte = filebyte;
	}
	public ByteArrayOutputStream getFilebyte() {
		return filebyte;
	}


}
