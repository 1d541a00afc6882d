/*
 * Base for panel images and buttons: each element holds a screen position, a target size and a
 * normal and a pressed bitmap decoded from resources. A constructor stores the position and any
 * requested size, then decodes the bitmaps, so the size must be known before decoding. A size of
 * -1 means the element takes the decoded bitmap's size; a positive size makes the bitmap be scaled
 * to it. setCenter and meDraw then use the final pxX, pxY, pxW and pxH.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.ImageConfig;
import engine.game.logic.GameManager;

public abstract class TouchPanelElement {
	public int pxX ;
	public int pxY;
	/**
	 * -1 means no size was requested, and creatBackground then fills it in from the bitmap.
	 */
	public int pxW = -1;
	public int pxH=-1;
	public int pxWPush = -1;
	public int pxHPush=-1;
	public Bitmap background = null;//bitamap backgruniowy elementu
	public Bitmap backgroundPush = null;//bitmapa z naciśnięciem
	public String text = null;
	public Context context;
	
	public TouchPanelElement(Integer resBackground, int x, int y,  int pxW, int pxH, Context _context ) {
		pxX = x;
		pxY = y;
		this.pxW = pxW;
		this.pxH = pxH;
		this.context = _context;
		if(resBackground!=null){
			creatBackground(resBackground);
	
		}
	}
	public TouchPanelElement(Integer resBackground, int x, int y,  Context _context ) {
		pxX = x;
		pxY = y;
		this.context = _context;
		if(resBackground!=null){
			creatBackground(resBackground);
	
		}
	}
	public TouchPanelElement(Integer resBackground, Integer resBackgroundPush, int x, int y,  int pxW, int pxH, Context _context ) {
		pxX = x;
		pxY = y;
		this.pxW = pxW;
		this.pxH = pxH;
		this.pxWPush = pxW;
		this.pxHPush = pxH;
		this.context = _context;
		if(resBackground!=null){
			creatBackground(resBackground);
	
		}

	}
	public TouchPanelElement(Integer resBackground, Integer resBackgroundPush, int x, int y, Context _context ) {
		pxX = x;
		pxY = y;
		this.context = _context;
		if(resBackground!=null){
			creatBackground(resBackground);
	
		}
		if(resBackgroundPush!=null){
			creatBackgroundPush(resBackgroundPush);	
		}
	}
	
	public void creatBackground(int res){
		background = null;
		try {
			// On OutOfMemoryError it runs GC and retries once; a second failure is not caught.
			background = BitmapFactory.decodeResource(this.context.getResources(),res,ImageConfig.getInstance().getOptions());
		} catch (OutOfMemoryError e) {
			System.gc();
			background = BitmapFactory.decodeResource(this.context.getResources(),res,ImageConfig.getInstance().getOptions());
			}
		// Scales when a requested side differs from the bitmap, otherwise keeps it and records its
		// size, e.g. -1/-1 with a 200x80 image gives pxW=200, pxH=80.
		if((pxW>0&&pxW!=background.getWidth())||(pxH>0&&pxH!=background.getHeight())){
			background = Bitmap.createScaledBitmap(background,pxW,pxH,false);
		}
		else{
			pxW = background.getWidth();
			pxH = background.getHeight();
		}
	}
	public void creatBackgroundPush(int res){
		try {
			backgroundPush = BitmapFactory.decodeResource(this.context.getResources(),res,ImageConfig.getInstance().getOptions());
		} catch (OutOfMemoryError e) {
			System.gc();
			backgroundPush = BitmapFactory.decodeResource(this.context.getResources(),res,ImageConfig.getInstance().getOptions());
		}
		// Scales only when both pressed sizes are positive; otherwise it takes the decoded size.
		if(pxWPush>0&!(pxHPush<=0)){
			backgroundPush = Bitmap.createScaledBitmap(backgroundPush,pxWPush,pxHPush,false);
		}
		else{
			pxWPush = backgroundPush.getWidth();
			pxHPush = backgroundPush.getHeight();
		}
	}
	/**
	 * Needs pxW/pxH set first: canvasW2=400, pxW=200 gives pxX=300.
	 */
	public void setCenter(){
		pxX = GameManager.canvasW2-pxW/2;
		pxY = GameManager.canvasH2-pxH/2;
	}
	public void meDraw(Canvas canvas, Paint paint){//metoda rysująca przycisk
		// An element without a background draws nothing.
		if(background!=null)
		canvas.drawBitmap(background, pxX, pxY, paint);
	}
}
