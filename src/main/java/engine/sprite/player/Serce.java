/*
 * Defines Serce, a Player subclass with its own movement constants, all scaled by
 * GameManager.speedFactor, and animations built from fixed lists of frame ids. The action methods
 * read state flags and from them choose the frame in idAnim and adjust move_speed and the ladder,
 * jump and slope flags. The tile collision handlers set those flags from the tile id touched on
 * each side, and actionColisonOnSprite hands the touched sprite to inherited Player helpers based
 * on its getIdInStatic value. actionStartColsionOnSprite clears most of these flags, so a flag
 * stays true only if some handler sets it again after that reset. actionFire spawns one FireSprite
 * per pass of the fire animation, and actionEnter presses a nearby sprite or opens a door with a
 * held key.
 */
package engine.sprite.player;

import android.content.Context;

import engine.cache.LoadMapBitmap;
import engine.game.R;
import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.Sprite;
import engine.sprite.bonus.DrzwiSprite;
import engine.sprite.bonus.EventSprite;
import engine.sprite.bonus.FireSprite;
import engine.sprite.bonus.NumberSprite;
import engine.sprite.bonus.PlatformSprite;
import engine.sprite.enemy.OkoSprite;

import java.util.ArrayList;

public class Serce extends Player {

	/**
	 * Three raw resources; actionFire passes them to randomTextSound each time it spawns an arrow.
	 */
	private int[] textSoundFire = new int[] { R.raw.st_serce_1, R.raw.st_serce_2, R.raw.st_serce_3 } ;
	/**
	 * Each animation is built in the constructor from a list of frame ids and a second integer
	 * argument of 40, 80 or 160; skokLeftAnim and skokRightAnim are not declared here but are
	 * assigned there too.
	 */
	Animation left, right, slopeRightAnim, slopeLeftAnim, slopeMoveLeftAnim, slopeMoveRightAnim, laderAnim, fireLeft,
	fireRight, plywanieLeft, plywanieRight, stand;
	/**
	 * Only actionNone adds to this, summing elapsedTime while the player stands facing right on
	 * the floor.
	 */
	private int time;
	/**
	 * Latches after an arrow is spawned so the trigger frame of the fire animation spawns only one
	 * arrow; it is cleared when the frame id drops below the trigger frame again.
	 */
	private boolean fired;
	/**
	 * Counts consecutive resets in actionStartColsionOnSprite that find colisionOnZaczep false;
	 * once it passes 4, colisionOnZaczep2 is cleared.
	 */
	private int count;

