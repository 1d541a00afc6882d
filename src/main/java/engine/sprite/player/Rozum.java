/*
 * Drives one playable character each frame: picks animation frames from its movement state, reacts
 * to tile and sprite collisions, and lets it carry, drop and throw a box. Per-frame flags are
 * cleared in actionStartColsionOnSprite, set again by the collision callbacks, then read by the
 * action methods that map input to movement. The character can climb, swim, dive, ride a shield
 * slope, jump, open doors with collected keys and lose life on hazards. Most state lives in Player
 * fields shared with these overrides, so the order in which Player calls them matters.
 */
package engine.sprite.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.game.R;
import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.Sprite;
import engine.sprite.bonus.DrzwiSprite;
import engine.sprite.bonus.EventSprite;
import engine.sprite.bonus.NumberSprite;
import engine.sprite.bonus.WykalaczkaSprite;
import engine.sprite.enemy.OkoSprite;

import java.util.ArrayList;

/**
 * Fills in Player's hooks with this character's speeds, animations, tile rules and sprite rules.
 * The box it carries is kept in catchSprite.
 */
public class Rozum extends Player {

	private static final String TAG = "Serce";
	/* ANIMATLION */
	Animation right, left, standAnim, laderAnim, upBoxLeftAnim,
			upBoxRightAnim, pushLeftAnim, pushRightAnim, slopeMoveLeftAnim,
			slopeMoveRightAnim, nurkujeLeftAnim, nurkujeRightAnim,
			plywaLeftAnim, plywaRightAnim;
	/**
	 * The box being carried. It is set only when a box is picked up in actionEnter and cleared
	 * when entering tile 22 or 23; dropping it in actionEnter keeps the reference.
	 */
	private Sprite catchSprite = null;
	/**
	 * Vertical offset of the carried box below this sprite's top. colisionPlus recomputes it as
	 * one third of the collision height while carrying.
	 */
	private float catchY = 10;

	/**
	 * Index of the last number sprite collected, from 0 to 8, for ids 133 to 141.
	 */
	private int countNumber;

	/**
	 * Horizontal offset of the collision box, fixed in the constructor. colisionPlus writes it
	 * back into colisionDestX on every pass.
	 */
	private int rozumCDX;

	/**
	 * Extra jump power while diving. It is 0 or 10, chosen on tile 22 and reset to 0 on tile 23,
	 * and is added to JUMPW in actionUp.
	 */
	private int plus;

