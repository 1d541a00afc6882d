package engine.tools;

import android.graphics.Bitmap;

/**
 * Carries request header values plus optional extra pairs and images; all fields are stored by
 * reference, not copied.
 */
public class MyHeader {

	private String contentType=null;
	/**
	 * Content length is kept as a string, as it travels in a header.
	 */
	private String contentLength=null;
	/**
	 * Extra header entries as a two-dimensional string array; callers decide the row layout.
	 */
	private String [][] contentPlus=null;
	private Bitmap bitmap[]=null;
	
	/**
	 * Shorter constructors leave the extra pairs and images null, so readers must null-check them.
	 */
	public MyHeader(String contentType,String contentLength){
		setContentType(contentType);
		setContentLength(contentLength);
	}

	public MyHeader(String contentType,String contentLength,String [][] contentPlus){
		setContentType(contentType);
		setContentLength(contentLength);
		setContentPlus(contentPlus);
	}
	
	public MyHeader(String contentType,String contentLength,String [][] contentPlus,Bitmap bitmap[]){
		setContentType(contentType);
		setContentLength(contentLength);
		setContentPlus(contentPlus);
		setBitmap(bitmap);
	}
	
	/**
	 * funkcja ustawia naglowek
	 * @param contentType
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	/**
	 * funkcja zwraca naglowek
	 * @return
	 */
	public String getContentType() {
		return contentType;
	}
	/**
	 * ustaw content length
	 * @param contentLength
	 */
	public void setContentLength(String contentLength) {
		this.contentLength = contentLength;
	}
	/**
	 * zwroc usawione content-length
	 * @return
	 */
	public String getContentLength() {
		return contentLength;
	}
	/**
	 * ustaw content plus
	 * @param contentPlus
	 */
	public void setContentPlus(String[][] contentPlus) {
		this.contentPlus = contentPlus;
	}
	/**
	 * przekaz content plus
	 * @return
	 */
	public String[][] getContentPlus() {
		return contentPlus;
	}

	/**
	 * ustaw bitmapy
	 * @param bitmap
	 */
	public void setBitmap(Bitmap[] bitmap) {
		this.bitmap = bitmap;
	}
	/**
	 * przekaz bitmapy
	 * @return
	 */
	public Bitmap[] getBitmap() {
		return bitmap;
	}
	
}