	/**
	 * Speeds are truncated to int after scaling: with speedFactor 1.5, MOVE_SPEED = 30 and JUMP =
	 * 81; with 0.75, WALK_SPEED = (int) 7.5 = 7 and LADER_MOVE_SPEED = 3.
	 */
	public Serce(Context context, int theid, float posx, float posy, int idInVector, int idSatic, TiledMap tiledMap) {

		super(context, theid, posx, posy, idInVector, idSatic, tiledMap);
		MOVE_SPEED = (int) (20 * GameManager.speedFactor);
		WALK_SPEED = (int) (10 * GameManager.speedFactor);
		JUMP = (int) (54 * GameManager.speedFactor);
		JUMPW = (int) (28 * GameManager.speedFactor);
		LADER_SPEED = (int) (10 * GameManager.speedFactor);
		LADER_MOVE_SPEED = (int) (4 * GameManager.speedFactor);

		ArrayList<Integer> tempLeft = new ArrayList<Integer>();
		tempLeft.add(0);
		tempLeft.add(1);
		tempLeft.add(2);
		tempLeft.add(3);
		tempLeft.add(4);
		tempLeft.add(5);
		tempLeft.add(6);
		tempLeft.add(7);
		tempLeft.add(8);
		tempLeft.add(9);
		// Walking left uses frames 0 to 9; actionNone also shows frame 0 directly as the idle
		// frame when facing left on the floor.
		left = new Animation(tempLeft, 40);

		ArrayList<Integer> tempRight = new ArrayList<Integer>();
		tempRight.add(10);
		tempRight.add(11);
		tempRight.add(12);
		tempRight.add(13);
		tempRight.add(14);
		tempRight.add(15);
		tempRight.add(16);
		tempRight.add(17);
		tempRight.add(18);
		tempRight.add(19);
		// Walking right uses frames 10 to 19; the idle frame actionNone sets when facing right on
		// the floor, 11, falls inside this range.
		right = new Animation(tempRight, 40);

		ArrayList<Integer> tempSlope = new ArrayList<Integer>();
		tempSlope.add(145);
		tempSlope.add(146);
		tempSlope.add(147);
		// In this class these two slope animations are only reset, in actionUp; playback uses the
		// slopeMove animations.
		slopeRightAnim = new Animation(tempSlope, 160);

		ArrayList<Integer> tempSlopeL = new ArrayList<Integer>();
		tempSlopeL.add(142);
		tempSlopeL.add(143);
		tempSlopeL.add(144);
		slopeLeftAnim = new Animation(tempSlopeL, 160);

		ArrayList<Integer> tempSlopeRmove = new ArrayList<Integer>();
		tempSlopeRmove.add(56);
		tempSlopeRmove.add(57);
		tempSlopeRmove.add(58);
		tempSlopeRmove.add(59);
		tempSlopeRmove.add(60);
		tempSlopeRmove.add(61);
		tempSlopeRmove.add(62);
		tempSlopeRmove.add(63);
		tempSlopeRmove.add(64);
		tempSlopeRmove.add(65);
		tempSlopeRmove.add(66);
		tempSlopeRmove.add(67);
		slopeMoveRightAnim = new Animation(tempSlopeRmove, 80);

		ArrayList<Integer> tempSlopeLmove = new ArrayList<Integer>();
		tempSlopeLmove.add(44);
		tempSlopeLmove.add(45);
		tempSlopeLmove.add(46);
		tempSlopeLmove.add(47);
		tempSlopeLmove.add(48);
		tempSlopeLmove.add(49);
		tempSlopeLmove.add(50);
		tempSlopeLmove.add(51);
		tempSlopeLmove.add(52);
		tempSlopeLmove.add(53);
		tempSlopeLmove.add(54);
		tempSlopeLmove.add(55);
		slopeMoveLeftAnim = new Animation(tempSlopeLmove, 80);

		ArrayList<Integer> tempLader = new ArrayList<Integer>();
		tempLader.add(68);
		tempLader.add(69);
		tempLader.add(70);
		tempLader.add(71);
		tempLader.add(72);
		tempLader.add(73);
		tempLader.add(74);
		tempLader.add(75);
		tempLader.add(76);
		tempLader.add(77);
		laderAnim = new Animation(tempLader, 80);

		// Two ranges, 78 to 91 and 130 to 135, make 20 entries; actionFire uses getFrame(size() -
		// 4), position 16 in this list, which holds 132 as the frame that releases the arrow.
		ArrayList<Integer> tempfireleft = new ArrayList<Integer>();
		tempfireleft.add(78);
		tempfireleft.add(79);
		tempfireleft.add(80);
		tempfireleft.add(81);
		tempfireleft.add(82);
		tempfireleft.add(83);
		tempfireleft.add(84);
		tempfireleft.add(85);
		tempfireleft.add(86);
		tempfireleft.add(87);
		tempfireleft.add(88);
		tempfireleft.add(89);
		tempfireleft.add(90);
		tempfireleft.add(91);

		tempfireleft.add(130);
		tempfireleft.add(131);
		tempfireleft.add(132);
		tempfireleft.add(133);
		tempfireleft.add(134);
		tempfireleft.add(135);

		fireLeft = new Animation(tempfireleft, 40);

		// Same layout as fireLeft: 92 to 105 then 136 to 141, 20 entries, so position 16 holds
		// 138.
		ArrayList<Integer> tempfireright = new ArrayList<Integer>();
		tempfireright.add(92);
		tempfireright.add(93);
		tempfireright.add(94);
		tempfireright.add(95);
		tempfireright.add(96);
		tempfireright.add(97);
		tempfireright.add(98);
		tempfireright.add(99);
		tempfireright.add(100);
		tempfireright.add(101);
		tempfireright.add(102);
		tempfireright.add(103);
		tempfireright.add(104);
		tempfireright.add(105);

		tempfireright.add(136);
		tempfireright.add(137);
		tempfireright.add(138);
		tempfireright.add(139);
		tempfireright.add(140);
		tempfireright.add(141);

		fireRight = new Animation(tempfireright, 40);

		ArrayList<Integer> tempPlywanieLeft = new ArrayList<Integer>();
		tempPlywanieLeft.add(148);
		tempPlywanieLeft.add(149);
		tempPlywanieLeft.add(150);
		tempPlywanieLeft.add(151);
		tempPlywanieLeft.add(152);
		tempPlywanieLeft.add(153);
		tempPlywanieLeft.add(154);
		tempPlywanieLeft.add(155);
		tempPlywanieLeft.add(156);
		tempPlywanieLeft.add(157);
		tempPlywanieLeft.add(158);
		tempPlywanieLeft.add(159);
		plywanieLeft = new Animation(tempPlywanieLeft, 80);

		ArrayList<Integer> tempPlywanieRight = new ArrayList<Integer>();
		tempPlywanieRight.add(160);
		tempPlywanieRight.add(161);
		tempPlywanieRight.add(162);
		tempPlywanieRight.add(163);
		tempPlywanieRight.add(164);
		tempPlywanieRight.add(165);
		tempPlywanieRight.add(166);
		tempPlywanieRight.add(167);
		tempPlywanieRight.add(168);
		tempPlywanieRight.add(169);
		tempPlywanieRight.add(170);
		tempPlywanieRight.add(171);
		plywanieRight = new Animation(tempPlywanieRight, 80);

		ArrayList<Integer> tempSkokLeft = new ArrayList<Integer>();
		tempSkokLeft.add(172);
		tempSkokLeft.add(173);
		tempSkokLeft.add(174);
		tempSkokLeft.add(175);
		tempSkokLeft.add(176);
		tempSkokLeft.add(177);
		tempSkokLeft.add(178);
		tempSkokLeft.add(179);
		tempSkokLeft.add(180);
		tempSkokLeft.add(181);
		// These jump animations are fields inherited from Player; left uses 172 to 181 and right
		// uses 182 to 191.
		skokLeftAnim = new Animation(tempSkokLeft, 80);

		ArrayList<Integer> tempSkokRight = new ArrayList<Integer>();
		tempSkokRight.add(182);
		tempSkokRight.add(183);
		tempSkokRight.add(184);
		tempSkokRight.add(185);
		tempSkokRight.add(186);
		tempSkokRight.add(187);
		tempSkokRight.add(188);
		tempSkokRight.add(189);
		tempSkokRight.add(190);
		tempSkokRight.add(191);
		skokRightAnim = new Animation(tempSkokRight, 80);

		// 28 frames, 192 to 219.
		ArrayList<Integer> tempStand = new ArrayList<Integer>();
		tempStand.add(192);
		tempStand.add(193);
		tempStand.add(194);
		tempStand.add(195);
		tempStand.add(196);
		tempStand.add(197);
		tempStand.add(198);
		tempStand.add(199);
		tempStand.add(200);
		tempStand.add(201);
		tempStand.add(202);
		tempStand.add(203);
		tempStand.add(204);
		tempStand.add(205);
		tempStand.add(206);
		tempStand.add(207);
		tempStand.add(208);
		tempStand.add(209);
		tempStand.add(210);
		tempStand.add(211);
		tempStand.add(212);
		tempStand.add(213);
		tempStand.add(214);
		tempStand.add(215);
		tempStand.add(216);
		tempStand.add(217);
		tempStand.add(218);
		tempStand.add(219);
		stand = new Animation(tempStand, 80);

		// setWH(0) runs before the lines below read height and width. The collision box is 10 wide
		// and loses two sevenths of the height: with height 70, seventh = 10 and the box height is
		// 50.
		move_speed = MOVE_SPEED;
		setWH(0);
		int seventh = (int) (height / 7f);
		setColisionWH(10, height - seventh * 2);
		// Offsetting by width/2 - 5 centres the 10-wide box: with width 40 it starts at 15 and
		// ends at 25.
		colisionDestX = width / 2f - 5;
		colisionDestY = 0;
	}

