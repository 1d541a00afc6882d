/*
 * Adds input handling and simple physics on top of SpriteColision. updateAction turns
 * TiledMap.touchAction codes into horizontal steps and action hooks, but only for the current
 * player. gravitation and jump add to destY, and setXYonanySprite adds the step of the sprite
 * being ridden. setnextObX then always applies destX, but applies destY only when floor or ceiling
 * contact does not block that direction. Most of the contact flags read here, such as
 * colisionOnFloor or colisionOnPlatform, are never assigned in this class.
 */
package engine.sprite;

import android.content.Context;

import engine.game.logic.GameManager;
import engine.map.TiledMap;

public abstract class SpriteColisionAction extends SpriteColision{


	protected boolean OnFloor;	
	protected boolean no_x;
	protected boolean no_xup;
	protected boolean no_xdw;
	protected boolean nojump;
	
	
	protected boolean startJump;
	protected boolean startJumping;
	/**
	 * a is reset to this value while grounded, so each fall starts at 25 rather than 0.
	 */
	protected float g=25.0f;	
	protected float a=25.0f;
	/**
	 * While plywa or nurkowanie is set, a is pinned to this value on every airborne tick.
	 */
	protected float gw=7.0f;
	
	protected int dystansJump=0;
	protected int move_speed=0; 
	
	protected Sprite colsionPlatform=null;
	protected Integer touchXdown=null;
	protected Integer touchYdown=null;
	protected Sprite jumpSprite=null;
	
	protected boolean skillLader=false;
	protected boolean laderNow=false;	
	protected boolean skillLaderDown=false;
	protected boolean colisionOnFloor=false;
	protected boolean colisionOnCeiling=false;
	protected boolean skillJump=false;

	protected boolean slope = false;
	protected boolean slopeStart = false;
	
	protected boolean standRight=true;
	protected boolean catcher=false;
	protected boolean standLeft=false;
	protected boolean clickedUp=false;
	protected boolean colisionOnCzainik=false;
	protected boolean colisionOnPlatform=false;
	protected boolean colisionOnRobot=false;
	protected boolean changeY=false;
	protected boolean plywa=false;
	protected boolean plywag=false;
	protected boolean nurkowanie=false;
	protected boolean iscCatch=false;
	protected boolean amortyzation = false;
	protected boolean jumpPower = false;
	protected boolean laderNowDown = false;
	
	protected boolean set=false;
	protected boolean pushBox=false;
	
	protected float jump=0.0f; 
	protected float jumpMn=1.0f;
	protected float ff=1.8f;
	
	/**
	 * Map Y recorded at the first airborne tick of a fall or jump.
	 */
	protected float obYJ=0.0f;
	
	
	protected boolean blockTouch=false;
	protected boolean blockTouchJajko=false;
	private boolean startSpada=true;
	
	/**
	 * Milliseconds counted while blockTouchJajko is set.
	 */
	private int time=0;
	
	public boolean isCatch(){
		return iscCatch;
	}
	
	public SpriteColisionAction(Context context, int theid, float posx,
			float posy, int idInVector, int idStatic) {
		super(context, theid, posx, posy, idInVector, idStatic);

	}

	
	
	
	
	@Override
	protected void updateAction(int elapsedTime, int id) {


		// Only the sprite whose theid matches actualIdPlayer reacts to input, and only when not
		// paused or blocked; every other case gets actionNone.
		if(TiledMap.actualIdPlayer == theid && !TiledMap.pauseAction && !blockTouch && !blockTouchJajko){

			switch (TiledMap.touchAction){			
			
				case 0:
					actionNone(elapsedTime);
					mesageNone(elapsedTime);
					break;
				case 1:
					// This is integer arithmetic: move_speed 20 and elapsedTime 16 give 320/100 =
					// 3 pixels, with the 0.2 dropped.
					destX-=move_speed*elapsedTime/100;
					
					actionLeft(elapsedTime);
					break;				
				case 2:
					destX+=move_speed*elapsedTime/100;

					actionRight(elapsedTime);
					break;				
				case 3:
					actionDown(elapsedTime);
					break;				
				case 4:
					actionUp(elapsedTime);		
					break;
				case 5:
					actionEnter(elapsedTime);
					break;
					
					
				case 6:

					// Cases 6 and 7 move diagonally upward; no_xup drops only the horizontal part.
					if(!no_xup){
						destX+=move_speed*elapsedTime/100;
						actionRight(elapsedTime);
					}
					actionUp(elapsedTime);
					break;
				case 7:

					if(!no_xup){
						destX-=move_speed*elapsedTime/100;
						actionLeft(elapsedTime);
					}
					actionUp(elapsedTime);
					break;

					
					
					
				case 8:
					destX-=move_speed*elapsedTime/100;

					actionLeft(elapsedTime);

					break;

				case 9:
					destX+=move_speed*elapsedTime/100;

					actionRight(elapsedTime);

					break;
					
				case 10:
					actionFire(elapsedTime);
					
					break;
					
	
				default:
	
					break;		
			}

		}else{
			actionNone(elapsedTime);
		}
		
		// The block clears once more than 3000 ms have built up; with 16 ms ticks that happens on
		// the 188th tick (3008 ms).
		if(blockTouchJajko){
			
			time+=elapsedTime;
			
			if(time>3000){
				blockTouchJajko = false;
				time = 0;
			}
		}
	
		
		
	}
	
	
	@Override
	protected void gravitation(int elapsedTime, int id) {

		if(life>0){
				
			// The sprite counts as airborne with no floor or platform contact, not on a ladder
			// unless a jump has started, and neither plywag nor iscCatch set.
			if(!colisionOnFloor & !colisionOnPlatform & (!(skillLader||skillLaderDown) || startJumping) && !plywag && !iscCatch){
				
				
				if(startSpada){
					obYJ=oby+destY;
					startSpada=false;
				}
				
				
				OnFloor=false;	
				
				// a is reset to gw before the increment, so speed does not build up: gw 7 with
				// 0.4*20/100 added gives 7.08 each tick.
				if(plywa||nurkowanie){
					
					ff=0.4f;							
					a=gw;


				}else{
					ff=1.8f;	
				}
						
								
				laderNow=false;
				laderNowDown=false;	

				
				// Example with a 25, ff 1.8 and elapsedTime 20: a becomes 25.36 and destY grows by
				// 25.36*0.2 = 5.072.
				a+=(ff*elapsedTime)/100.0f;
				
				destY += (a)*elapsedTime/100.0f;

			}else{
			
				a=g;
				OnFloor=true;
				
				// Called before sumaSpadania is reset, so an override can still read the total
				// fall.
				gravitationalDeath();
				
				sumaSpadania = 0.0f;
				
				startSpada=true;
			}
			
		}else{
			
			// A dead sprite accelerates by 2 per 100 ms with no contact checks.
			a+=(2.0f*elapsedTime)/100.0f;
			destY += (a)*elapsedTime/100.0f;
		}
	}
	
