/*
 * Represents one cell of the tile mask: a map-pixel rectangle, a debug colour and an inset
 * collision rectangle. The screen getters subtract the TiledMap scroll offsets pxM/pyM and add
 * startMapY. The getMap* getters give scroll-free coordinates for SpriteColision's tests.
 */
package engine.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;

public class Tiled {
	
	protected int theid;
	protected int r,g,b;
	
	/**
	 * The one-argument constructor leaves -1 here.
	 */
	protected int x=-1;
	protected int w=0;
	protected int y=-1;

	protected int h=0;
	protected int colisionDestX=0;
	protected int colisionDestY=0;
	protected int colisionW=0;
	protected int colisionH=0;
		
	public Tiled(int theid){
		
		this.theid=theid;
		
	}
	
	public Tiled(int theid,int posx,int posy,int w, int h,int r,int g, int b){
		
		
		
		this.theid=theid;

		this.x=posx;

		this.y=posy;	

		this.w=w;
		this.h=h;
		this.r=r;
		this.g=g;
		this.b=b;
		
		colisionW=w;
		colisionH=h;
		
		
		// Id 22 loses the top quarter of its collision box: h 32 gives colisionDestY 8 and
		// colisionH 24, and h 30 gives 7 and 23 through integer division.
		if(theid==22){
			
			colisionDestY=h/4;
			colisionH=h-colisionDestY;
			
		}
		

	}

		
	public int getId(){
		return theid;
	}
	
	
	public void setId(int id){
		theid = id;
	}
	
	public void drawMask(
			Canvas cv, 
			Paint paint
			) {
		
			// Drawn only for non-zero ids whose blue is not 255, as a translucent box with the id
			// at +10,+10.
			if(b!=255&theid!=0){
					
				paint.setColor(Color.argb(100,r,g,b));
				
				
					cv.drawRect(
							getColisionX(),
							getColisionY(),
						
							getColisionX()+getColisionWidth(),
							getColisionY()+getColisionHeight(),
							paint);
				
					
					paint.setColor(Color.rgb(0,0,0));					
					
					cv.drawText(theid+"",
							getX()+10,
							getY()+10,
							paint
							);
			
		}
		
	}
	
	public void drawMe(Canvas cv, Paint paint) {

		// The bitmap is drawn at the full tile origin; the collision inset is ignored.
		cv.drawBitmap(LoadMapBitmap.getBitmapsMap().get(getId()), 
	
				getX(),
				getY(),			
				paint);
		
	}

	public int getX(){
		return (int)(x-TiledMap.pxM);
	}
	
	
	
	public int getY(){
		return (int)(y-TiledMap.pyM+TiledMap.startMapY);
	}

	
	public int getObY(){
		return y;
	}
	
	public int getWidth(){
		return w;
	}
	
	public int getHeight(){
		return h;
	}
	
	public int getColisionY(){

		return getY()+colisionDestY;
		
	}
	
	public int getColisionX(){

		return getX()+colisionDestX;
		
	}
	
	/**
	 * Unaffected by scrolling, unlike getColisionY.
	 */
	public float getMapColisionY(){
		return getObY()+colisionDestY;
	}
	
	public float getMapColisionX(){
		return x+colisionDestX;
	}
	
	public int getColisionWidth(){

		return colisionW;
	}
	
	public int getColisionHeight(){

		return colisionH;
	}
	
}