	/**
	 * Branches are checked in priority order: ladder when off the floor, slope, jump, then
	 * plywa/plywag, then plain walking. Only the ladder and walking branches write move_speed, so
	 * the others keep whatever speed was last set, for example MOVE_SPEED / 2 from the tile 22 or
	 * 23 handlers.
	 */
	@Override
	protected void actionLeft(int elapsedTime) {
		standLeft = true;
		standRight = false;
		if (skillLader && !colisionOnFloor) {
			idAnim = laderAnim.getNextId(elapsedTime, false);
			move_speed = LADER_MOVE_SPEED;
		}
		else if (slope) {
			idAnim = slopeMoveLeftAnim.getNextId(elapsedTime, false);
		}
		else if (skillJump) {
			idAnim = skokLeftAnim.getNextId(elapsedTime, false);
		}
		else if (plywa || plywag) {
			idAnim = plywanieLeft.getNextId(elapsedTime, false);
		}
		else {
			move_speed = MOVE_SPEED;
			idAnim = left.getNextId(elapsedTime, false);
		}

	}

	/**
	 * Mirror of actionLeft with the right-facing animations and flags.
	 */
	@Override
	protected void actionRight(int elapsedTime) {
		standLeft = false;
		standRight = true;
		if (skillLader && !colisionOnFloor) {
			idAnim = laderAnim.getNextId(elapsedTime, false);
			move_speed = LADER_MOVE_SPEED;
		}
		else if (slope) {
			idAnim = slopeMoveRightAnim.getNextId(elapsedTime, false);
		}
		else if (skillJump) {
			idAnim = skokRightAnim.getNextId(elapsedTime, false);
		}
		else if (plywa || plywag) {
			idAnim = plywanieRight.getNextId(elapsedTime, false);
		}
		else {
			move_speed = MOVE_SPEED;
			idAnim = right.getNextId(elapsedTime, false);
		}

	}

