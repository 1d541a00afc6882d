package engine.sprite.player;

import android.content.Context;

import engine.cache.LevelDef;
import engine.game.R;
import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.Sprite;
import engine.sprite.SpriteColisionAction;
import engine.sprite.Tiled;
import engine.sprite.bonus.EventSprite;
import engine.sprite.bonus.JajoSprite;
import engine.sprite.bonus.KeySprite;
import engine.sprite.enemy.RobotSprite;
import engine.tools.DataStatic;

import java.util.ArrayList;
import java.util.Random;

/**
 * Base of the heroes and of the boxes. It keeps what the heroes carry (keys, items, digits) for
 * the whole level, and the contact helpers that the per-frame collision hooks of the subclasses
 * call. Sprite results follow SpriteColision: 1 and 2 are side contacts (this sprite left or
 * right of the other), 3 is this sprite's bottom inside the other, 4 its top inside it.
 */
public abstract class Player extends SpriteColisionAction {

	/** Static ids of the items taken on this level, and parallel, the sprite-list index whose frame 1 is the item's mini icon. */
	public static ArrayList<Integer> staff = new ArrayList<Integer>();
	public static ArrayList<Integer> staffid = new ArrayList<Integer>();
	/** Held keys: static id (122-125), sprite-list index and mini icon index. The three lists stay parallel. */
	public static ArrayList<Integer> arrayKeyStatic = new ArrayList<Integer>();
	public static ArrayList<Integer> arrayKey = new ArrayList<Integer>();
	public static ArrayList<Integer> arrayKeyMini = new ArrayList<Integer>();
	/** Slot k is set once the digit pickup with static id 133 + k is taken. */
	public static boolean[] tabNumber = new boolean[9];

	private static final Random random = new Random();

	protected TiledMap tiledMap;

	protected int MOVE_SPEED, WALK_SPEED, JUMP, JUMPW, JUMPBOX, LADER_SPEED, LADER_MOVE_SPEED;

	protected Animation skokLeftAnim, skokRightAnim;

	/** What this hero touched in this collision pass: something to press, a door or grate, a key, boxes. */
	protected Sprite press, drzwi, klucz, box, bigBoxSprite;

	protected int elapsedTime;

	protected boolean collisionEnd, showEndText, slopeOld, colisionOnZaczep, colisionOnZaczep2, colisionBogBox;

	/** The last sprite whose voice line was played, so a line plays once per approach. */
	private Sprite talkedTo;

	public Player(Context context, int theid, float posx, float posy, int idInVector, int idStatic) {
		super(context, theid, posx, posy, idInVector, idStatic);
		// The heroes are built anew on every level load and restart: their inventory starts empty.
		if (idStatic == 1 || idStatic == 2) {
			staff.clear();
			staffid.clear();
			arrayKeyStatic.clear();
			arrayKey.clear();
			arrayKeyMini.clear();
			tabNumber = new boolean[9];
		}
	}

	public Player(Context context, int theid, float posx, float posy, int idInVector, int idStatic, TiledMap tiledMap) {
		this(context, theid, posx, posy, idInVector, idStatic);
		this.tiledMap = tiledMap;
	}

	public static boolean[] getTabNumber() {
		return tabNumber;
	}

	@Override
	protected void initMe() {
	}

	/** Puts the hero back in its start state after the map moved it to its start. */
	public void restart() {
		life = 100;
		inMap = true;
		deadAnim = false;
		trafiony = false;
		a = g;
		destX = destY = destYB = 0;
		sumaSpadania = 0;
		jump = 0;
		skillJump = startJumping = false;
		skillLader = skillLaderDown = laderNow = laderNowDown = false;
		plywa = plywag = nurkowanie = slope = slopeStart = catcher = false;
		blockTouch = blockTouchJajko = false;
		oldObX = obx;
		oldObY = oby;
		idAnim = 0;
	}

	/** A hero that falls off the map, alive or dead, loses the level. */
	@Override
	protected void finishByPlayer() {
		super.finishByPlayer();
		if ((idStatic == 1 || idStatic == 2) && tiledMap != null)
			tiledMap.gameManager.goToGameOver();
	}