	/**
	 * Scales the movement constants by GameManager.speedFactor and builds the animation sequences
	 * from consecutive frame ids. It then sizes a narrow collision box that is four fifths of the
	 * sprite's height.
	 */
	public Rozum(Context context, int theid, float posx, float posy,
			int idInVector, int idSatic, TiledMap tiledMap) {
		super(context, theid, posx, posy, idInVector, idSatic, tiledMap);
		// Each constant is truncated after scaling. For example, a speedFactor of 1.5 gives
		// MOVE_SPEED 15 and JUMP (int) 70.5 = 70, while WALK_SPEED (int) 7.5 = 7.
		MOVE_SPEED = (int) (10 * GameManager.speedFactor);
		WALK_SPEED = (int) (5 * GameManager.speedFactor);
		JUMP = (int) (47 * GameManager.speedFactor);
		JUMPW = (int) (28 * GameManager.speedFactor);
		JUMPBOX = (int) (34 * GameManager.speedFactor);
		LADER_SPEED = (int) (5 * GameManager.speedFactor);
		LADER_MOVE_SPEED = (int) (4 * GameManager.speedFactor);

		// Frame ids 0 to 11 make the left walk. Each sequence below takes the next run of ids: 12
		// frames each, except the ladder and the two jump sequences, which have 10.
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
		tempLeft.add(10);
		tempLeft.add(11);

		// Walking frames last 40 units each. Every other sequence uses 80, so it plays at half
		// speed.
		this.left = new Animation(tempLeft, 40);

		ArrayList<Integer> tempRight = new ArrayList<Integer>();
		tempRight.add(12);
		tempRight.add(13);
		tempRight.add(14);
		tempRight.add(15);
		tempRight.add(16);
		tempRight.add(17);
		tempRight.add(18);
		tempRight.add(19);
		tempRight.add(20);
		tempRight.add(21);
		tempRight.add(22);
		tempRight.add(23);

		this.right = new Animation(tempRight, 40);

		ArrayList<Integer> tempLader = new ArrayList<Integer>();
		tempLader.add(24);
		tempLader.add(25);
		tempLader.add(26);
		tempLader.add(27);
		tempLader.add(28);
		tempLader.add(29);
		tempLader.add(30);
		tempLader.add(31);
		tempLader.add(32);
		tempLader.add(33);

		this.laderAnim = new Animation(tempLader, 80);

		ArrayList<Integer> tempnoszenieL = new ArrayList<Integer>();
		tempnoszenieL.add(34);
		tempnoszenieL.add(35);
		tempnoszenieL.add(36);
		tempnoszenieL.add(37);
		tempnoszenieL.add(38);
		tempnoszenieL.add(39);
		tempnoszenieL.add(40);
		tempnoszenieL.add(41);
		tempnoszenieL.add(42);
		tempnoszenieL.add(43);
		tempnoszenieL.add(44);
		tempnoszenieL.add(45);

		this.upBoxLeftAnim = new Animation(tempnoszenieL, 80);

		ArrayList<Integer> tempnoszenieR = new ArrayList<Integer>();
		tempnoszenieR.add(46);
		tempnoszenieR.add(47);
		tempnoszenieR.add(48);
		tempnoszenieR.add(49);
		tempnoszenieR.add(50);
		tempnoszenieR.add(51);
		tempnoszenieR.add(52);
		tempnoszenieR.add(53);
		tempnoszenieR.add(54);
		tempnoszenieR.add(55);
		tempnoszenieR.add(56);
		tempnoszenieR.add(57);

		this.upBoxRightAnim = new Animation(tempnoszenieR, 80);

		ArrayList<Integer> tempPushL = new ArrayList<Integer>();
		tempPushL.add(58);
		tempPushL.add(59);
		tempPushL.add(60);
		tempPushL.add(61);
		tempPushL.add(62);
		tempPushL.add(63);
		tempPushL.add(64);
		tempPushL.add(65);
		tempPushL.add(66);
		tempPushL.add(67);
		tempPushL.add(68);
		tempPushL.add(69);

		this.pushLeftAnim = new Animation(tempPushL, 80);

		ArrayList<Integer> tempPushR = new ArrayList<Integer>();
		tempPushR.add(70);
		tempPushR.add(71);
		tempPushR.add(72);
		tempPushR.add(73);
		tempPushR.add(74);
		tempPushR.add(75);
		tempPushR.add(76);
		tempPushR.add(77);
		tempPushR.add(78);
		tempPushR.add(79);
		tempPushR.add(80);
		tempPushR.add(81);

		this.pushRightAnim = new Animation(tempPushR, 80);

		ArrayList<Integer> tempShiledRmove = new ArrayList<Integer>();
		tempShiledRmove.add(82);
		tempShiledRmove.add(83);
		tempShiledRmove.add(84);
		tempShiledRmove.add(85);
		tempShiledRmove.add(86);
		tempShiledRmove.add(87);
		tempShiledRmove.add(88);
		tempShiledRmove.add(89);
		tempShiledRmove.add(90);
		tempShiledRmove.add(91);
		tempShiledRmove.add(92);
		tempShiledRmove.add(93);

		this.slopeMoveLeftAnim = new Animation(tempShiledRmove, 80);

		ArrayList<Integer> tempShieldLMove = new ArrayList<Integer>();
		tempShieldLMove.add(94);
		tempShieldLMove.add(95);
		tempShieldLMove.add(96);
		tempShieldLMove.add(97);
		tempShieldLMove.add(98);
		tempShieldLMove.add(99);
		tempShieldLMove.add(100);
		tempShieldLMove.add(101);
		tempShieldLMove.add(102);
		tempShieldLMove.add(103);
		tempShieldLMove.add(104);
		tempShieldLMove.add(105);

		this.slopeMoveRightAnim = new Animation(tempShieldLMove, 80);

		ArrayList<Integer> tempNurkowanieL = new ArrayList<Integer>();
		tempNurkowanieL.add(106);
		tempNurkowanieL.add(107);
		tempNurkowanieL.add(108);
		tempNurkowanieL.add(109);
		tempNurkowanieL.add(110);
		tempNurkowanieL.add(111);
		tempNurkowanieL.add(112);
		tempNurkowanieL.add(113);
		tempNurkowanieL.add(114);
		tempNurkowanieL.add(115);
		tempNurkowanieL.add(116);
		tempNurkowanieL.add(117);

		this.nurkujeLeftAnim = new Animation(tempNurkowanieL, 80);

		ArrayList<Integer> tempNurkowanieR = new ArrayList<Integer>();
		tempNurkowanieR.add(118);
		tempNurkowanieR.add(119);
		tempNurkowanieR.add(120);
		tempNurkowanieR.add(121);
		tempNurkowanieR.add(122);
		tempNurkowanieR.add(123);
		tempNurkowanieR.add(124);
		tempNurkowanieR.add(125);
		tempNurkowanieR.add(126);
		tempNurkowanieR.add(127);
		tempNurkowanieR.add(128);
		tempNurkowanieR.add(129);

		this.nurkujeRightAnim = new Animation(tempNurkowanieR, 80);

		ArrayList<Integer> tempPlywanieL = new ArrayList<Integer>();
		tempPlywanieL.add(130);
		tempPlywanieL.add(131);
		tempPlywanieL.add(132);
		tempPlywanieL.add(133);
		tempPlywanieL.add(134);
		tempPlywanieL.add(135);
		tempPlywanieL.add(136);
		tempPlywanieL.add(137);
		tempPlywanieL.add(138);
		tempPlywanieL.add(139);
		tempPlywanieL.add(140);
		tempPlywanieL.add(141);

		this.plywaLeftAnim = new Animation(tempPlywanieL, 80);

		ArrayList<Integer> tempPlywanieR = new ArrayList<Integer>();
		tempPlywanieR.add(142);
		tempPlywanieR.add(143);
		tempPlywanieR.add(144);
		tempPlywanieR.add(145);
		tempPlywanieR.add(146);
		tempPlywanieR.add(147);
		tempPlywanieR.add(148);
		tempPlywanieR.add(149);
		tempPlywanieR.add(150);
		tempPlywanieR.add(151);
		tempPlywanieR.add(152);
		tempPlywanieR.add(153);

		this.plywaRightAnim = new Animation(tempPlywanieR, 80);

		ArrayList<Integer> tempSkokL = new ArrayList<Integer>();
		tempSkokL.add(154);
		tempSkokL.add(155);
		tempSkokL.add(156);
		tempSkokL.add(157);
		tempSkokL.add(158);
		tempSkokL.add(159);
		tempSkokL.add(160);
		tempSkokL.add(161);
		tempSkokL.add(162);
		tempSkokL.add(163);

		this.skokLeftAnim = new Animation(tempSkokL, 80);

		ArrayList<Integer> tempSkokR = new ArrayList<Integer>();
		tempSkokR.add(164);
		tempSkokR.add(165);
		tempSkokR.add(166);
		tempSkokR.add(167);
		tempSkokR.add(168);
		tempSkokR.add(169);
		tempSkokR.add(170);
		tempSkokR.add(171);
		tempSkokR.add(172);
		tempSkokR.add(173);

		this.skokRightAnim = new Animation(tempSkokR, 80);

		// rozumCDX and the collision size below are derived from width and height read after this
		// call.
		setWH(0);
		move_speed = MOVE_SPEED;
		// Centres a 10-wide collision box. With a width of 60, rozumCDX = 30 - 5 = 25, so the box
		// spans x + 25 to x + 35 around the midpoint at 30.
		this.rozumCDX = (int) (this.width / 2.0F - 5);
		colisionDestX = rozumCDX;
		colisionDestY = 0;
		// Trims a fifth off the collision height. A height of 100 gives dividedHeight 20, so the
		// collision box is 80 tall.
		int dividedHeight = (int) (height / 5.0F);
		setColisionWH(10, height - dividedHeight);
	}

