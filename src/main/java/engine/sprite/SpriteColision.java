/*
 * Runs one update tick for a sprite that collides with the tile mask and with other sprites.
 * updateMe calls the hooks in a fixed order: start, input (only while alive), gravity, the
 * below-map check, sprite-versus-sprite tests, jump, tile-mask tests, carried movement, extra
 * collision and the final move. After that it clears the pending displacement destX/destY, so
 * every hook in a tick sees the same pending step. The rectangle tests only decide which side is
 * touched and pass that to empty callbacks; they never change the position themselves. The mask
 * and sprite lists are read from static TiledMap state.
 */
package engine.sprite;

import android.content.Context;

import engine.map.TiledMap;

public abstract class SpriteColision extends Sprite{

	/**
	 * Tile-index window used by colisionOnMask; it is recomputed and clamped on every call.
	 */
	private int idXmask=0;
	private int idYmask=0;
	private int wtest=0;
	private int htest=0;
	private int idXmask2=0;
	private int idYmask2=0;
	/**
	 * Adds up destY over each alive tick in updateMe; SpriteColisionAction sets it back to zero
	 * whenever the sprite is grounded.
	 */
	protected float sumaSpadania=0.0f;
	/**
	 * makeDead sets this to -4; SpriteColisionAction declares its own field named a, and its
	 * gravitation uses that one.
	 */
	protected float a=25.0f;
	
	
	public SpriteColision(Context context, int theid, float posx, float posy,
			int idInVector, int idStatic) {
		super(context, theid, posx, posy, idInVector, idStatic);
	}

	
	
	
	/**
	 * Empty hooks that updateMe calls in order; subclasses override the ones they need.
	 */
	protected void updateStart(int elapsedTime, int id){};
	
	
	protected void updateAction(int elapsedTime, int id){};

	
	protected void gravitation(int elapsedTime, int id){}
	
	protected void jump(int elapsedTime, int id){}
	
	protected void colisionOnCanvasAndMoveMap(int elapsedTime, int id){}
	
	protected void setXYonanySprite(int elapsedTime, int id){}
	
	protected void colisionPlus(int elapsedTime){}

	/**
	 * On a tick where life <= 0, updateMe calls only this in place of the collision and move
	 * steps.
	 */
	protected void changeY(int elapsedTime){

	}
	
	/**
	 * Runs both side tests against each other sprite, first in spritesVector and then in
	 * spritesVectorErasable. The returned codes are ignored here, so any effect comes only through
	 * actionColisonOnSprite.
	 */
	protected void colisionOnSprites(int elapsedTime, int id) {

		actionStartColsionOnSprite(elapsedTime);

		// kolizje z pozostalymi spritami
		for (int i = 0; i < TiledMap.spritesVector.size(); i++) {

			Sprite sTmp = TiledMap.spritesVector.get(i);
			
			// Skipped by reference, because a sprite's own rectangle would always overlap itself.
			if(sTmp!=this){
				colisionRectLeftRightOnSprite(
						sTmp,
						
						sTmp.getMapColisionXSprite(),
						sTmp.getMapColisionYSprite(),
						sTmp.getColisionWidthSprite(),
						sTmp.getColisionHeightSprite());
			
			
				colisionRectDownUpSpriteInt(
						sTmp, 
						
						sTmp.getMapColisionXSprite(),
						sTmp.getMapColisionYSprite(),
						sTmp.getColisionWidthSprite(),
						sTmp.getColisionHeightSprite());
			}
			
		}
		
		for (int i = 0; i < TiledMap.spritesVectorErasable.size(); i++) {

			Sprite sTmp = TiledMap.spritesVectorErasable.get(i);
			
			if(sTmp!=this){
				colisionRectLeftRightOnSprite(
						sTmp,
						
						sTmp.getMapColisionXSprite(),
						sTmp.getMapColisionYSprite(),
						sTmp.getColisionWidthSprite(),
						sTmp.getColisionHeightSprite());
			
			
				colisionRectDownUpSpriteInt(
						sTmp, 
						
						sTmp.getMapColisionXSprite(),
						sTmp.getMapColisionYSprite(),
						sTmp.getColisionWidthSprite(),
						sTmp.getColisionHeightSprite());
			}
			
		}
		
		
	
	}

	
	
