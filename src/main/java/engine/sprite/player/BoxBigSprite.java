/*
 * A pushable box driven by the player base class: every input action is empty, so it moves only
 * through its collision handlers. startColision clears the floor, ceiling, ladder and swim flags
 * and adds a sideways drift while it is being jumped on. The tile handlers then set those flags
 * again according to the mask id of the tile hit. actionStartColsionOnSprite clears the
 * sprite-contact flags, and actionColisonOnSprite sets them for a few static sprite ids. The
 * inherited fields (destX, destY, skillJump and the rest) are the state they all share.
 */
package engine.sprite.player;

import android.content.Context;

import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Sprite;
import engine.sprite.enemy.RobotSprite;

public class BoxBigSprite extends Player {
	private final static String TAG = "Serce";

	/**
	 * Base speed scaled by the game speed factor; only its half is used, as the swimming speed in
	 * case 22 (factor 1.0 gives 19, so 9 after integer division).
	 */
	private final Integer MOVE_SPEED = (int)(19 * GameManager.speedFactor);
	
	
	public BoxBigSprite(Context context, int theid, float posx, float posy,
			int idInVector, int idSatic, TiledMap tiledMap) {
		super(context, theid, posx, posy, idInVector, idSatic, tiledMap);
		setWH(0);
		// The collision box takes the full width and height.
		setColisionWH(width, height);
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
	protected void startColision(int elapsedTime)
	{
		skillLader = false;
		skillLaderDown = false;
		colisionOnFloor = false;
		colisionOnCeiling = false;
		plywa = false;
		plywag = false;

		// standLeft and standRight are set from outside through the setters below. Drift is
		// 6*elapsedTime/100 pixels, e.g. 3 for elapsedTime 50; under 17 ms it rounds to 0.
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


		switch (id) {
		case 4:
			// A solid tile (id 4) cancels only leftward motion, so the box can still move away
			// from the wall.
			if(destX < 0) {
				destX = 0;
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
				destX = 0;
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
			// The ceiling flag is set only when moving up, but any solid hit above ends the jump.
			if(destY < 0) colisionOnCeiling = true;
			skillJump = false;
			break;
		case 6:
			// Ladder ids 6 and 10 count only when not jumping.
			if(!skillJump) skillLader = true;
			break;
		case 10:
			if(!skillJump) skillLader = true;
			break;
		default:
			break;
		}
	}


	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {

		switch (id) {
		case 4:
			colisionOnFloor = true;
			destY = 0;
			// Puts the box's bottom on the tile's top: tile obY 320 and height 64 give obY 256.
			setObY(TiledMap.maskVector.get(y).get(x).getObY() - height);
			laderNow = false;
			break;
		case 6:
			if(!skillJump) skillLader = true;
			break;
		case 10:
			if(!skillJump) {
				skillLaderDown = true;
				skillLader = true;
			}
			break;
						// Water tile: swimming at half speed. Diving starts unless the water top
						// is more than 20 px below the collision bottom; e.g. water obY 300 with
						// bottom 270 gives 320 > 270, so no dive.
						case 22:
							plywa = true;
							clickedUp = true;
							move_speed = MOVE_SPEED/2;

							if((TiledMap.maskVector.get(y).get(x).getObY() + 20) > (getObY() + getColisionHeight()) ) {
								// bez nurkowania
							} else nurkowanie = true;
							// Entering water ends a slope, restores the sizes for idAnim and
							// narrows the collision width to 10.
							if(slope) {
								slope = false;
								clickedUp = false;
								setWH(idAnim);
								setColisionWH(10, height);
							}
							break;
						case 23:
							nurkowanie = true;
							break;

		default:
			break;
		}
	}


	/**
	 * Same landing as actionColisionDown, but destY is left unchanged.
	 */
	@Override
	protected void actionColisionDownFloor(int id, int elapsedTime, int x, int y) {

		switch (id) {
		case 4:
			colisionOnFloor = true;
			setObY(TiledMap.maskVector.get(y).get(x).getObY() - height);
			laderNow = false;
			break;
		case 6:
			if(!skillJump) skillLader = true;
			break;
		case 10:
			if(!skillJump)  {
				skillLaderDown = true;
				skillLader = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void actionStartColsionOnSprite(int elapsedTime) {
		colisionOnPlatform = false;
		colisionOnRobot = false;
		nojump = false;
	}

	@Override
	protected void actionColisonOnSprite(Sprite sprite, int result) {

		switch (sprite.getIdInStatic()) {
		// Applies only while this sprite's idINVector is the active player index. Result 1 blocks
		// rightward motion, result 2 blocks leftward.
		case 115:
			if(TiledMap.actualPlayerIndex == idINVector) {
				if(result == 1) {
					if (destX > 0) {destX = 0;}
				} else if (result == 2) {
					if (destX < 0) {destX = 0;}
				}
			}
			break;

		case 192:
			// Any contact stops horizontal motion and forbids jumping.
			if(result != 0) {
				destX = 0;
				nojump = true;
			}
			break;

		case 196:

			// Only a pressed robot blocks the box and becomes colsionPlatform. When the robot's
			// getDestyX is negative on result 1, or positive on result 2, the box is held as
			// riding it and its jump is cancelled.
			if(((RobotSprite)sprite).getPressed()) {
				colsionPlatform = sprite;
				if(result == 1) {
					if(sprite.getDestyX() < 0) {
						colisionOnRobot = true;
						nojump = true;
						skillJump = false;
					}
					if (destX > 0) {destX = 0;}
				} else if (result == 2) {
					if(sprite.getDestyX() > 0) {
						colisionOnRobot = true;
						nojump = true;
						skillJump = false;
					}
					if (destX < 0) {destX = 0;}
				}
			}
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
}