	protected void gravitationalDeath(){}
	
	@Override
	protected void jump(int elapsedTime, int id) {
		
		
		
		
		// This runs after gravitation, so destY holds the net step. Example with jump 60,
		// elapsedTime 20 and speedFactor 1: destY drops by 12 and jump becomes 58.7. The jump ends
		// once jump falls below 5.
		if(skillJump & !nojump){
			

			if(!startJump){
				obYJ=oby+destY;
				startJump=true;
			}
			
			
			laderNow=false;
			laderNowDown=false;							
			
			dystansJump+=jump*elapsedTime/100.0f;
			
			destY -= jump*elapsedTime/100.0f;
			
			jump=(float) (jump-6.5*GameManager.speedFactor*elapsedTime/100.0f);
			
			
			// Latches obYJ once, on the first tick where gravity outweighs the upward push.
			if(destY>=0.0f&&(!set)){
				obYJ=oby+destY;
				set=true;
			}
			

			
			
			
			// A floor or ceiling contact while moving down zeroes jump, so the check below ends
			// the jump on the same tick.
			if(destY>0.0f&&(colisionOnFloor||colisionOnCeiling)){
	
				jump=0.0f;

			}
			
			
			if(jump<5){
				skillJump=false;
				dystansJump=0;
				jump=0.0f;
			}
			

			
		}else{
			set=false;
			startJump=false;
		}
		
	}
		
	@Override
	protected void setXYonanySprite(int elapsedTime, int id) {
		// colsionPlatform must be non-null whenever either flag is set.
		if(colisionOnPlatform||colisionOnRobot){
			Sprite s = colsionPlatform;
			destX+=s.getDestyX();
			destY+=s.getDestyY();
		}
	}
	
	@Override
	protected void colisionOnCanvasAndMoveMap(int elapsedTime, int id) {
		

		changeY=false;
		

		setnextObX(elapsedTime);

	}
	
	private void setnextObX(int elapsedTime) {


		// destX is always applied, so any side blocking must already be folded into destX earlier
		// in the tick.
		obx+=destX;
		//
		// zapewnienie spadania
		//
		if(destY>0.0f){

			if(!colisionOnFloor){
				changeY=true;
				
			}else if(skillLaderDown){
				
				changeY=true;
			}
	
			
		}else if(destY<0.0f){
				
			if(!colisionOnCeiling){
				changeY=true;

			}else if(skillLader){
				
				changeY=true;
			}

		}
		
	
		// On a platform the vertical step is always applied, so the rider follows its carrier.
		if(colisionOnPlatform){		
			changeY=true;
		}
		
		if(changeY){
			changeY(elapsedTime);
		}

	}	

	
	
	@Override
	protected void changeY(int elapsedTime) {
		
		// For the current player, pyM moves by the same amount, so everything drawn through
		// Tiled.getY shifts with it.
		oby+=destY;
			
		if(TiledMap.actualIdPlayer == theid){
			TiledMap.pyM+=destY;
		}	
	}
	
	protected void actionLeft(int elapsedTime) {}
	
	protected void actionRight(int elapsedTime) {}
	
	protected void actionUp(int elapsedTime) {}
	
	protected void actionDown(int elapsedTime) {}
	
	protected void actionNone(int elapsedTime){}
	
	protected void actionEnter(int elapsedTime){};
	
	protected void actionFire(int elapsedTime){};
	
	protected void mesageNone(int elapsedTime){};
	
	
	

}