	protected void randomTextSound(int[] sounds) {
		if (sounds != null && sounds.length > 0 && tiledMap != null)
			tiledMap.sfx.playDialog(sounds[random.nextInt(sounds.length)]);
	}

	/** Plays one of the lines once while this hero stays at the same sprite. */
	private void talk(Sprite s, int[] texts) {
		if (talkedTo != s) {
			talkedTo = s;
			randomTextSound(texts);
		}
	}

	/** Shows the Enter button, for the hero that the player steers. */
	private void showEnter() {
		if (GameManager.pad != null && TiledMap.actualPlayerIndex == idINVector)
			GameManager.pad.enterShow = true;
	}

	/** Shows the level text of the trigger id once (while texts are on), then disarms every cell of that trigger. */
	protected void collsionOnText(int id, int x, int y) {
		String text = LevelDef.texts == null ? null : LevelDef.texts.texts.get(id);
		if (text != null && DataStatic.dialog) {
			GameManager.textDialog = text;
			GameManager.showDialog = true;
			tiledMap.sfx.playEffect(R.raw.pojawienie_sie_chmurki);
		}
		for (ArrayList<Tiled> row : TiledMap.maskVector)
			for (Tiled t : row)
				if (t.getId() == id)
					t.setId(0);
	}

	protected void setStaff(int idStatic, int spriteIndex) {
		staff.add(idStatic);
		staffid.add(spriteIndex);
	}

	protected void giveKey(Sprite s, int idStatic, int idSfx, Integer idMini) {
		if (s.getInMap()) {
			((KeySprite) s).wes();
			arrayKeyStatic.add(idStatic);
			arrayKey.add(s.getId());
			arrayKeyMini.add(idMini);
			klucz = s;
			tiledMap.sfx.playEffect(idSfx);
		}
	}

	protected void collisionOnEndMap(Sprite s, int result, Integer idSfx) {
		collisionEnd = true;
		pressable(s, idSfx);
	}

	protected void collsionOnDzwignia(Sprite s, Integer idSfx, int[] texts) {
		pressable(s, idSfx);
		talk(s, texts);
	}

	private void pressable(Sprite s, Integer idSfx) {
		press = s;
		this.idSfx = idSfx;
		showEnter();
	}

	protected void collsionOnKludka(Sprite s, Integer idSfx, int[] texts) {
		door(s, idSfx, texts);
	}

	/** A grate blocks while it is not fully open; a hero at it can open it with a key. */
	protected void collisionOnKrata(Sprite s, int result, Integer idSfx, int[] texts) {
		if (s.getColisionHeightSprite() > 0) {
			block(s, result);
			if (idSfx != null)
				door(s, idSfx, texts);
		}
	}

	protected void collisionOnKrataSerce(Sprite s, int result, Integer idSfx, int[] texts) {
		collisionOnKrata(s, result, idSfx, texts);
	}

	private void door(Sprite s, Integer idSfx, int[] texts) {
		drzwi = s;
		this.idSfx = idSfx;
		if (!arrayKeyStatic.isEmpty()) {
			showEnter();
			talk(s, texts);
		}
	}

	/** Whether this sprite is moving up in this frame: its jump outweighs the fall. */
	private boolean rising() {
		return skillJump && !nojump && jump > a;
	}

	/** Whether this sprite's feet were at or above the other sprite's top before this frame's moves. */
	private boolean onTop(Sprite s) {
		return getOldMapColisionY() + getColisionHeight() <= s.getMapColisionYSprite() + Math.abs(s.getDestyY()) + 1;
	}