	/**
	 * slopeStart is cleared on every up press, so a slope started by actionDown is not entered
	 * again until down is pressed once more.
	 */
	@Override
	protected void actionUp(int elapsedTime) {
		slopeStart = false;
		if (slope) {
			// On a slope, up only sets clickedUp; there is no movement or frame change here.
			clickedUp = true;
		}
		else if (skillLader && !startJumping) {
			move_speed = LADER_MOVE_SPEED;
			laderNow = true;
			// All operands are int, so the step is truncated: LADER_SPEED 10 and elapsedTime 16
			// give 160 / 100 = 1, and elapsedTime 5 gives 0.
			destY -= LADER_SPEED * elapsedTime / 100;
			idAnim = laderAnim.getNextId(elapsedTime, false);
			clickedUp = true;
		}

		else if (plywa || plywag) {
			// Only plywag allows a jump, with the smaller JUMPW; plywa alone does nothing on up.
			// The jump value is set only while skillJump is false, so holding up does not restart
			// it.
			if (plywag) {
				if (!skillJump) {
					jump = JUMPW;
					startJumping = true;
				}
				skillJump = true;
			}
		}
		else if (colisionOnFloor || laderNow) {
			// The sound plays on every call that reaches this branch, but jump is loaded only on
			// the first, while skillJump is still false. jumpMn is reset to 1 in
			// actionStartColsionOnSprite, so JUMP is scaled only if something sets jumpMn again
			// after that reset.
			tiledMap.sfx.playSkok(R.raw.skok);
			if (!skillJump) {
				jump = JUMP * jumpMn;
				startJumping = true;
			}
			laderNow = false;
			skillJump = true;
			if (standLeft) {
				idAnim = skokLeftAnim.getFrame(0);
			}
			else {
				idAnim = skokRightAnim.getFrame(0);
			}
			slopeRightAnim.reset();
			slopeLeftAnim.reset();
		}
		else {
			// Airborne with up held: keep playing the jump animation for the facing side.
			if (!colisionOnFloor) {
				if (standLeft) {
					idAnim = skokLeftAnim.getNextId(elapsedTime, false);
				}
				else {
					idAnim = skokRightAnim.getNextId(elapsedTime, false);
				}
			}

		}

	}

	/**
	 * The ladder takes priority unless on a slope; skillLaderDown alone is enough, which lets the
	 * player start down a ladder from its top tile. The descent step truncates like the climb in
	 * actionUp.
	 */
	@Override
	protected void actionDown(int elapsedTime) {
		if ((skillLaderDown || skillLader) && !slope) {

			move_speed = LADER_MOVE_SPEED;
			laderNow = true;
			laderNowDown = true;
			destY += LADER_SPEED * elapsedTime / 100;
			idAnim = laderAnim.getNextId(elapsedTime, false);
			clickedUp = true;
		}
		else if (plywa || plywag) {
			// swimming: pressing down does nothing
		}
		else if (slope) {
			// On a slope, down shows only the first frame of the slope-move animation.
			if (standLeft) {
				idAnim = slopeMoveLeftAnim.getFrame(0);
			}
			else {
				idAnim = slopeMoveRightAnim.getFrame(0);
			}
		}
		else {

			// In the air, down restores MOVE_SPEED and shows jump frames.
			if (!colisionOnFloor) {
				if (standLeft) {
					move_speed = MOVE_SPEED;
					idAnim = skokLeftAnim.getNextId(elapsedTime, false);
				}
				else {
					move_speed = MOVE_SPEED;
					idAnim = skokRightAnim.getNextId(elapsedTime, false);
				}

			}
			else if ((colisionOnFloor || colisionOnPlatform) && !skillLaderDown) {
				move_speed = WALK_SPEED;
				slopeStart = true;
			}
		}

	}

