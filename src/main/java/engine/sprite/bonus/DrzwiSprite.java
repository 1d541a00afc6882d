/*
 * Runs an animated sprite that a matching key toggles. press(idKey) flips pressed when the key
 * fits and no transition is pending. updateMe plays frames forward or back and, for certain static
 * ids, shrinks the collision height as frames advance. While found is true it searches for an
 * overlapping sprite, takes the first one and hides it, then shows it again on the last frame and
 * hides it on frame 0. drawMe layers the background, the held sprite, the main frame and the
 * idKludka bitmap.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.Sprite;

import java.util.ArrayList;

public class DrzwiSprite extends Sprite {

	Animation anim;
	Integer idBackground;
	Integer idKludka = 0;
	Integer idKey;
	Sprite idInside = null;
	boolean pressed = false;
	/**
	 * True when no transition is pending. press() clears it, and updateMe sets it again on
	 * reaching the end frame.
	 */
	boolean change = true;
	boolean drawKludka = true;
	/**
	 * Keeps the overlap search running on every update until a sprite is captured, then stops it
	 * for good.
	 */
	boolean update = true;
	ArrayList<Sprite> arrayIdInside;
	boolean found = false;
	float colisionWtemp;

	private int x_kludka = 0;

	public DrzwiSprite(Context context, int theid, float posx, float posy, int idInVector, int idSatic, int idKludka,
			Integer idBackground, int idKey, int align, boolean found) {
		super(context, theid, posx, posy, idInVector, idSatic);
		this.idKludka = idKludka;
		this.idBackground = idBackground;
		this.idKey = idKey;
		creatAnim();
		setColisionWH(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth(),
				LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getHeight() + 20);
		arrayIdInside = new ArrayList<Sprite>();
		this.found = found;
		setWH(0);
		// Captured once after setWH(0) and reused as the collision width whenever the collision
		// height changes.
		colisionWtemp = getWidth() + 15.0F;
		initMe();

	}

	private void creatAnim() {
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for (int i = 0; i < LoadMapBitmap.getBitmapsSprite().get(theid).size(); ++i) {
			temp.add(i);
		}
		anim = new Animation(temp, 100);
	}

	@Override
	protected void updateMe(int time, int pr) {

		// Nothing is searched when found is false, so idInside stays null and the toggles skip all
		// setInMap calls.
		if (update & found) {
			arrayIdInside = findIDonMASK();

			if (arrayIdInside != null) {
				if (arrayIdInside.size() > 0) {
					update = false;
					idInside = arrayIdInside.get(0);
					// The captured sprite is shifted by distObY(-15) and taken off the map, so it
					// stays hidden until the last frame.
					idInside.distObY(-15);
					idInside.setInMap(false);
				}

			}

		}

		if (idStatic == 115 || idStatic == 114 || idStatic == 117 || idStatic == 116 || idStatic == 118
				|| idStatic == 120 || idStatic == 119 || idStatic == 121) {

			// The height drops by one seventh per frame. For example, height 70 at idAnim 3 gives
			// 70 - 3 * 10 = 40. On the last frame it is set to 0.
			setColisionWHSprite(colisionWtemp, getHeight() - idAnim * (getHeight() / 7.0F));

			if (idAnim == anim.getArrayAnim().size() - 1) {
				setColisionWHSprite(colisionWtemp, 0);
			}
		}
		if (pressed) {
			drawKludka = false;
			idAnim = anim.getNextId(time, true);
			if (idAnim == anim.getArrayAnim().size() - 1 && !change) {

				if (idInside != null) {
					idInside.setInMap(true);
				}
				change = true;
			}
		} else {
			idAnim = anim.getBackId(time, true);
			if (idAnim == 0 && !change) {
				drawKludka = true;
				if (idInside != null) {
					idInside.setInMap(false);
				}
				change = true;
			}
		}

	}

	/**
	 * Collects every sprite in TiledMap.spritesVector whose id differs from theid and whose box
	 * overlaps the collision box. The horizontal test includes the right edge, and the vertical
	 * test reaches 2 px further down. Sprites sharing theid, including this one, are skipped.
	 */
	private ArrayList<Sprite> findIDonMASK() {
		ArrayList<Sprite> a = new ArrayList<Sprite>();

		for (int i = 0; i < TiledMap.spritesVector.size(); ++i) {

			if (TiledMap.spritesVector.get(i).getId() != theid) {

				if (getColisionX() + getColisionWidth() >= TiledMap.spritesVector.get(i).getX()
						& getColisionX() < TiledMap.spritesVector.get(i).getX()
								+ TiledMap.spritesVector.get(i).getWidth()) {
					if (getColisionY() + 2 + getColisionHeight() >= TiledMap.spritesVector.get(i).getY()
							& getColisionY() < TiledMap.spritesVector.get(i).getY()
									+ TiledMap.spritesVector.get(i).getHeight()) {
						a.add(TiledMap.spritesVector.get(i));
					}

				}
			}
		}

		return a;

	}

	/**
	 * Returns true only when the key matches and no transition is pending. Otherwise the state is
	 * left unchanged.
	 */
	public boolean press(int idKey) {
		if (this.idKey == idKey & change) {
			pressed = !pressed;
			change = false;
			return true;
		} else {

			return false;
		}

	}

	@Override
	protected void initMe() {
		// x_kludka becomes -(w/2 - w/3) = -w/6. For example, a width of 60 gives -10, shifting the
		// centred idKludka bitmap left.
		if (idStatic == 109 || idStatic == 111 || idStatic == 110 || idStatic == 112)
			x_kludka = (int) (((width / 2.0F) - (width / 3.0F)) * -1.0F);
	}

	@Override
	protected void drawMe(Canvas canvasSprite, Paint p) {

		if (idBackground != null)
			canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(idBackground).get(idAnim), getX(), getY(), p);

		if (idInside != null)
			if (idInside.getInMap()) {
				// The held sprite's first frame is drawn a quarter width in from the left. Its
				// vertical centre sits a quarter height below the top.
				canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(idInside.getId()).get(0),
						getX() + getWidth() / 4.0F, getY() + getHeight() / 4.0F
								- LoadMapBitmap.getBitmapsSprite().get(idInside.getId()).get(0).getHeight() / 2, p);
			}

		canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim), getX(), getY(), p);
		if (drawKludka)
			canvasSprite.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(idKludka).get(0),
					x_kludka + getX() + getWidth() / 2.0F - LoadMapBitmap.getBitmapsSprite().get(idKludka).get(0).getWidth()
							/ 2,
					getY() + getHeight() / 2.0F - LoadMapBitmap.getBitmapsSprite().get(idKludka).get(0).getHeight() / 2, p);
	}

}
