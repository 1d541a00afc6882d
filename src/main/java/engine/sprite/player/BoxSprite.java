/*
 * A box the player can push or carry: all input actions are empty, and its movement comes from
 * collision handlers and from setters called by other code. For every static id but 60, the
 * constructor narrows the collision box. Wall hits stop horizontal motion, snap the box against
 * the tile and set a wall flag. actionStartColsionOnSprite holds that flag for a few frames
 * through count, and isCollisionOnWall reports it. Per-frame flag resets happen in
 * actionStartColsionOnSprite, not in startColision. Contacts with other boxes and grates are
 * handed to Player's collisionOnBoxSmallLeftRight and collisionOnKrata.
 */
package engine.sprite.player;

import android.content.Context;

import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Sprite;

public class BoxSprite extends Player {
	private final static String TAG = "Serce";
	
/**
 * Used only halved, as the swimming speed in case 22.
 */
private final Integer MOVE_SPEED = (int)(19.0f * GameManager.speedFactor);
	
	private boolean collisionOnWall;
	private boolean collisionOnWall2;
	
	public BoxSprite(Context context, int theid, float posx, float posy,
			int idInVector, int idSatic) {
		super(context, theid, posx, posy, idInVector, idSatic);
		
		// Collision box is two thirds of the width, centred: width 96 gives 64 wide, offset 16.
		if(idSatic != 60) {
			setColisionWHSprite(width - width/3.0f, height);
			setColisionWH(width - width/3.0f, height);
			colisionDestX = width/6.0f;
			colisionDestXSprite = width/6.0f;
		} else {
			setColisionWH(width, height);
		}
		
	}
	
	
	@Override
	protected void actionLeft(int elapsedTime) {
	}

	@Override
	protected void actionRight(int elapsedTime) {
	}

	@Override
	protected void actionUp(int elapsedTime) {
	}

	@Override
	protected void actionDown(int elapsedTime) {
	}

	@Override
	protected void actionNone(int elapsedTime) {
	}

	@Override
	protected void mesageNone(int elapsedTime) {
	}

	@Override
	protected void actionEnter(int elapsedTime) {
	}

	@Override
	protected void actionFire(int elapsedTime) {
	}
	
	@Override
	protected void startColision(int elapsedTime) {
		// Sideways drift while jumped on: 6*elapsedTime/100 pixels, so elapsedTime 50 moves it 3.
		if(standLeft && skillJump) {
			move_speed = 6;
			destX -=  (move_speed * elapsedTime)/100;
		} else if(standRight && skillJump) {
			move_speed = 6;
			destX +=  (move_speed * elapsedTime)/100;
		}

	}
	