	/**
	 * Resetting both fire animations here makes the next actionFire start from the first frame, so
	 * the arrow always comes after the same wind-up. Clearing startJumping is what lets the tile
	 * handlers for 6, 10, 11 and 10015 act again.
	 */
	@Override
	protected void actionNone(int elapsedTime) {
		fireLeft.reset();
		fireRight.reset();
		startJumping = false;
		// On a ladder with no input, idAnim is left unchanged, so the last ladder frame stays on
		// screen.
		if (laderNow || laderNowDown) {
			move_speed = LADER_MOVE_SPEED;
		}
		else {

			if (standLeft) {
				if (slope) {
					idAnim = slopeMoveLeftAnim.getFrame(0);
				}
				else {

					if (plywa || plywag) {
						idAnim = plywanieLeft.getNextId(elapsedTime, false);
					}
					else {
						if (!colisionOnFloor) {
							if (!skillLader && !skillLaderDown) {
								idAnim = skokLeftAnim.getNextId(elapsedTime, false);
							}
							else {
								move_speed = LADER_MOVE_SPEED;
								idAnim = laderAnim.getFrame(0);
							}
						}
						else {
							// Idle left on the floor shows frame 0; if neither standLeft nor
							// standRight is set, idAnim is not changed at all.
							idAnim = 0;
						}
					}
				}

			}
			else if (standRight) {
				if (slope) {
					idAnim = slopeMoveRightAnim.getFrame(0);
				}
				else {

					if (plywa || plywag) {
						idAnim = plywanieRight.getNextId(elapsedTime, false);
					}
					else {
						if (!colisionOnFloor) {
							if (!skillLader && !skillLaderDown) {
								idAnim = skokRightAnim.getNextId(elapsedTime, false);
							}
							else {
								idAnim = laderAnim.getFrame(0);
							}
						}
						else {
							time += elapsedTime;
							idAnim = 11;
						}
					}
				}
			}
		}
	}

	@Override
	protected void mesageNone(int elapsedTime) {
	}

	/**
	 * Both fire animations are reset so that pressing enter cancels a draw in progress.
	 */
	@Override
	protected void actionEnter(int elapsedTime) {
		fireLeft.reset();
		fireRight.reset();
		if (press != null) {
			// Static ids 194 and 195 are treated as OkoSprite; any other pressed sprite is cast to
			// EventSprite. A sprite with button set is pressed only while not yet pressed, and any
			// other is pressed again on every call. The sound plays only when idSfx is non-null.
			if (press.getIdInStatic() == 194 || press.getIdInStatic() == 195) {
				((OkoSprite) press).press();
			}
			else if (((EventSprite) press).button) {
				if (!((EventSprite) press).pressed) {
					((EventSprite) press).press();
					if (idSfx != null)
						tiledMap.sfx.playEffect(idSfx);
				}
			}
			else {
				((EventSprite) press).press();
				if (idSfx != null)
					tiledMap.sfx.playEffect(idSfx);
			}

		}
		// The keys are tried in order and the first one the door accepts is removed at the same
		// index from arrayKeyStatic, arrayKey and arrayKeyMini, so these three lists must stay the
		// same length and order. The early return skips the touchAction reset below.
		if (drzwi != null) {
			for (int i = 0; i < arrayKeyStatic.size(); i++) {
				if (((DrzwiSprite) drzwi).press(arrayKeyStatic.get(i))) {
					arrayKeyStatic.remove(i);
					arrayKey.remove(i);
					arrayKeyMini.remove(i);
					if (idSfx != null)
						tiledMap.sfx.playEffect(idSfx);
					return;
				}
			}
		}
		TiledMap.touchAction = 0;
	}

	/**
	 * The collision box shifts with facing: with width 40, facing left puts it at 10 and facing
	 * right at 20 + 5 = 25, instead of the 15 set in the constructor.
	 */
	@Override
	protected void actionStartColsionOnSprite(int elapsedTime) {
		if (standLeft) {
			colisionDestX = width / 4f;
		}

		else {
			colisionDestX = width / 2f + width / 8f;
		}
		this.elapsedTime = elapsedTime;
		colisionOnPlatform = false;
		colisionOnRobot = false;
		press = null;
		klucz = null;
		drzwi = null;
		nojump = false;
		amortyzation = false;
		jumpPower = false;
		blockTouch = false;
		// Example: five calls in a row with colisionOnZaczep false push count to 5, which is more
		// than 4, so colisionOnZaczep2 is cleared and count returns to 0. A single contact resets
		// count to 0 first.
		if (!colisionOnZaczep)
			count += 1;
		else
			count = 0;
		colisionOnZaczep = false;
		if (count > 4) {
			colisionOnZaczep2 = false;
			count = 0;
		}
		// showEndText survives only if collisionEnd was set since the previous reset; collisionEnd
		// is then cleared for this pass.
		if (collisionEnd != true)
			showEndText = false;
		collisionEnd = false;
		skillLader = false;
		skillLaderDown = false;
		colisionOnFloor = false;
		colisionOnCeiling = false;
		plywa = false;
		plywag = false;
		slope = false;
		no_xup = false;
		jumpMn = 1;
		// Only the player at TiledMap.actualPlayerIndex hides the pad's enter control.
		if (GameManager.pad != null & TiledMap.actualPlayerIndex == idINVector)
			GameManager.pad.enterShow = false;
	}