	/**
	 * Faces left and picks the first matching state in priority order: ladder while off the floor,
	 * slope, swimming, diving, pushing, carrying, jumping, then plain walking. Only the ladder and
	 * walking branches change move_speed; the others keep whatever speed was set earlier.
	 */
	@Override
	protected void actionLeft(int elapsedTime) {
		this.standLeft = true;
		this.standRight = false;
		// Being on the ladder tile counts only when the sprite is not standing on the floor, so
		// walking past a ladder at ground level still uses the walk frames.
		if (skillLader && !colisionOnFloor) {
			idAnim = laderAnim.getNextId(elapsedTime, false);
			move_speed = LADER_MOVE_SPEED;
		} else {
			if (slope) {
				idAnim = slopeMoveLeftAnim.getNextId(elapsedTime, false);
			} else {
				if (plywa || plywag) {
					idAnim = plywaLeftAnim.getNextId(elapsedTime, false);
					// Swimming left makes the collision box the full sprite height, replacing the
					// four-fifths height set in the constructor.
					setColisionWH(10, height);
				} else {
					if (nurkowanie) {
						idAnim = nurkujeLeftAnim.getNextId(elapsedTime, false);
					} else {
						if (pushBox) {
							idAnim = pushLeftAnim.getNextId(elapsedTime, false);
						} else {
							if (catcher) {
								idAnim = upBoxLeftAnim.getNextId(elapsedTime,
										false);
							} else {
								if (skillJump) {
									idAnim = skokLeftAnim.getNextId(
											elapsedTime, false);
								} else {
									// Walking restores MOVE_SPEED, which undoes the slower ladder
									// or WALK_SPEED left over from earlier states.
									move_speed = MOVE_SPEED;
									idAnim = left.getNextId(elapsedTime, false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Mirror of actionLeft for the right-facing sequences, with the same priority order of states.
	 */
	@Override
	protected void actionRight(int elapsedTime) {
		this.standLeft = false;
		this.standRight = true;
		if (skillLader && !colisionOnFloor) {
			idAnim = laderAnim.getNextId(elapsedTime, false);
			move_speed = LADER_MOVE_SPEED;
		} else {
			if (slope) {
				idAnim = slopeMoveRightAnim.getNextId(elapsedTime, false);
			} else {
				if (plywa || plywag) {
					idAnim = plywaRightAnim.getNextId(elapsedTime, false);
				} else {
					if (nurkowanie) {
						idAnim = nurkujeRightAnim
								.getNextId(elapsedTime, false);
					} else {
						if (pushBox) {
							idAnim = pushRightAnim
									.getNextId(elapsedTime, false);
						} else {
							if (catcher) {
								idAnim = upBoxRightAnim.getNextId(elapsedTime,
										false);
							} else {
								if (skillJump) {
									idAnim = skokRightAnim.getNextId(
											elapsedTime, false);
								} else {
									move_speed = MOVE_SPEED;
									idAnim = right
											.getNextId(elapsedTime, false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Up input means climbing, rising while diving, a slope request or a jump, depending on state.
	 * The ladder branch moves destY directly; the jump branches only arm jump and startJumping.
	 */
	@Override
	protected void actionUp(int elapsedTime) {
		// Climbing integer-divides by 100 before the float cast. LADER_SPEED 5 with elapsedTime 30
		// gives 150 / 100 = 1 unit up, but with elapsedTime 15 it gives 75 / 100 = 0, so no
		// movement that frame.
		if (skillLader && !slope) {
			laderNow = true;
			move_speed = LADER_MOVE_SPEED;
			destY -= (float) ((LADER_SPEED * elapsedTime) / 100);
			idAnim = laderAnim.getNextId(elapsedTime, false);
		} else {
			// Plain swimming only animates on up. Only diving starts a rise, with JUMPW plus the
			// extra chosen by tile 22.
			if (plywa || plywag || nurkowanie) {
				if (nurkowanie) {
					skillJump = true;
					// Re-arms the jump on every up frame while diving, so holding up keeps
					// refreshing the rise.
					jump = JUMPW + plus;
					this.startJumping = true;
					if (standLeft)
						idAnim = nurkujeLeftAnim.getNextId(elapsedTime, false);
					else
						idAnim = nurkujeRightAnim.getNextId(elapsedTime, false);

				} else {
					if (standLeft) {
						idAnim = plywaLeftAnim.getNextId(elapsedTime, false);
					} else {
						idAnim = plywaRightAnim.getNextId(elapsedTime, false);
					}
				}
			} else {
				// On a slope, up only sets clickedUp and does not jump.
				if (slope) {
					clickedUp = true;
				} else {

					// A jump starts from the floor or from the ladder. jumpMn multiplies JUMP and
					// is reset to 1 on each collision pass, so a larger value must be set again by
					// a collision handler that frame.
					if (colisionOnFloor || laderNow) {
						tiledMap.sfx.playSkok(R.raw.skok);
						// A jump already in progress is not restarted, so holding up does not add
						// height. The sound still plays on every frame that passes the floor or
						// ladder test.
						if (!this.skillJump) {
							jump = JUMP * jumpMn;
							this.startJumping = true;
						}
						skillJump = true;
						laderNow = false;

					} else {
						if (!colisionOnFloor) {
							if (standLeft) {
								if (catcher)
									idAnim = upBoxLeftAnim.getNextId(
											elapsedTime, false);
								else
									idAnim = skokLeftAnim.getNextId(
											elapsedTime, false);
							} else {
								if (catcher)
									idAnim = upBoxRightAnim.getNextId(
											elapsedTime, false);
								else
									idAnim = skokRightAnim.getNextId(
											elapsedTime, false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Down input descends a ladder or shows a held frame for the current state. While carrying,
	 * the ladder branch is skipped and the carried-box pose shows instead.
	 */
	@Override
	protected void actionDown(int elapsedTime) {

		// skillLaderDown lets descent start from the top of a ladder, where tile 10 below sets it.
		if ((skillLaderDown || skillLader) && !slope && !catcher) {
			move_speed = LADER_MOVE_SPEED;
			laderNow = true;
			// laderNowDown tells actionColisionDownFloor not to land on tile 10, so the sprite can
			// pass down through it.
			laderNowDown = true;
			destY += (float) ((LADER_SPEED * elapsedTime) / 100);
			idAnim = laderAnim.getNextId(elapsedTime, false);
			clickedUp = true;
		} else {
			if (plywa || plywag) {
				if (standLeft) {
					idAnim = plywaLeftAnim.getNextId(elapsedTime, false);
				} else {
					idAnim = plywaRightAnim.getNextId(elapsedTime, false);
				}
			} else {
				if (nurkowanie) {
					if (standLeft) {
						idAnim = nurkujeLeftAnim.getNextId(elapsedTime, false);
					} else {
						idAnim = nurkujeRightAnim
								.getNextId(elapsedTime, false);
					}
				} else {
					if (slope) {
						if (standLeft) {
							idAnim = slopeMoveLeftAnim.getFrame(0);
						} else {
							idAnim = slopeMoveRightAnim.getFrame(0);
						}
					} else {
						if (catcher) {
							if (standLeft) {
								idAnim = upBoxLeftAnim.getFrame(0);
							} else {
								idAnim = upBoxRightAnim.getFrame(0);
							}
						} else {
							if (!colisionOnFloor) {
								if (standLeft) {
									move_speed = MOVE_SPEED;
									idAnim = skokLeftAnim.getNextId(
											elapsedTime, false);
								} else {
									move_speed = MOVE_SPEED;
									idAnim = skokRightAnim.getNextId(
											elapsedTime, false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * With no input, shows a resting frame for the facing and state. While on a ladder (laderNow),
	 * it only keeps ladder speed and freezes the animation.
	 */
	@Override
	protected void actionNone(int elapsedTime) {
		// Clearing startJumping here lets a ladder collision (tile 6) cancel a jump once up is no
		// longer held.
		startJumping = false;
		if (!laderNow) {
			if (standLeft) {
				if (slope) {
					idAnim = slopeMoveLeftAnim.getFrame(0);
				} else {
					if (plywa || plywag) {
						idAnim = plywaLeftAnim.getNextId(elapsedTime, false);
					} else {
						if (nurkowanie) {
							idAnim = nurkujeLeftAnim
									.getNextId(elapsedTime, false);
						} else {
							if (catcher) {
								idAnim = upBoxLeftAnim.getFrame(0);
							} else {
								if (colisionOnFloor) {
									// Frame 0 is the first id of the left walk sequence, shown
									// when standing on the floor facing left.
									idAnim = 0;
								} else {
									if (skillLaderDown || skillLader) {
										idAnim = laderAnim.getFrame(0);
									} else {
										idAnim = skokLeftAnim.getNextId(
												elapsedTime, false);
									}
								}
							}
						}
					}
				}
			} else {
				if (standRight) {
					if (slope) {
						idAnim = slopeMoveRightAnim.getFrame(0);
					} else {
						if (plywa || plywag) {
							idAnim = plywaRightAnim
									.getNextId(elapsedTime, false);
						} else {
							if (nurkowanie) {
								idAnim = nurkujeRightAnim.getNextId(
										elapsedTime, false);
							} else {
								if (catcher) {
									idAnim = upBoxRightAnim.getFrame(0);
								} else {
									if (colisionOnFloor) {
										// Frame 13 lies inside the right walk sequence (ids 12 to
										// 23) and is the resting frame when facing right.
										idAnim = 13;
									} else {
										if (skillLaderDown || skillLader) {
											move_speed = LADER_MOVE_SPEED;
											idAnim = laderAnim.getFrame(0);
										} else {
											idAnim = skokRightAnim.getNextId(
													elapsedTime, false);
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			move_speed = LADER_MOVE_SPEED;
		}
	}

	/**
	 * The enter action does things in a fixed order: press a nearby switch, try the collected keys
	 * on a door, then drop or pick up a box. A successful door unlock returns early, so it skips
	 * the box step and the reset of touchAction.
	 */
	@Override
	protected void actionEnter(int elapsedTime) {

		// press, drzwi and box are cleared at the start of each collision pass and set by sprite
		// collision handlers, so they refer only to what is touched this frame.
		if (press != null) {
			// Static ids 194 and 195 are handled as OkoSprite; every other press target is cast to
			// EventSprite.
			if (press.getIdInStatic() == 194 || press.getIdInStatic() == 195) {
				((OkoSprite) press).press();
			} else {
				// A button-type EventSprite is pressed only once, while it is not yet pressed;
				// other event sprites are pressed on every enter.
				if (((EventSprite) press).button) {
					if (!((EventSprite) press).pressed) {
						((EventSprite) press).press();
						if (idSfx != null && idSfx != null)
							tiledMap.sfx.playEffect(idSfx);
					}
				} else {
					((EventSprite) press).press();
					if (idSfx != null && idSfx != null)
						tiledMap.sfx.playEffect(idSfx);
				}
			}
		}
		// Tries each held key in order, and the first key the door accepts is consumed.
		if (this.drzwi != null) {
			for (int i = 0; i < arrayKeyStatic.size(); i++) {
				// arrayKeyStatic, arrayKey and arrayKeyMini are parallel lists, so the same index
				// is removed from all three to keep them aligned.
				if (((DrzwiSprite) drzwi).press(arrayKeyStatic.get(i))) {
					arrayKeyStatic.remove(i);
					arrayKey.remove(i);
					arrayKeyMini.remove(i);
					if (idSfx != null)
						tiledMap.sfx.playEffect(idSfx);
					// Returning right after the removal means the loop never continues over
					// shifted indices.
					return;
				}
			}
		}

		// Dropping releases the box and gives it a JUMPBOX upward throw. catchSprite keeps
		// pointing at the box afterwards.
		if (catcher) {
			catcher = false;
			((BoxSprite) catchSprite).setCatch(false);
			((BoxSprite) catchSprite).setSkillJump(true);
			((BoxSprite) catchSprite).setJumpPower(JUMPBOX);
		} else {
			// Pick-up needs a touched box this frame and is refused on a slope or on a ladder.
			if (box != null) {
				if (!slope && !laderNow) {
					((BoxSprite) box).setCatch(true);
					catcher = true;
					this.catchSprite = this.box;
					// Places the box 20 units left of the sprite, or width minus 30 to the right.
					// colisionPlus repositions it on later frames.
					if (standLeft) {
						catchSprite.setObX(this.getObX() - 20);
					} else {
						if (standRight) {
							catchSprite.setObX(this.getObX() + this.width - 30);
						}
					}
				}
			}
		}

		// Consumes the touch action so a single tap triggers enter once.
		TiledMap.touchAction = 0;
	}

	/**
	 * Toggles slopeStart (the shield pose) only when standing on the floor or a platform, off the
	 * ladder, not carrying and not diving. It shows the first frame of the new pose and switches
	 * to walking speed.
	 */
	@Override
	protected void actionFire(int elapsedTime) {
		// TiledMap.touchAction is reset even when the conditions fail, so a refused tap is still
		// consumed.
		if ((colisionOnFloor || colisionOnPlatform) && !laderNow && !catcher
				&& !nurkowanie) {
			move_speed = WALK_SPEED;
			this.slopeStart = !this.slopeStart;
			this.tiledMap.sfx.playEffect(R.raw.wyciagniecie_tarczy);
			if (slopeStart) {
				if (standRight)
					idAnim = this.slopeMoveRightAnim.getFrame(0);
				else
					idAnim = this.slopeMoveLeftAnim.getFrame(0);
			} else {
				if (standRight)
					idAnim = this.right.getFrame(0);
				else
					idAnim = this.left.getFrame(0);
			}
		}
		TiledMap.touchAction = 0;
	}

	@Override
	protected void mesageNone(int elapsedTime) {
	}

	/**
	 * After collisions are resolved, restores the collision offset and keeps a carried box glued
	 * to the sprite, one third of the collision height down. It also shows the pad's enter button
	 * while this sprite is the active player.
	 */
	@Override
	protected void colisionPlus(int elapsedTime) {
		this.colisionDestX = rozumCDX;
		if (catcher) {
			// For example, a collision height of 80 puts the box about 26.7 units below the
			// sprite's top.
			catchY = colisionH / 3.0F;
			catchSprite.setObY(this.getObY() + catchY);
			if (standLeft) {
				((BoxSprite) catchSprite).setStandLeft(true);
				((BoxSprite) catchSprite).setStandRight(false);
				// Facing left, the box's right edge sits at the collision box's left edge. Its
				// height is subtracted as its width, which matches its footprint only when the box
				// is as wide as it is tall.
				catchSprite.setObX(this.getObX() + colisionDestX
						- catchSprite.getHeight());
			} else {
				if (standRight) {
					((BoxSprite) catchSprite).setStandLeft(false);
					((BoxSprite) catchSprite).setStandRight(true);
					catchSprite.setObX(this.getObX() + colisionDestX);
				}
			}
			// Only the player being controlled shows the enter button; other players carrying
			// boxes leave the pad alone.
			if (TiledMap.actualPlayerIndex == idINVector)
				GameManager.pad.enterShow = true;
		}
	}

	@Override
	protected void startColision(int elapsedTime) {
	}

	/**
	 * Tile 3 costs 100 life with a random voice line. Tile 4 stops leftward motion by clamping
	 * destX to no less than 0.
	 */
	@Override
	protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 3:
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
			break;
		case 4:
			// Only a negative destX is cleared, so moving right away from the tile still works.
			if (destX < 0)
				destX = 0;
			break;
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 184:
		case 185:
		case 186:
			// Text tiles react only when TiledMap.actualIdPlayer equals 2.
			if (TiledMap.actualIdPlayer == 2)
				collsionOnText(id, x, y);
			break;
		}
	}

	/**
	 * Mirror of actionColisonLeft for the right side.
	 */
	@Override
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 3:
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
			break;
		case 4:
			// Only a positive destX is cleared, so moving left away from the tile still works.
			if (destX > 0)
				destX = 0;
			break;
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 184:
		case 185:
		case 186:
			if (TiledMap.actualIdPlayer == 2)
				collsionOnText(id, x, y);
			break;
		}
	}

	/**
	 * Handles tiles hit from below.
	 */
	@Override
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 3:
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
			break;
		// Tile 4 ends the jump: it flags the ceiling and sets obYJ one tile height below the
		// tile's top.
		case 4:
			this.colisionOnCeiling = true;
			skillJump = false;
			// For example, a tile at obY 320 with pxHoneBrick 32 gives obYJ 352.
			obYJ = TiledMap.maskVector.get(y).get(x).getObY()
					+ TiledMap.pxHoneBrick;
			jump = 0;
			break;
		// Tile 6 enables climbing unless the sprite is carrying. It cancels the current jump only
		// when startJumping is false, so a jump begun this frame is not cut off.
		case 6:
			if (!catcher) {
				if (!startJumping) {
					skillJump = false;
					dystansJump = 0;
					jump = 0;
					skillLader = true;
				}
				skillLader = true;
			}
			break;
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 184:
		case 185:
		case 186:
			if (TiledMap.actualIdPlayer == 2)
				collsionOnText(id, x, y);
			break;
		}

	}

	/**
	 * Handles tiles overlapped below the sprite other than the floor landing handled in
	 * actionColisionDownFloor. Tiles 22 and 23 switch into swimming or diving and drop any carried
	 * box.
	 */
	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 3:
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
			break;
		// Same jump-cancelling rule as tile 6 in actionColisionUp, but climbing is enabled only
		// when not jumping.
		case 6:
			if (!catcher) {
				if (!startJumping) {
					skillJump = false;
					dystansJump = 0;
					jump = 0;
					skillLader = true;
				}
			}
			break;
		// Tile 10 enters slope mode only if the shield pose (slopeStart) is on. It offers downward
		// climbing unless the sprite is jumping.
		case 10:

			if (slopeStart) {
				move_speed = WALK_SPEED;
				slope = true;
			}
			// Requiring both flags to be false keeps the ladder from catching the sprite during a
			// jump or on the frame one starts.
			if (!skillJump && !startJumping) {
				skillLaderDown = true;
				skillLader = true;
			}
			break;
		// Tile 23 forces diving with no extra jump power and turns off the shield pose.
		case 23:
			catcher = false;
			if (catchSprite != null) {
				((BoxSprite) catchSprite).setCatch(false);
				catchSprite = null;
			}
			plus = 0;
			nurkowanie = true;
			slopeStart = false;
			move_speed = WALK_SPEED;
			tiledMap.sfx.playNurkowanie();
			break;
		// Tile 22 decides between swimming and diving by comparing the tile's collision top plus
		// 20 with the sprite's collision bottom.
		case 22:
			catcher = false;
			if (catchSprite != null) {
				((BoxSprite) catchSprite).setCatch(false);
				catchSprite = null;
			}

			plywa = true;
			clickedUp = true;
			move_speed = WALK_SPEED;
			// Worked example: a tile top of 400 gives ob22 420. A bottom at 410 means shallow
			// swimming with plus 0; a bottom at 430 means diving with plus 10.
			float ob22 = TiledMap.maskVector.get(y).get(x).getMapColisionY()
					+ 20;
			float my22 = this.getMapColisionY() + this.getColisionHeight();
			if (ob22 > my22) {
				plus = 0;
			} else {
				plus = 10;
				nurkowanie = true;
			}

			// Entering the water cancels slope mode and its pending up request.
			if (slope) {
				slope = false;
				clickedUp = false;
				slopeStart = false;
			}
			tiledMap.sfx.playPlywanie();
			break;
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 184:
		case 185:
		case 186:
			if (TiledMap.actualIdPlayer == 2)
				collsionOnText(id, x, y);
			break;
		}
	}

	/**
	 * Handles the tile the sprite lands on.
	 */
	@Override
	protected void actionColisionDownFloor(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 3:
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
			break;

		// Tile 4 stops falling and snaps the sprite so its collision bottom rests exactly on the
		// tile's collision top.
		case 4:
			destY = 0;
			jump = 0;
			// For example, a tile collision top of 500 and a collision height of 80 place obY at
			// 420.
			setObY(TiledMap.maskVector.get(y).get(x).getMapColisionY()
					- this.getColisionHeight());

			colisionOnFloor = true;
			// destYB is overwritten unless a power jump is active this pass.
			if (!jumpPower)
				destYB = -112222;
			laderNow = false;
			laderNowDown = false;
			if (slopeStart) {
				move_speed = WALK_SPEED;
				slope = true;
			}
			break;

		// Tile 10 acts as a floor unless the sprite is descending the ladder (laderNowDown from
		// actionDown), in which case it is passed through.
		case 10:
			// Landing on it also turns climbing off but leaves skillLaderDown set, so down input
			// can start the descent from here.
			if (!laderNowDown) {
				destY = 0;
				jump = 0;
				setObY(TiledMap.maskVector.get(y).get(x).getMapColisionY()
						- this.getColisionHeight());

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
		case 184:
		case 185:
		case 186:
			if (TiledMap.actualIdPlayer == 2)
				collsionOnText(id, x, y);
			break;
		}
	}

	/**
	 * Resets every per-frame contact flag before the collision callbacks run, so any flag still
	 * set afterwards was set during this pass.
	 */
	@Override
	protected void actionStartColsionOnSprite(int elapsedTime) {
		this.elapsedTime = elapsedTime;
		this.colisionOnPlatform = false;
		this.press = null;
		this.drzwi = null;
		this.klucz = null;
		this.idSfx = null;
		this.box = null;
		this.bigBoxSprite = null;
		this.pushBox = false;
		this.colisionOnRobot = false;
		this.nojump = false;
		this.amortyzation = false;
		this.jumpPower = false;
		this.skillLader = false;
		this.skillLaderDown = false;
		this.colisionOnFloor = false;
		this.colisionOnCeiling = false;
		this.plywa = false;
		this.plywag = false;
		this.nurkowanie = false;
		// Keeps last pass's slope state, which the 10013 case in actionColisonOnSprite uses after
		// slope is cleared here.
		this.slopeOld = this.slope;
		this.slope = false;
		this.blockTouch = false;
		this.colisionBogBox = false;

		// showEndText survives only while an end-map collision set collisionEnd on the previous
		// pass; one pass without it clears the text.
		if (!collisionEnd) {
			showEndText = false;
		}
		this.collisionEnd = false;
		this.no_xup = false;
		// Jump multiplier returns to 1 and must be raised again by a collision this pass.
		this.jumpMn = 1;

		// The enter button is hidden here and shown again by colisionPlus only while carrying.
		if (GameManager.pad != null & TiledMap.actualPlayerIndex == idINVector) {
			GameManager.pad.enterShow = false;
		}

	}

	/**
	 * Dispatches on the touched sprite's static id to the shared Player collision helpers, each
	 * with this character's voice lines and sound effects. After the switch, number and
	 * collectible ranges are checked separately.
	 */
	@Override
	protected void actionColisonOnSprite(Sprite s, int result) {
		switch (s.getIdInStatic()) {

		// Sprite 10013 hurts on contact unless the shield pose was active last pass and result is
		// not the value tied to the facing side (1 when facing left, 2 when facing right). In that
		// case the sprite gets setZgon instead and no damage is taken.
		case 10013:
			if (result != 0 && !((WykalaczkaSprite) s).getZgon()) {
				// break here leaves the switch, skipping the damage below.
				if (standLeft && slopeOld && result != 1) {
					((WykalaczkaSprite) s).setZgon();
					break;
				} else {
					if (standRight && slopeOld && result != 2) {
						((WykalaczkaSprite) s).setZgon();
						break;
					}
				}
				randomTextSound(new int[] { R.raw.ssw_rozum_1,
						R.raw.ssw_rozum_2, R.raw.ssw_rozum_3 });
				changeLife(-100);
			}
			break;

		case 10011:
			collisionOnJajo(s, result, new int[] { R.raw.oj_rozum_1,
					R.raw.oj_rozum_2, R.raw.oj_rozum_3 });
			break;

		case 10014:
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
			break;

		case 10012:
			collisionOnSluz(s, result, new int[] { R.raw.wws_rozum_1,
					R.raw.wws_rozum_2, R.raw.wws_rozum_3 });
			break;

		// The trampoline-type call is given plain JUMP as its power.
		case 27:
			collisionOnPowerJump(s, result, JUMP, R.raw.trampolina);
			break;

		case 80:
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
			break;

		// Ids 46 to 59 all end the map; only 47 plays a sound.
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

		case 38:
			this.collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 39:
			this.collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 40:
			this.collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 41:
			this.collsionOnDzwignia(s, R.raw.guzik_przelacznik, new int[0]);
			break;
		case 194:
			this.collsionOnDzwignia(s, null, new int[] { R.raw.so_rozum_1,
					R.raw.so_rozum_2, R.raw.so_rozum_3 });
			break;
		case 195:
			this.collsionOnDzwignia(s, null, new int[] { R.raw.so_rozum_1,
					R.raw.so_rozum_2, R.raw.so_rozum_3 });
			break;

		case 196:
			this.colisionOnRobot(s, result, new int[] { R.raw.rp_rozum_1,
					R.raw.rp_rozum_2, R.raw.rp_rozum_3 });
			break;

		case 42:
			this.collsionOnDzwignia(s, R.raw.obsluga_komputera, new int[] {
					R.raw.wr_rozum_1, R.raw.wr_rozum_2, R.raw.wr_rozum_3 });
			break;

		case 30:
			this.collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;

		case 31:
			this.collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;

		case 32:
			this.collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;

		case 33:
			this.collsionOnDzwignia(s, R.raw.przelaczenie_dzwigni, new int[0]);
			break;

		case 34:
			this.collsionOnDzwignia(s, R.raw.obsluga_komputera, new int[] {
					R.raw.mpk_rozum_1, R.raw.mpk_rozum_2, R.raw.mpk_rozum_3 });
			break;
		case 35:
			this.collsionOnDzwignia(s, R.raw.obsluga_komputera, new int[] {
					R.raw.mpk_rozum_1, R.raw.mpk_rozum_2, R.raw.mpk_rozum_3 });
			break;
		case 36:
			this.collsionOnDzwignia(s, R.raw.obsluga_komputera, new int[] {
					R.raw.mpk_rozum_1, R.raw.mpk_rozum_2, R.raw.mpk_rozum_3 });
			break;
		case 37:
			this.collsionOnDzwignia(s, R.raw.obsluga_komputera, new int[] {
					R.raw.mpk_rozum_1, R.raw.mpk_rozum_2, R.raw.mpk_rozum_3 });
			break;
		case 109:
			this.collsionOnKludka(s, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 110:
			this.collsionOnKludka(s, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 111:
			this.collsionOnKludka(s, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 112:
			this.collsionOnKludka(s, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;

		case 114:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 115:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 116:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;

		case 117:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 118:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 119:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 120:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;
		case 121:
			collisionOnKrata(s, result, R.raw.otwieranie_kluczem, new int[] {
					R.raw.o_rozum_1, R.raw.o_rozum_2, R.raw.o_rozum_3 });
			break;

		// Ids 122 to 125 each give a key with its own mini icon id from LoadMapBitmap.
		case 122:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu,
					LoadMapBitmap.idKeyMiniCzerwony);
			break;
		case 123:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu,
					LoadMapBitmap.idKeyMiniZielony);
			break;
		case 124:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu,
					LoadMapBitmap.idKeyMiniNiebieski);
			break;
		case 125:
			giveKey(s, s.getIdInStatic(), R.raw.zebranie_elementu,
					LoadMapBitmap.idKeyMiniZolty);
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

		case 60:
			collisionOnBigBox(s, result);
			break;
		case 26:
			collisionOnAmortization(s, result);
			break;
		case 66:
			collisionOnBoxSmall(s, result);
			break;
		case 94:
			colisionOnCzajnik(s, result);
			break;
		case 95:
			colisionOnCzajnik(s, result);
			break;
		case 96:
			colisionOnCzajnik(s, result);
			break;
		case 97:
			colisionOnCzajnik(s, result);
			break;
		case 98:
			colisionOnCzajnik(s, result);
			break;
		case 99:
			colisionOnCzajnik(s, result);
			break;

		}

		// Ids 133 to 141 are number sprites, collected once while still in the map. Each marks its
		// slot in tabNumber and shows a mini icon offset from idZeroMini.
		if (s.getIdInStatic() >= 133 & s.getIdInStatic() <= 141) {

			// For example, id 135 gives countNumber 2 and the icon idZeroMini + 2.
			countNumber = s.getIdInStatic() - 133;
			if (((NumberSprite) s).getInMap()) {
				((NumberSprite) s).wes();
				this.tabNumber[((NumberSprite) s).idInNumberTab] = true;
				this.tiledMap.sfx.playZbieranie();
				setStaff(s.getIdInStatic(),
						LoadMapBitmap.idZeroMini.intValue() + countNumber);
			}
		} else {
			// Ids 142 to 169 are collectibles whose static id and instance id are appended to the
			// parallel staff and staffid lists.
			if (s.getIdInStatic() >= 142 & s.getIdInStatic() <= 169)
				if (s.getInMap()) {
					((ZbieraneSprite) s).wes();
					staff.add(s.getIdInStatic());
					staffid.add(s.getId());
					this.tiledMap.sfx.playZbieranie();
				}
		}
	}

	/**
	 * Kills the sprite after a fall of more than 7.5 tiles, unless the landing was cushioned, in
	 * water, a power jump or on a platform.
	 */
	@Override
	protected void gravitationalDeath() {

		// With pxHoneBrick 32 the limit is 240, so a fall of 241 or more kills.
		if (sumaSpadania > 7.5 * TiledMap.pxHoneBrick && !amortyzation
				&& !nurkowanie && !jumpPower && !plywa && !plywag
				&& !colisionOnPlatform) {
			randomTextSound(new int[] { R.raw.ssw_rozum_1, R.raw.ssw_rozum_2,
					R.raw.ssw_rozum_3 });
			changeLife(-100);
		}
	}

	/**
	 * Draws the carried box on top of this sprite, using the first bitmap of the box's sprite id
	 * at its current position.
	 */
	@Override
	public void drawMore(Canvas canvas, Paint paint) {
		if (this.catcher) {
			if (this.catchSprite != null)
				canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite()
						.get(catchSprite.getId()).get(0),
						catchSprite.getX(),
						catchSprite.getY(), paint);
		}
	}
}