	/** The other sprite is solid: a floor on its top, a ceiling below it and a wall at its sides. */
	private void block(Sprite s, int result) {
		if (onTop(s)) {
			if (result == 3 && !rising()) {
				destY = 0;
				jump = 0;
				colisionOnFloor = true;
				setObY(s.getMapColisionYSprite() - getColisionHeight() - colisionDestY);
			}
		}
		else if (result == 1 && destX >= 0) {
			destX = 0;
			setObX(s.getMapColisionXSprite() - getColisionWidth() - colisionDestX);
		}
		else if (result == 2 && destX <= 0) {
			destX = 0;
			setObX(s.getMapColisionXSprite() + s.getColisionWidthSprite() - colisionDestX);
		}
		else if (result == 4) {
			colisionOnCeiling = true;
			jump = 0;
		}
	}

	/** Stands on a moving platform and moves with it. */
	protected void colisionOnPlatform(Sprite s, int result) {
		block(s, result);
		if (colisionOnFloor && result == 3 && onTop(s)) {
			colisionOnPlatform = true;
			colsionPlatform = s;
		}
	}

	protected void colisionOnCzajnik(Sprite s, int result) {
		colisionOnPlatform(s, result);
	}

	protected void collisionOnCzajnik(Sprite s, int result) {
		colisionOnPlatform(s, result);
	}

	/** A walking robot pushes the hero that stands in its way. */
	protected void colisionOnRobot(Sprite s, int result, int[] texts) {
		if (((RobotSprite) s).getPressed()) {
			colsionPlatform = s;
			if ((result == 1 && s.getDestyX() < 0) || (result == 2 && s.getDestyX() > 0)) {
				colisionOnRobot = true;
				nojump = true;
				skillJump = false;
				talk(s, texts);
			}
			if ((result == 1 && destX > 0) || (result == 2 && destX < 0))
				destX = 0;
		}
	}

	/** A falling egg hits the hero, who cannot move for a while. */
	protected void collisionOnJajo(Sprite s, int result, int[] texts) {
		if (((JajoSprite) s).isPress()) {
			((JajoSprite) s).press();
			blockTouchJajko = true;
			tiledMap.sfx.playEffect(R.raw.uderzenie_jajka);
			randomTextSound(texts);
		}
	}

	/** Slime slows the hero down and keeps it from jumping. */
	protected void collisionOnSluz(Sprite s, int result, int[] texts) {
		nojump = true;
		move_speed = WALK_SPEED;
		if (talkedTo != s)
			tiledMap.sfx.playEffect(R.raw.wdepniecie_w_sluz);
		talk(s, texts);
	}

	protected void collisionOnAmortization(Sprite s, int result) {
		amortyzation = true;
	}

	/** A trampoline throws the hero that lands on it up high. */
	protected void collisionOnPowerJump(Sprite s, int result, int jump, int idSfx) {
		if (result == 3 && !rising() && onTop(s)) {
			((EventSprite) s).press();
			jumpPower = true;
			skillJump = true;
			startJumping = true;
			this.jump = jump * 1.5f;
			tiledMap.sfx.playTrampolina(idSfx);
		}
	}

	/** Rozum pushes a big box along unless it stands at a wall. */
	protected void collisionOnBigBox(Sprite s, int result) {
		if (((BoxSprite) s).isCatch())
			return;
		bigBoxSprite = s;
		colisionBogBox = true;
		if (!onTop(s) && ((result == 1 && destX > 0) || (result == 2 && destX < 0)) && !((BoxSprite) s).isCollisionOnWall()) {
			pushBox = true;
			s.distObX(destX);
		}
		else
			block(s, result);
	}

	/** Rozum can pick up a small box with Enter. */
	protected void collisionOnBoxSmall(Sprite s, int result) {
		if (((BoxSprite) s).isCatch())
			return;
		box = s;
		if (!catcher)
			showEnter();
		block(s, result);
	}

	protected void onlyCollisionOnBox(Sprite s, int result) {
		if (!((BoxSprite) s).isCatch())
			block(s, result);
	}

	protected void onlyCollisionOnBoxSmall(Sprite s, int result) {
		onlyCollisionOnBox(s, result);
	}

	/** Boxes stack on each other and stop at each other's sides. */
	protected void collisionOnBoxSmallLeftRight(Sprite s, int result) {
		if (!iscCatch)
			onlyCollisionOnBox(s, result);
	}
}