	/**
	 * Firing is allowed only when standing on the floor, off slopes and ladders and not jumping;
	 * in any other state the touch action is cancelled and both animations restart.
	 */
	@Override
	protected void actionFire(int elapsedTime) {
		if (!colisionOnFloor || slope || laderNow || skillJump) {
			TiledMap.touchAction = 0;
			fireLeft.reset();
			fireRight.reset();
		}

		else if (standLeft) {
			// For the left animation, frames 78 to 91 are below the trigger 132, so they clear
			// fired; frame 132 spawns the arrow; frames 133 to 135 are above it and keep fired
			// true until the animation wraps back to 78.
			idAnim = fireLeft.getNextId(elapsedTime, false);
			if (idAnim < fireLeft.getFrame(fireLeft.getArrayAnim().size() - 4))
				fired = false;
			if (idAnim == fireLeft.getFrame(fireLeft.getArrayAnim().size() - 4) && !fired) {
				randomTextSound(textSoundFire);
				tiledMap.sfx.playEffect(R.raw.strzal_z_luku);
				// The arrow starts at the left edge, at a height of height/3 + height/8 from the
				// top: with height 48 that is 16 + 6 = 22.
				TiledMap.spritesVectorErasable.add(new FireSprite(context, LoadMapBitmap.idStrzalaFire, getObX(),
						getObY() + getHeight() / 3f + getHeight() / 8f, 0, 10010, 1, 0, tiledMap));
				fired = true;
			}
		}
		else if (standRight) {
			idAnim = fireRight.getNextId(elapsedTime, false);
			if (idAnim < fireLeft.getFrame(fireLeft.getArrayAnim().size() - 4))
				fired = false;
			if (idAnim == fireRight.getFrame(fireRight.getArrayAnim().size() - 4) && !fired) {
				randomTextSound(textSoundFire);
				tiledMap.sfx.playEffect(R.raw.strzal_z_luku);
				// Spawns from the right edge, getObX() + getWidth(), at the same height; besides
				// x, the only other difference from the left shot is 2 instead of 1 in the seventh
				// argument.
				TiledMap.spritesVectorErasable.add(new FireSprite(context, LoadMapBitmap.idStrzalaFire,
						getObX() + getWidth(), getObY() + getHeight() / 3f + getHeight() / 8f, 0, 10010, 2, 0,
						tiledMap));
				fired = true;
			}
		}
	}

	@Override
	protected void startColision(int elapsedTime) {
	}

