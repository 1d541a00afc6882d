package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.sprite.SpriteColision;

/***
 * 
 * Klasa reprezentująca wykałaczkę lecącą w zadanym kierunku
 * 
 */
public class WykalaczkaSprite extends SpriteColision {
	/*** zmiana pozycji w Y sprite'a znajdującego się na mapie */
	private int speedMoveY = (int) (GameManager.speedFactor * 20);
	/*** zmiana pozycji w X sprite'a znajdującego się na mapie */
	private int speedMoveX = (int) (GameManager.speedFactor * 20);
	/*** jaką obsłużyć akcję poziomą */
	private Integer actionX = null;
	/*** jaką obsłużyć akcję pionową */
	private Integer actionY = null;
	/**
	 * When set, the sprite loses all its life on the next update but still moves that frame.
	 */
	private boolean zgon;
	private Integer idYstart;
	private Integer idXstart;


	/**
	 * 
	 * @param context
	 *            kontekst okna
	 * @param theid
	 *            id bitmapy sprita
	 * @param posx
	 *            pozycja x sprita od lewej
	 * @param posy
	 *            pozycja y sprita od gory
	 * @param idVector
	 *            id sprita w tablicy Sprite
	 * @param idSatic
	 *            id sprita z akcją statyczną
	 * @param actionX
	 *            akcja pozioma
	 * @param actionY
	 *            akcja pionowa
	 * @param idXstart
	 *            kolumna maski startowej, z którą kolizja jest pomijana
	 * @param idYstart
	 *            wiersz maski startowej, z którą kolizja jest pomijana
	 */
	public WykalaczkaSprite(Context context, int theid, float posx, float posy,
			int idVector, int idSatic, Integer actionX,
			Integer actionY, int idXstart,int idYstart) {
	// The toothpick flies in a straight line at a fixed speed and dies on its first blocking
	// collision.
	super(context, theid, posx, posy, idVector,
				idSatic);
		this.zgon = false;
		this.idXstart = idXstart;
		this.idYstart = idYstart;
		this.actionX = actionX;
		this.actionY = actionY;
		super.life = 100;
		this.initMe();
	}

	public void setZgon(){
		this.zgon = true;
	}
	
	public boolean getZgon(){
		return this.zgon;
	}
	/**
	 * Funkcja jest wywoływana przy tworzeniu sprita
	 */
	@Override
	protected void initMe() {
	}

	/**
	 * Sprawdza kolizje z maskami i zmienia pozycje sprita.
	 * 
	 * @param elapsedTime
	 *            czas jaki upłynął od ostatniego wywołania funkcji w
	 *            milisekundach.
	 */
	@Override
	protected void updateMe(int elapsedTime, int id) {
		// Life is taken before movement, so the sprite still moves and checks collisions in this
		// update.
		if(this.zgon)
			super.changeLife(-100);
		super.destX = 0;
		super.destY = 0;
		// A null actionX or actionY throws NullPointerException here when unboxed; unlike
		// JajoSprite, 3 is down and 4 is up.
		switch (this.actionX) {
		case 1:
			// speedMove 20 over 16 ms gives 20*16/100 = 3 pixels per frame, truncated.
			super.destX -= speedMoveX * elapsedTime / 100;
			break;
		case 2:
			super.destX += speedMoveX * elapsedTime / 100;
			break;
		default:
		}
		switch (this.actionY) {
		case 3:
			super.destY += speedMoveY * elapsedTime / 100;
			break;
		case 4:
			super.destY -= speedMoveY * elapsedTime / 100;
			break;
		default:
		}
		// sprawdza kolizję sprita ze sprite'ami i własnymi masekami
		super.colisionOnMask(elapsedTime);
		// poruszanie sprita
		this.changeXY(elapsedTime);
		// przypisuje stará pozycje wiersza masek i kolumny masek
		if ((int) super.oldObY != (int) super.oby)
			super.oldObY = super.oby;
		if ((int) super.oldObX != (int) super.obx)
			super.oldObX = super.obx;
	}

	/**
	 * Metoda modyfikuje pozycje x,y sprite'a na podstawie jego szybkości ruchu
	 * 
	 * @param elapsedTime
	 *            czas jaki upłynął od ostatniego wywołania funkcji w
	 *            milisekundach.
	 */
	private void changeXY(int elapsedTime) {
		// poruszanie sprita
		super.obx += super.destX;
		super.oby += super.destY;
	}

	@Override
	protected void startColision(int elapsedTime) {

	}

	@Override
	protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			// A hit is ignored only when both the column and the row match the start cell, so the
			// toothpick can leave the cell it was fired from.
			if (super.destX < 0 && !(x==this.idXstart.intValue() && y==this.idYstart.intValue())) {
				super.destX = 0;
				super.changeLife(-100);
			}
			break;
		}
	}

	@Override
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if (super.destX > 0 && !(x==this.idXstart.intValue() && y==this.idYstart.intValue())) {
				super.destX = 0;
				super.changeLife(-100);
			}
			break;
		}
	}

	@Override
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if (super.destY < 0 && !(x==this.idXstart.intValue() && y==this.idYstart.intValue())) {
				super.destY = 0;
				super.changeLife(-100);
			}
			break;
		}
	}

	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if (super.destY > 0 && !(x==this.idXstart.intValue() && y==this.idYstart.intValue())) {
				super.destY = 0;
				super.changeLife(-100);
			}
			break;
		}
	}

	/**
	 * funkcja wyświetla obrazek sprita;
	 * 
	 * @param canvas
	 *            plotno do rysowania
	 * @param paint
	 *            obiekt klasy Paint
	 */
	@Override
	protected void drawMe(Canvas canvas, Paint paint) {
		canvas.drawBitmap(
				(LoadMapBitmap.getBitmapsSprite().get(super.theid)).get(super.idAnim),
				this.getX(), this.getY(), paint);
	}
}