	// straszydlo to kolizje Sprita z mapa 
	protected void colisionOnMask(int elapsedTime) {
		
		// Example with pxWoneBrick 32: obX 100 gives 100/32-1 = 2.125, truncated to 2. Width 40
		// gives 40/32+2 = 3.25, truncated to 3, so columns 2..5 are scanned, one column wider on
		// each side than the sprite. Rows get one more margin (+3), so the window reaches further
		// below the sprite.
		idXmask=(int)(getObX()/TiledMap.pxWoneBrick-1.0f);
		idYmask=(int)(getObY()/TiledMap.pxHoneBrick-1.0f);
		wtest=(int)(getWidth()/TiledMap.pxWoneBrick+2.0f);
		htest=(int)(getHeight()/TiledMap.pxHoneBrick+3.0f);
		
		idYmask2=idYmask+htest;
		idXmask2=idXmask+wtest;
		
		// przyciecie zakresu do rozmiaru maski
		if(idYmask<0)idYmask=0;
		if(idYmask2<0)idYmask2=0;
		
		
		int iTmp=TiledMap.maskVector.size();
		if(idYmask>=iTmp)idYmask=iTmp-1;
		if(idYmask2>=iTmp) idYmask2=iTmp-1;
		
		if(idXmask<0)idXmask=0;
		if(idXmask2<0)idXmask2=0;
		
		
		// The length of row idYmask bounds the columns for every row the loop scans.
		iTmp=TiledMap.maskVector.get(idYmask).size();
		if(idXmask>=iTmp) idXmask=iTmp-1;
		if(idXmask2>=iTmp) idXmask2=iTmp-1;
		
		
		Tiled t;

		// Runs once before the scan, so a subclass can reset its contact flags before the per-tile
		// callbacks set them.
		startColision(elapsedTime);
		
		for(int y=idYmask;y<=idYmask2;y++){
		
			for(int x=idXmask;x<=idXmask2;x++){
				
				t=TiledMap.maskVector.get(y).get(x);
				
				// Tiles with id 0 take no part in collisions; drawMask skips them too.
				if(t.getId()!=0){


					// For each solid tile the side test runs before the vertical one, so callbacks
					// arrive in that order.
					colisionRectLeftRight(
							x,
							y,
							t.getMapColisionX(),
							t.getMapColisionY(),
							t.getColisionWidth(),
							t.getColisionHeight(), elapsedTime);
							
					colisionRectDownUp(
							x,
							y,
							t.getMapColisionX(),
							t.getMapColisionY(),
							t.getColisionWidth(),
							t.getColisionHeight(), elapsedTime);
					

				}
			}
		}

		
	}
	
	
	
	@Override
	protected void updateMe(int elapsedTime, int id) {
		
		updateStart(elapsedTime, id);
		
		if(life>0){
			updateAction(elapsedTime,id);
		}
		
		
		gravitation(elapsedTime,id);
		
		
		// This check runs whether or not the sprite is alive. Once it is below the map's pixel
		// height, finishByPlayer takes it off the map.
		if(getObY()>TiledMap.getPxH()){
			finishByPlayer();
		}
		
		if(life>0){
			colisionOnSprites(elapsedTime,id);
			jump(elapsedTime,id);
			
			colisionOnMask(elapsedTime);
			setXYonanySprite(elapsedTime,id);
			
			colisionPlus(elapsedTime);
			
	
			
			colisionOnCanvasAndMoveMap(elapsedTime,id);
	
	
			
			// destYB keeps the last non-zero vertical step, which survives the reset two lines
			// below.
			if(destY!=0.0f) destYB=destY;
			
			sumaSpadania+=destY;
			
			destY=0;
			destX=0;
			// The old position follows only when the whole-pixel value changes, so sub-pixel
			// movement leaves it at the previous pixel.
			if((int)(oldObY)!=(int)(oby)) oldObY=oby;
			if((int)(oldObX)!=(int)(obx)) oldObX=obx;
			
			
		}else{
			// A dead sprite skips every collision test and gets only changeY, so a subclass's
			// changeY alone moves it.
			changeY(elapsedTime);
		}
	}


	protected void finishByPlayer() {
		
		inMap=false;
		
	}
	
	
	public void makeDead(){
		deadAnim = true;
		a = -4.0f;
	}
	
	/**
	 * Side test against another sprite, used only when the vertical ranges overlap inclusively. It
	 * returns 1 if our right edge lies in the other's left half or is swept across its left edge,
	 * and 2 if our left edge lies in that left half or is swept back from the right. Example with
	 * a brick spanning 100..140: box 90..110 gives 1, box 110..150 gives 2. It returns 11 for
	 * overlap without a side hit, or when the next vertical step would overlap, and 0 otherwise.
	 */
	protected int colisionRectLeftRightOnSprite(Sprite s, float brickX, float brickY,float brickW,float brickH) {

		
		int idReturn=1;
		
		if (getMapColisionY()+getColisionHeight() >= brickY & getMapColisionY() <= brickY+brickH){
		
			if ((getMapColisionX()+getColisionWidth() >= brickX & (getMapColisionX()+getColisionWidth() <= brickX+brickW/2.0f))){
				actionColisonOnSprite(s,1);
			
			}else if (getMapColisionX()+getColisionWidth()+destX >= brickX & (getOldMapColisionX()+getColisionWidth() <= brickX)){
				actionColisonOnSprite(s,1);
				
			}else if (getMapColisionX() <= brickX+brickW/2.0f  &  getMapColisionX() >= brickX ) {		
				actionColisonOnSprite(s,2);
				idReturn= 2;
			}else if (getMapColisionX()+destX <= brickX+brickW & (getOldMapColisionX() >= brickX)) {		
				actionColisonOnSprite(s,2);
				idReturn= 2;
			}else{
				idReturn=11;
			}
		
		}else{
			
			if (getMapColisionY()+getColisionHeight()+destY >= brickY & getMapColisionY()+destY <= brickY+brickH ){
				idReturn=11;
			
			}else{
				idReturn=0;
			}
			

		}
		
		return idReturn;
	}
				