	@Override
	protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {
		float mapColisionX;
		switch (id) {
		case 4:
			if(destX < 0) {
				destX = 0;
				collisionOnWall = true;
				collisionOnWall2 = true; skillJump = false;
				// Puts the box's left edge on the wall's right edge: tile collision x 128 with
				// width 32 gives obX 160.
				mapColisionX = TiledMap.maskVector.get(y).get(x).getMapColisionX() ;
				setObX(mapColisionX + TiledMap.maskVector.get(y).get(x).getColisionWidth());
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if(destX > 0) {
				destX = 0; skillJump = false;
				collisionOnWall = true;
				collisionOnWall2 = true;
				// The right edge meets the wall's collision x, using the full sprite width rather
				// than the narrowed box.
				setObX((TiledMap.maskVector.get(y).get(x).getMapColisionX() - getWidth()));
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {
		
		switch (id) {
		case 4:
			if(destY < 0) colisionOnCeiling = true;
			skillJump = false; 
			// obYJ is set just below the ceiling tile: its obY plus one brick height.
			obYJ = TiledMap.maskVector.get(y).get(x).getObY() + TiledMap.pxHoneBrick;
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {
		switch (id) {
		// Water: swim at half speed. A dive starts unless the water top is more than 20 px below
		// the collision bottom. Entering water ends a slope.
		case 22:
			plywa = true;
			clickedUp = true;
			move_speed = MOVE_SPEED/2;
			
			if((TiledMap.maskVector.get(y).get(x).getObY() + 20) > (getObY() + getColisionHeight()) ) {
				// bez nurkowania
			} else nurkowanie = true;
			if(slope) {
				slope = false;
				clickedUp = false;
				slopeStart = false;
			}
			break;
		case 23:
			nurkowanie = true;
			slopeStart = false;
			break;
			
		default:
			break;
		}
	}
	
	
	
	
	@Override
	protected void actionColisionDownFloor(int id, int elapsedTime, int x, int y) {

		switch (id) {
		case 4:
			destY = 0;
			// The collision bottom rests on the tile's collision top. Without jumpPower, destYB
			// gets the same fixed value in both floor cases.
			setObY((TiledMap.maskVector.get(y).get(x).getMapColisionY() - getColisionHeight()));
			colisionOnFloor = true;
			if(!jumpPower) {
				destYB = -112222;
			}
			break;
		case 10:
			// Ladder-top tile (id 10) stops only downward motion, so a jump can still leave it.
			if(destY > 0)destY = 0;
			setObY((TiledMap.maskVector.get(y).get(x).getMapColisionY() - getColisionHeight()));
			colisionOnFloor = true;
			if(!jumpPower) {
				destYB = -112222;
			}
			break;
		default:
			break;
		}
	}
	
	
	
	
	@Override
	protected void actionStartColsionOnSprite(int elapsedTime) {
		// Clears every contact flag once per frame, so the handlers that follow must set them
		// again.
		colisionOnPlatform = false;
		colisionOnRobot = false;
		nojump = false;
		amortyzation = false;
		jumpPower = false;
		colisionOnFloor = false; colisionOnCeiling = false;
		plywa = false;  plywag = false;
		nurkowanie = false;
		
		// collisionOnWall2 latches: it is cleared after the fifth frame in a row with no wall hit,
		// then the counter restarts.
		if(!collisionOnWall) count++; else count = 0;
		if(count > 4) {
			collisionOnWall2 = false; count = 0;
		}
		collisionOnWall = false;
		// The jump multiplier is reset to 1 each frame.
		jumpMn = 1;
	}
	/**
	 * Counts frames in a row without a wall hit.
	 */
	private int count = 0;
	
	@Override
	protected void actionColisonOnSprite(Sprite sprite, int result) {
		switch (sprite.getIdInStatic()) {
		case 60:
			// Ids 60 and 66 are treated as small boxes; ids 114 to 121 as grates, with no extra
			// arguments.
			collisionOnBoxSmallLeftRight( sprite, result);
			break;
		case 66:
			collisionOnBoxSmallLeftRight( sprite, result);
			break;
		case 114:
			collisionOnKrata( sprite, result, null, null);
			break;
		case 115:
			collisionOnKrata( sprite, result, null, null);
			break;
		case 116:
			collisionOnKrata( sprite, result, null, null);
			break;
		case 117:
			collisionOnKrata( sprite, result, null, null);
			break;
		case 118:
			collisionOnKrata( sprite, result, null, null);
			break;
		case 119:
			collisionOnKrata( sprite, result, null, null);
			break;
		case 120:
			collisionOnKrata( sprite, result, null, null);
			break;
		case 121:
			collisionOnKrata( sprite, result, null, null);
			break;
		default:
			break;
		}
	}
	
	
	
	
	
	public void setCatch(boolean wyn) {
		iscCatch = wyn;
	}
	public void setStandLeft(boolean value) {standLeft = value;}
	public void setStandRight(boolean value) {standRight = value;}
	
	public void setSkillJump(boolean value) { 
		skillJump = value;
	}
	
	/**
	 * Stores the jump value; the jumpPower flag is left as it is.
	 */
	public void setJumpPower(int jump) {
		this.jump = jump;
	}
	
	/**
	 * Returns the latched flag, which can stay true for up to five frames after the last wall hit.
	 */
	public boolean isCollisionOnWall() {
		return collisionOnWall2;
	}
}
