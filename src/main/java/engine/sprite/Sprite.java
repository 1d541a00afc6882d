/*
 * Base class for map objects drawn on the game canvas. It keeps a position in map coordinates and
 * turns it into screen coordinates by subtracting the map scroll offsets TiledMap.pxM/pyM and
 * adding the align values. It offers two boxes, each with an offset and a size: a collision box
 * and a sprite box. init() runs the subclass setup and sets the initialized flag. update()
 * refreshes the vector index, adds animation time and hands over to the subclass, then queues the
 * sprite for removal when its life runs out or it was hit. draw() renders only when the sprite
 * overlaps the canvas horizontally.
 */
package engine.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.map.TiledMap;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class Sprite {
	
	protected float mobx;	// start oX sprite
	protected float moby;	// start oY sprite
	
	/**
	 * Map coordinates; the -1 defaults are replaced in the constructor by the aligned start
	 * position.
	 */
	protected float obx = -1;
	protected float oby = -1;
	
	protected float oldObX = obx;		// previous map oX
	protected float oldObY = oby;		// previous map oY
	
	protected float destX;
	protected float destY;
	protected float destYB = 0;
	
	/**
	 * Index into LoadMapBitmap.getBitmapsSprite(); idAnim then picks the bitmap inside that list.
	 */
	protected int theid;
	protected Context context;
	protected boolean deadAnim = false;
	
	protected Animation currentAnimation;

	protected Hashtable<String,Animation> animations = new Hashtable<String, Animation>();
	
	
	/**
	 * inMap gates both update and draw; once zabrane is set, setInMap no longer changes inMap;
	 * trafiony marks the sprite for removal on the next update.
	 */
	protected boolean inMap = true;
	protected boolean zabrane = false;
	protected boolean trafiony = false;
	
	/**
	 * Set by draw on every call while inMap, so it reflects the last drawn frame.
	 */
	protected boolean inScreen = false;
	
	/**
	 * Added only in screen coordinates; the map-space getters such as getMapColisionX leave it
	 * out.
	 */
	protected int alignX = 0;
	protected int alignY = 0;
	
	protected int life;											// % live
	
	protected float width = 0;									// in game sprite size X
	protected float height = 0;									// in game sprite size Y
	
	protected float colisionDestX = 0;
	protected float colisionDestY = 0;
	protected float colisionW = 0;
	protected float colisionH = 0;
	
	protected float colisionDestXSprite = 0;
	protected float colisionDestYSprite = 0;
	protected float colisionWSprite = 0;
	protected float colisionHSprite = 0;
	
	protected Integer idSfx = null;
	
	protected Rect collideRect = new Rect(0, 0, 0, 0);
	
	protected boolean initialized = false;
	protected boolean hidden = false;
	
	/**
	 * This class only adds to it, once per update while inMap.
	 */
	protected int allAnimationTime = 0;
	
	protected int idINVector = 0;								// me id in TiledMap bricksMapVector
	protected int idStatic = 0;									// me; ID in pngs sprite, (global id)
	protected int idAnim = 0;									// clue; id actuall frame in pngs static
																// animation
	
	protected int[] idStaticEvent = new int[1];					// static ids of sprites bound to this
																// sprite's event
	protected	Sprite Event;	
	
	
	
	/**
	 * The position goes through LoadMapBitmap.getXAlign/getYAlign, keyed by idStatic, while the
	 * raw values stay in mobx/moby; the old positions start equal to the aligned ones.
	 */
	public Sprite(Context context,  int theid, float posx,float posy, int idInVector, int idStatic){
		this.theid = theid;
		this.mobx = posx;
		this.moby = posy;
		this.obx = LoadMapBitmap.getXAlign(idStatic, (int)posx);
		this.oby = LoadMapBitmap.getYAlign(idStatic, (int)posy);
		oldObX = obx;
		oldObY = oby;
		
		// offset collision, offset = 0 - this is no offset
		colisionDestX = 0;
		colisionDestY = 0;
		
		this.idINVector = idInVector;
		this.idStatic = idStatic; 
		this.context = context;
		// All three size pairs start from bitmap 0 of this sprite's list, so that list must hold
		// at least one bitmap for theid or construction fails.
		setWH(0);
		setColisionWH(0);
		setColisionWHSprite(0);
		initialized = false;
		life = 100;
	}
	
	//Retreive image W and H
	protected void setWH(int idAnim){
		this.width = LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth();
		this.height = LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getHeight();
	}
	
	
	protected void setWH(float w,float h){
		this.width = w;
		this.height = h;
	}
	// Colision wH
	protected void setColisionWH(int idAnim){

		this.colisionW = LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth();
		this.colisionH = LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getHeight();
	}
	
	protected void setColisionWH(float w,float h){
		this.colisionW = w;
		this.colisionH = h;
	}
	
	/**
	 * Sprite box size, kept apart from the collision box; drawMask shows both.
	 */
	protected void setColisionWHSprite(int idAnim){
		this.colisionWSprite = LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth();
		this.colisionHSprite = LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getHeight();
	}
	
	protected void setColisionWHSprite(float w,float h){
		this.colisionWSprite = w;
		this.colisionHSprite = h;
	}

	
	
	
	// Runs the subclass initialization and marks the sprite as initialized
	public void init(){
		initMe();
		initialized = true;
	}
	
	protected abstract void initMe();
	
	
	// Draws the current animation frame
	protected void drawMe(Canvas cv, Paint paint){
		// Draws the bitmap with its top-left corner at the screen position from getX/getY.
		cv.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim), getX(), getY(), paint);
		
	}

	
	/**
	 * id is the sprite's current index in the map's vector, refreshed each frame while in the map.
	 */
	public void update(int gameTime, int id){
		if(inMap){					
			idINVector = id;
			allAnimationTime+=gameTime;
			updateMe(gameTime,id);
		}
		// This check runs even when inMap is false; for example, life 100 after changeLife(-100)
		// becomes 0, which adds the sprite to TiledMap.spritesForRemove.
		if(this.life<=0 || trafiony){
			TiledMap.spritesForRemove.add(this);
		}
	}
	
	protected abstract void updateMe(int gameTime, int id);
	
	// Drawn only when the sprite is within the canvas width
	public void draw(Canvas cv,Paint paint){
		if(inMap){
			// Only the horizontal test applies: with width 40, x -39 draws (1 > 0) but x -40 does
			// not; the vertical position is never checked.
			if(getX()+this.width>0  && this.getX()<GameManager.canvasW){
				inScreen = true;
				drawMe(cv, paint);
				drawMore(cv, paint);
			}else{
				inScreen = false;
			}
		}
	}
	
	protected void drawMore(Canvas cv, Paint paint){
	
	}
	

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public int getId(){
		return theid;
	}
	
	public int getIdAnim(){
		return idAnim;
	}

	/**
	 * Scans TiledMap.spritesVector in order and binds Event to the first sprite whose static id
	 * equals a positive entry of idStaticEvent. Zero or negative entries never match, so the
	 * default {0} binds nothing, and with no match Event keeps its old value.
	 */
	public void setIDEvent(){
		if(idStaticEvent!=null){
			for(int i=0;i<TiledMap.spritesVector.size();i++){
				for(int u=0;u<idStaticEvent.length;u++)	{
					Sprite s = TiledMap.spritesVector.get(i);
					if(s.getIdInStatic()==idStaticEvent[u] && idStaticEvent[u]>0){
						Event =s;					// first sprite with a matching static id
						return;
					}
				}
			}
		}
	}
	public int getLive(){
		return life;
	}
	
	public void setObX(float f){
		obx = f;
	}
	
	public void setObY(float f){
		oby = f;
	}
	
	public void trafiony(){
		trafiony = true;
	}
	
	public void setIdINVector(int id){
		this.idINVector = id;
	}
	
	/**
	 * Once setInZabrane has been called, inMap can no longer change through this method.
	 */
	public void setInMap(boolean is){
		if(!zabrane)
			this.inMap = is;
	}
	public void setInZabrane(){
		zabrane =  true;
	}
	
	public boolean getInMap(){
		return this.inMap;
	}
	
	public int getIdInStatic(){
		return idStatic;
	}
	
	// mapX (map screen relation) + alignX (mine sprite
	// difference in screen.png and from static.png)
	public  float getX(){
		// Example: obx 500, pxM 320 and alignX 4 give screen x 184.
		return obx-TiledMap.pxM+alignX;
	}
	

	// mapX (map screen relation) + alignX (mine sprite
	// difference in screen.png and from static.png)
	public  float getOldX(){
		return oldObX-TiledMap.pxM + alignX;
	}
	
	public  float getY(){
		// Like getX but also adds TiledMap.startMapY; oby 200, pyM 50, startMapY 30 and alignY 0
		// give 180.
		return oby-TiledMap.pyM+TiledMap.startMapY+alignY;
	}
	
	public  float getOldY(){
		return oldObY-TiledMap.pyM+TiledMap.startMapY+alignY;
	}
	
	/**
	 * Map-space collision coordinates skip the scroll offsets and alignY, unlike getColisionY,
	 * which builds on screen coordinates.
	 */
	public float getMapColisionY(){
		return this.oby+this.colisionDestY;
	}
	
	public float getMapColisionYSprite(){
		
		return this.oby+this.colisionDestYSprite;
	}
	
	public float getOldMapColisionY(){
		return this.oldObY+this.colisionDestY;
	}
	
	public float getMapColisionX(){
		return this.obx+this.colisionDestX;
	}
	
	public float getMapColisionXSprite(){
		return this.obx+this.colisionDestXSprite;
	}
	
	public float getOldMapColisionX(){
		return this.oldObX+this.colisionDestX;
	}
	
	
	

	
	public float getColisionY(){

		return this.getY()+this.colisionDestY;
	}
	
	public float getColisionYSprite(){

		return this.getY()+this.colisionDestYSprite;
	}
	
	public float getOldColisionY(){
		return this.getOldY()+this.colisionDestY;
	}
	
	public float getOldColisionYSprite(){
		return this.getOldY()+this.colisionDestYSprite;
	}

	/**
	 * Map-space y plus the sprite-box offset, despite the lack of "Map" in the name.
	 */
	public float getObYSprite(){

		return this.getObY()+this.colisionDestYSprite;
	}
	
	public float getColisionX(){
		return this.getX()+this.colisionDestX;
	}
	public float getColisionXSprite(){
		return this.getX()+this.colisionDestXSprite;
	}
	public float getOldColisionX(){
		return this.getOldX()+this.colisionDestX;
	}
	
	public float getOldColisionXSprite(){
		return this.getOldX()+this.colisionDestXSprite;
	}
	



	/**
	 * Moves only the current position; oldObX is left unchanged.
	 */
	public void distObX(float d){
		this.obx += d;
	}
	
	public void distObY(float d){
		this.oby += d;
	}
	
	public float getObX(){
		return obx;
	}
	
	public float getOldObX(){
		return oldObX;
	}
	
	public float getObY(){
		return oby;
	}
	
	public float getOldObY(){
		return oldObY;
	}
	
	public float getDestyX(){
		return this.destX;
	}
	
	
	
	/**
	 * Adds to destX and returns the new value, so destX 10 plus 2.5 returns 12.5.
	 */
	public float plusDestyX(float pomDestX){
		return this.destX+=pomDestX;
	}
	
	
	public float getDestyY(){
		return this.destY;
	}
	
	public float getWidth(){
		return width;
	}
	public float getHeight(){
		return height;
	}
	
	public float getColisionWidth(){
		return this.colisionW;
	}
	public float getColisionHeight(){
		return this.colisionH;
	}
	
	public float getColisionWidthSprite(){
		return this.colisionWSprite;
	}
	public float getColisionHeightSprite(){
		return this.colisionHSprite;
	}
	public Rect getCollideRect() {
		return collideRect;
	}
	
	/**
	 * Negative values deal damage; nothing clamps the result, so life can fall below 0 or rise
	 * above 100.
	 */
	public void changeLife(int i){
		this.life+=i;
	}
	
	/**
	 * Fills the collision box in translucent green (alpha 100) and the sprite box in translucent
	 * blue, then leaves the shared paint black and in FILL style.
	 */
	public void drawMask(Canvas cv, Paint paint){
		paint.setColor(Color.argb(100,0,255,0));
		cv.drawRect(getColisionX(),getColisionY(), getColisionX()+getColisionWidth(), getColisionY()+getColisionHeight(), paint);
		paint.setColor(Color.argb(100,0,0,255));
		cv.drawRect(getColisionXSprite(),getColisionYSprite(), getColisionXSprite()+getColisionWidthSprite(), getColisionYSprite()+getColisionHeightSprite(), paint);
		paint.setColor(Color.rgb(0,0,0));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStyle(Paint.Style.FILL);
	}
	
	
	
	// Debug drawing of the mask bricks around the sprite
	protected void colisionOnMask(Canvas cv, Paint paint){
		// Turns map position and size into brick indices by integer division: obx 130 with 32 px
		// bricks gives column 4, and width 70 gives w 2.
		int idXmask = (int)(getObX()/TiledMap.pxWoneBrick);
		int idYmask = (int)(getObY()/TiledMap.pxHoneBrick);
		int w = (int)(getWidth()/TiledMap.pxWoneBrick);
		int h = (int)(getHeight()/TiledMap.pxHoneBrick);
		
		
		// Leaves the shared paint in STROKE style after this method returns.
		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(Color.GREEN);
		// Green marks the left column idXmask and the right column idXmask+w over rows idYmask+1
		// to idYmask+h; the right column is skipped when it lies past the row's end.
		for(int i=idYmask+1;i<=idYmask+h;i++){
			cv.drawRect(TiledMap.maskVector.get(i).get(idXmask).getX()-TiledMap.pxM, TiledMap.maskVector.get(i).get(idXmask).getY()-TiledMap.pyM+TiledMap.startMapY,
						TiledMap.maskVector.get(i).get(idXmask).getX()+TiledMap.pxWoneBrick-TiledMap.pxM, TiledMap.maskVector.get(i).get(idXmask).getY()+TiledMap.pxHoneBrick-TiledMap.pyM+TiledMap.startMapY, paint);
			if(idXmask+w<TiledMap.maskVector.get(i).size())
				cv.drawRect(TiledMap.maskVector.get(i).get(idXmask+w).getX()-TiledMap.pxM, TiledMap.maskVector.get(i).get(idXmask+w).getY()-TiledMap.pyM+TiledMap.startMapY,
						TiledMap.maskVector.get(i).get(idXmask+w).getX()+TiledMap.pxWoneBrick-TiledMap.pxM, TiledMap.maskVector.get(i).get(idXmask+w).getY()-TiledMap.pyM+TiledMap.pxHoneBrick+TiledMap.startMapY, paint);
		}
		paint.setColor(Color.YELLOW);
		// Yellow marks the top row idYmask and the bottom row idYmask+h across columns idXmask to
		// idXmask+w, inset by one pixel; the bottom row is drawn only while idYmask+h+1 is still
		// inside maskVector.
		for(int i=idXmask;i<=idXmask+w;i++){
			cv.drawRect(TiledMap.maskVector.get(idYmask).get(i).getX()-TiledMap.pxM+1, TiledMap.maskVector.get(idYmask).get(i).getY()+1-TiledMap.pyM+TiledMap.startMapY,
						TiledMap.maskVector.get(idYmask).get(i).getX()+TiledMap.pxWoneBrick-TiledMap.pxM-1, TiledMap.maskVector.get(idYmask).get(i).getY()+TiledMap.pxHoneBrick-1-TiledMap.pyM+TiledMap.startMapY, paint);
			if(idYmask+h+1<TiledMap.maskVector.size())
				cv.drawRect(TiledMap.maskVector.get(idYmask+h).get(i).getX()-TiledMap.pxM+1, TiledMap.maskVector.get(idYmask+h).get(i).getY()+1-TiledMap.pyM+TiledMap.startMapY,
						TiledMap.maskVector.get(idYmask+h).get(i).getX()+TiledMap.pxWoneBrick-TiledMap.pxM-1, TiledMap.maskVector.get(idYmask+h).get(i).getY()+TiledMap.pxHoneBrick-1-TiledMap.pyM+TiledMap.startMapY, paint);
		}
	}
}