	/**
	 * Needs horizontal overlap, otherwise it returns 0. Our bottom edge inside the other's height,
	 * or swept down onto its top, gives 3. Our top edge inside it gives 4. A swept hit from below
	 * also gives 3, and any other overlap gives 12.
	 */
	protected int colisionRectDownUpSpriteInt(Sprite s, float brickX,float brickY,float brickW,float brickH) {

		int i=0;
		if (getMapColisionX()+getColisionWidth() >= brickX & (getMapColisionX() <= brickX+brickW)){	
			
			if (getMapColisionY()+getColisionHeight() >= brickY  & (getMapColisionY()+getColisionHeight() <= brickY+brickH)){
				actionColisonOnSprite(s,3);
				i=3;
				
			}else if (getMapColisionY()+getColisionHeight()+destY >= brickY & (getOldMapColisionY()+getColisionHeight() <= brickY)){
				actionColisonOnSprite(s,3);
				i=3;
			}else if (getMapColisionY() >= brickY   && (getMapColisionY() <= brickY+brickH)) {
				actionColisonOnSprite(s,4);
				i=4;
				
			}else if (getMapColisionY()+destY <= brickY+brickH  && (getOldMapColisionY() >= brickY+brickH)) {
				actionColisonOnSprite(s,3);
				i=3;
			}else{
				i=12;
			}
			
		}
		
		return i;
	}
	
	
	
	/**
	 * The vertical overlap is strict, so a sprite whose bottom exactly equals the tile top gets no
	 * side hit while standing on it. The right-side checks run first and return at once, so at
	 * most one callback fires per tile.
	 */
	protected boolean colisionRectLeftRight(int x,int y,float brickX,float brickY,float brickW,float brickH, int elapsedTime) {

		
		boolean back=true;
		
		
		
		
		if (getMapColisionY()+getColisionHeight() > brickY & getMapColisionY() < brickY+brickH){
		
			if (getMapColisionX()+getColisionWidth() >= brickX & (getMapColisionX()+getColisionWidth() <= brickX+brickW) ){
				actionColisonRight(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
				return back;
			}else if (getMapColisionX()+getColisionWidth()+destX >= brickX & (getOldMapColisionX()+getColisionWidth() <= brickX)){
				actionColisonRight(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
				return back;
			}
			
			if (getMapColisionX() >= brickX  &  (getMapColisionX() <= brickX+brickW)) {		
				actionColisonLeft(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
				return back;
			}else if (getMapColisionX()+destX <= brickX+brickW  & (getOldMapColisionX() >= brickX+brickW)) {		
				actionColisonLeft(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
				return back;
			}
		}
		
		return  false;
	}	
	

	/**
	 * Unlike the side test, these four checks are independent, so one tile can fire several
	 * callbacks in one call. The result is true whenever the horizontal ranges overlap, even if no
	 * callback fired.
	 */
	protected boolean colisionRectDownUp(int x,int y,float brickX,float brickY,float brickW,float brickH, int elapsedTime) {


		boolean back=true;
		
		
		if (getMapColisionX()+getColisionWidth() >=  brickX & (getMapColisionX() <= brickX+brickW)){	
			
			if (getMapColisionY()+getColisionHeight() >= brickY & (getMapColisionY()+getColisionHeight() <= brickY+brickH)){
				actionColisionDown(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
			}
			
			if (getMapColisionY()+getColisionHeight()+destY >= brickY & (getOldMapColisionY()+getColisionHeight() <= brickY)){
				actionColisionDownFloor(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
			}
			

			if (getMapColisionY() < brickY+brickH   && getMapColisionY() > brickY) {		
				actionColisionUp(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
			}
			if (getMapColisionY()+destY < brickY+brickH   && getOldMapColisionY() > brickY+brickH) {		
				actionColisionUp(TiledMap.maskVector.get(y).get(x).getId(),elapsedTime,x,y);
			}
		
		}else{
			return false;
		}
		
		return  back;
	}	


	/**
	 * Empty callbacks the tests above dispatch to. actionColisonOnSprite gets 1 or 2 from the side
	 * test and 3 or 4 from the vertical test.
	 */
	protected void startColision(int elapsedTime) {}
	
	protected void actionColisonOnSprite(Sprite s, int result) {}
	
	protected void actionStartColsionOnSprite(int elapsedTime) {}
	
	protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {}
	
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {}
	
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {}
	
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {}
	
	protected void actionColisionDownFloor(int id, int elapsedTime, int x, int y) {}
	
	protected void actionColisionRLPlayer(int id, int elapsedTime, int x, int y) {}
	
	

}