	/**
	 * Tile 4 clamps only leftward (negative) destX to 0, so moving away from the wall is still
	 * allowed. Tiles 176 to 183 are handled only while actualIdPlayer is 1. Tile 3 plays a random
	 * line and calls changeLife(-100).
	 */
	@Override
	protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if (destX < 0)
				destX = 0;
			break;
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
		case 183:
			if (TiledMap.actualIdPlayer == 1)
				collsionOnText(id, x, y);
			break;
		case 3:
			randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
			changeLife(-100);
			break;
		}

	}

	/**
	 * Same as the left side, except that tile 4 clamps positive destX.
	 */
	@Override
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if (destX > 0)
				destX = 0;
			break;
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
		case 183:
			if (TiledMap.actualIdPlayer == 1)
				collsionOnText(id, x, y);
			break;
		case 3:
			randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
			changeLife(-100);
			break;

		}
	}

	/**
	 * Tile 12 enables the ladder only when not jumping. Tiles 6 and 11 cancel a jump in progress
	 * and enable the ladder, but not in the frame the jump starts. Tile 4 is a ceiling: the jump
	 * stops, and obYJ is set to the tile's Y plus one brick height. maskVector is indexed row
	 * first, as get(y).get(x).
	 */
	@Override
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {

		switch (id) {
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
		case 183:
			if (TiledMap.actualIdPlayer == 1)
				collsionOnText(id, x, y);
			break;
		case 12:
			if (!skillJump) {
				skillLader = true;
			}
			break;
		case 6:
			if (!startJumping) {
				skillJump = false;
				dystansJump = 0;
				jump = 0;
				skillLader = true;
			}
			break;
		case 11:
			if (!startJumping) {
				skillJump = false;
				dystansJump = 0;
				jump = 0;
				skillLader = true;
			}
			break;
		case 4:
			colisionOnCeiling = true;
			skillJump = false;
			obYJ = TiledMap.maskVector.get(y).get(x).getObY() + TiledMap.pxHoneBrick;
			jump = 0;
			break;
		case 3:
			randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
			changeLife(-100);
			break;
		}
	}

	/**
	 * Tiles 10 and 12 allow both climbing and descending; tile 10 also requires that no jump is
	 * starting. Tiles 6 and 11 act as in actionColisionUp.
	 */
	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
		case 183:
			if (TiledMap.actualIdPlayer == 1)
				collsionOnText(id, x, y);
			break;
		case 10:
			if (!skillJump && !startJumping) {
				skillLaderDown = true;
				skillLader = true;
			}
			break;
		case 12:
			if (!skillJump) {
				skillLaderDown = true;
				skillLader = true;
			}
			break;
		case 6:
			if (!startJumping) {
				skillJump = false;
				dystansJump = 0;
				jump = 0;
				skillLader = true;
			}

			break;
		case 11:
			if (!startJumping) {
				skillJump = false;
				dystansJump = 0;
				jump = 0;
				skillLader = true;
			}

			break;
		// Tile 22 sets plywa and halves speed (MOVE_SPEED 20 gives 10); the plywanie sound plays
		// here only when it also leaves a slope.
		case 22:
			plywa = true;
			clickedUp = true;
			move_speed = MOVE_SPEED / 2;
			if (slope) {
				slope = false;
				clickedUp = false;
				slopeStart = false;
				tiledMap.sfx.playPlywanie();
			}

			break;
		// Tile 23 snaps the player so the bottom of the collision box rests on the tile's
		// collision Y, and plays the sound on every call.
		case 23:
			plywag = true;
			slopeStart = false;
			move_speed = MOVE_SPEED / 2;
			setObY(TiledMap.maskVector.get(y).get(x).getMapColisionY() - getColisionHeight());
			if (slope) {
				slope = false;
				clickedUp = false;
				slopeStart = false;
			}
			tiledMap.sfx.playPlywanie();
			break;

		case 3:
			randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
			changeLife(-100);
			break;
		}
	}

	/**
	 * Tile 10 acts as a floor unless the player is already descending, in which case it is passed
	 * through. Setting skillLaderDown lets actionDown start the descent from here.
	 */
	@Override
	protected void actionColisionDownFloor(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 10:
			if (!laderNowDown) {
				destY = 0;
				jump = 0;
				setObY(TiledMap.maskVector.get(y).get(x).getMapColisionY() - getColisionHeight());
				colisionOnFloor = true;
				skillLader = false;
				skillLaderDown = true;
			}
			break;
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
		case 183:
			if (TiledMap.actualIdPlayer == 1)
				collsionOnText(id, x, y);
			break;
		case 3:
			randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
			changeLife(-100);
			break;
		// Tile 4 is solid floor: falling stops, Y is snapped, both ladder states end, and a
		// slopeStart armed by actionDown turns into slope at WALK_SPEED.
		case 4:

			destY = 0;
			jump = 0;
			setObY(TiledMap.maskVector.get(y).get(x).getMapColisionY() - getColisionHeight());
			colisionOnFloor = true;
			if (!jumpPower)
				destYB = -112222;
			laderNow = false;
			laderNowDown = false;
			if (slopeStart) {
				move_speed = WALK_SPEED;
				slope = true;
			}
			break;
		}
	}

	/**
	 * Each case forwards the sprite and the result value to an inherited helper with its own
	 * sounds; several ids share the same handler.
	 */
	@Override
	protected void actionColisonOnSprite(Sprite s, int result) {

		switch (s.getIdInStatic()) {
		case 26:
			collisionOnAmortization(s, result);
			break;
		case 27:
			collisionOnPowerJump(s, result, JUMP, R.raw.trampolina);
			break;
		case 30:
			collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;
		case 31:
			collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;
		case 32:
			collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;
		case 33:
			collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;
		case 38:
			collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 39:
			collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 40:
			collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 41:
			collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 46:
			collisionOnEndMap(s, result, null);
			break;
		case 47:
			collisionOnEndMap(s, result, R.raw.telefon_wybieranie_numeru);
			break;
		case 48:
			collisionOnEndMap(s, result, null);
			break;
		case 49:
			collisionOnEndMap(s, result, null);
			break;
		case 50:
			collisionOnEndMap(s, result, null);
			break;
		case 51:
			collisionOnEndMap(s, result, null);
			break;
		case 52:
			collisionOnEndMap(s, result, null);
			break;
		case 53:
			collisionOnEndMap(s, result, null);
			break;
		case 54:
			collisionOnEndMap(s, result, null);
			break;
		case 55:
			collisionOnEndMap(s, result, null);
			break;
		case 56:
			collisionOnEndMap(s, result, null);
			break;
		case 57:
			collisionOnEndMap(s, result, null);
			break;
		case 58:
			collisionOnEndMap(s, result, null);
			break;
		case 59:
			collisionOnEndMap(s, result, null);
			break;
		case 60:
			onlyCollisionOnBox(s, result);
			break;
		case 66:
			onlyCollisionOnBoxSmall(s, result);
			break;
		case 80:
			randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
			changeLife(-100);
			break;
		case 94:
			collisionOnCzajnik(s, result);
			break;
		case 95:
			collisionOnCzajnik(s, result);
			break;
		case 96:
			collisionOnCzajnik(s, result);
			break;
		case 97:
			collisionOnCzajnik(s, result);
			break;
		case 98:
			collisionOnCzajnik(s, result);
			break;
		case 99:
			collisionOnCzajnik(s, result);
			break;
		case 105:
			colisionOnPlatform(s, result);
			break;
		case 106:
			colisionOnPlatform(s, result);
			break;
		case 107:
			colisionOnPlatform(s, result);
			break;
		case 108:
			colisionOnPlatform(s, result);
			break;
		case 114:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 115:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 116:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 117:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 118:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 119:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 120:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 121:
			collisionOnKrataSerce(s, result, R.raw.otwieranie_kluczem,
					new int[] { R.raw.o_serce_1, R.raw.o_serce_2, R.raw.o_serce_3 });
			break;
		case 122:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu, LoadMapBitmap.idKeyMiniCzerwony);
			break;
		case 123:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu, LoadMapBitmap.idKeyMiniZielony);
			break;
		case 124:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu, LoadMapBitmap.idKeyMiniNiebieski);
			break;
		case 125:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu, LoadMapBitmap.idKeyMiniZolty);
			break;
		case 194:
			collsionOnDzwignia(s, null, new int[] { R.raw.so_serce_1, R.raw.so_serce_2, R.raw.so_serce_3 });
			break;
		case 195:
			collsionOnDzwignia(s, null, new int[] { R.raw.so_serce_1, R.raw.so_serce_2, R.raw.so_serce_3 });
			break;
		case 196:
			colisionOnRobot(s, result, new int[] { R.raw.rp_serce_1, R.raw.rp_serce_2, R.raw.rp_serce_3 });
			break;
		case 10011:
			collisionOnJajo(s, result, new int[] { R.raw.oj_serce_1, R.raw.oj_serce_2, R.raw.oj_serce_3 });
			break;
		case 10012:
			collisionOnSluz(s, result, new int[] { R.raw.wws_serce_1, R.raw.wws_serce_2, R.raw.wws_serce_3 });
			break;
		case 10013:
			// These two ids cause damage only when result is non-zero.
			if (result != 0) {
				randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
				changeLife(-100);
			}
			break;
		case 10014:
			if (result != 0) {
				randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
				changeLife(-100);
			}
			break;
		case 10015:
			// A non-zero result on an unpressed PlatformSprite holds the player like a ladder,
			// resting at the sprite's collision Y minus the collision height. This is skipped
			// while a jump is starting, while colisionOnZaczep2 is set, or when destYB equals the
			// value checked here.
			if (result != 0 && !((PlatformSprite) s).getPressed()) {
				if (!startJumping && !colisionOnZaczep2 && destYB != 1122222f) {
					skillLader = true;
					amortyzation = true;
					jump = 0;
					dystansJump = 0;
					obYJ = s.getMapColisionY() - getColisionHeight();
				}
			}
			break;
		}
		// Ids 133 to 141 map to tabNumber slots 0 to 8, so 135 sets index 2; this runs only while
		// the sprite reports getInMap.
		if (s.getIdInStatic() >= 133 & s.getIdInStatic() <= 141) {
			if (((NumberSprite) s).getInMap()) {
				((NumberSprite) s).wes();
				tabNumber[s.getIdInStatic() - 133] = true;
				tiledMap.sfx.playZbieranie();
				setStaff(s.getIdInStatic(), LoadMapBitmap.idZeroMini);
			}
		}
		else if (s.getIdInStatic() >= 142 && s.getIdInStatic() <= 169) {
			if (s.getInMap()) {
				((ZbieraneSprite) s).wes();
				staff.add(s.getIdInStatic());
				staffid.add(s.getId());
				tiledMap.sfx.playZbieranie();
			}
		}
	}

	/**
	 * The threshold is 6.5 bricks: with pxHoneBrick 32, a fall of more than 208 costs 100 life,
	 * unless cushioned by amortyzation, nurkowanie, plywa, plywag, jumpPower or a platform.
	 */
	@Override
	protected void gravitationalDeath() {
		if (sumaSpadania > 0) {
			if (sumaSpadania > 6.5 * TiledMap.pxHoneBrick) {
				if (!amortyzation && !nurkowanie && !plywa && !plywag && !jumpPower && !colisionOnPlatform) {
					randomTextSound(new int[] { R.raw.ssw_serce_1, R.raw.ssw_serce_2, R.raw.ssw_serce_3 });
					changeLife(-100);
				}
			}
		}
	}


}
