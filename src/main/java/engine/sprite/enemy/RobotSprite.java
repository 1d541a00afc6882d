package engine.sprite.enemy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.sprite.Animation;

import java.util.ArrayList;

/**
 * Enemy that patrols horizontally, turning around when the collision mask reports id 4 or 5 on its
 * leading side, and keeps its bottom edge on a fixed line.
 */
public class RobotSprite extends EnemyMatrixSprite {

	public static final int LEFT = 1; // ruch w lewo
	public static final int RIGHT = 2; // ruch w prawo
	/**
	 * UP shares the value 2 with RIGHT, so only the separate action_Y field keeps vertical and
	 * horizontal directions apart.
	 */
	public static final int UP = 2; // ruch w gore
	public static final int DOWN = 4; // ruch w dol
	public static final int NONE_X = 0; // brak ruchu w poziomie
	public static final int NONE_Y = 5; // brak ruchu w pionie


	/**
	 * Pixels moved per 100 ms; with speedFactor 1.0 and elapsedTime 40 the step is (5*40)/100 = 2,
	 * and the integer division drops any remainder.
	 */
	private int speedMove = (int) (5 * GameManager.speedFactor);// ,szybkos poruszania sie
	private float posy = 0;
	public int action_Y = 5; // kierunek ruchu w pionie
	public int action_X = 0; // kierunek ruchu w poziomie


	private boolean pressed = false;//przycisnoł czy nie

	Animation stand, right, left;

	public RobotSprite(Context context, int theid, float posx, float posy,
			int idVector, int idSatic) {
		super(context, theid, posx, posy, idVector, idSatic);
		// posy is the bottom line of the sprite; later frames set y to posy minus the current
		// frame height so taller or shorter frames stay grounded.
		this.posy = oby + height;
		initMe();
		// Starts in the moving state; press() toggles between moving and standing.
		pressed = true;

		// kadry stania
		ArrayList<Integer> templeft = new ArrayList<Integer>();
		templeft.add(10);
		templeft.add(11);
		templeft.add(12);
		templeft.add(13);
		templeft.add(14);
		templeft.add(15);
		templeft.add(16);
		templeft.add(17);
		templeft.add(18);
		templeft.add(19);
		// tworzy animacje stania
		this.stand = new Animation(templeft, 80);


		// kadry poruszania sie
		ArrayList<Integer> tempstand = new ArrayList<Integer>();
		tempstand.add(0);
		tempstand.add(1);
		tempstand.add(2);
		tempstand.add(3);
		tempstand.add(4);
		tempstand.add(5);
		tempstand.add(6);
		tempstand.add(7);
		tempstand.add(8);
		tempstand.add(9);
		// tworzy animacje poruszania sie
		this.left = new Animation(tempstand, 80);

	}

	@Override
	public void press() { // naciska przycisk
		this.pressed = !this.pressed;
	}

	@Override
	protected void initMe() {// inicializuje

		this.action_X = RIGHT;
		this.action_Y = NONE_Y;


	}

	@Override
	protected void updateMe(int elapsedTime, int id) {


		// Movement is rebuilt every tick, so a zero delta means no motion unless a direction case
		// adds one.
		this.destX = 0;
		this.destY = 0;

		if( this.pressed){
			switch (this.action_X) {
			case LEFT:
				idAnim = left.getNextId(elapsedTime, false);//animacja poruszania sie
				setWH(idAnim); //ustawia width i height
				this.destX -= (this.speedMove * elapsedTime) / 100; //przesuwa sie

				setWH(idAnim);//ustawia width i height
				setColisionWHSprite(idAnim);//ustawia rozmiar sprita na bazie aktualnego obrazka animacji
				setColisionWH(idAnim);
				setObY(this.posy-this.getHeight());//ustawia y tak, by dol sprita byl na posy


				break;
			case RIGHT:
				idAnim = left.getNextId(elapsedTime, false);//animacja poruszania sie
				setWH(idAnim); //ustawia width i height
				// Uses the height from the setWH call just above, so the frame size must be set
				// before y is recomputed.
				setObY(this.posy-this.getHeight());//ustawia y tak, by dol sprita byl na posy
				setWH(idAnim);//ustawia width i height
				setColisionWHSprite(idAnim);//ustawia rozmiar sprita na bazie aktualnego obrazka animacji
				setColisionWH(idAnim);
				this.destX += (this.speedMove * elapsedTime) / 100; //przesuwa sie

				break;
			}
			switch (this.action_Y) {

			case DOWN:
				this.destY += (this.speedMove * elapsedTime) / 100;
				break;
			case UP:
				this.destY -= (this.speedMove * elapsedTime) / 100;
				break;
			}

		}else{
			idAnim = this.stand.getNextId(elapsedTime, false);//animacja stania
			setWH(idAnim);//ustawia width i height
			setColisionWHSprite(idAnim);//ustawia rozmiar sprita na bazie aktualnego obrazka animacji
			setColisionWH(idAnim);//ustawia rozmiar sprita na bazie aktualnego obrazka animacji
			this.setObY(this.posy-this.getHeight());//ustawia y tak, by dol sprita byl na posy

		}

		// Collision handlers run before the move is applied and may zero destX and reverse the
		// direction.
		this.colisionOnMask(elapsedTime); // sprawdza kolizje z maska

		this.changeXY(elapsedTime); // zmienia ob ab zgodnie z coloizmem
		// ZMIENIA OLD OB I OLD AB TYLKO W TEDY GDY REFLEKTUJE COLIZMEM
		// chodzi o to by nie zoataiwc staego czasu
		if (((int) this.oldObY) != ((int) this.oby)) {
			this.oldObY =  this.oby;
		}

		if (((int) this.oldObX) != ((int) this.obx)) {
			this.oldObX =  this.obx;
		}

	}

	private void changeXY(int elapsedTime) {

		// TU MOZNA WYKORSTYZATC FIZYK KU WLUCZAJA CZAS
		obx += this.destX;
		oby += this.destY;

	}

	@Override
	protected void startColision(int elapsedTime) {

	}

	@Override
	protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {

		switch (id) {
		case 4:
		case 5:

			if (this.destX < 0)
				this.destX = 0;
			this.action_X = RIGHT;
			this.action_Y = NONE_Y;
			break;
		}
	}

	@Override
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {

		switch (id) {
		case 4:
		case 5:

			if (this.destX > 0)
				this.destX = 0;
			this.action_X = LEFT;
			this.action_Y = NONE_Y;
			break;
		}
	}

	@Override
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {

	}

	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {

	}

	@Override
	protected void drawMe(Canvas canvas, Paint p) {
		// Any action_X other than LEFT draws the right-facing matrix.
		if (this.action_X == LEFT)
			setMatrixLeft();
		else
			setMatrixRight();
		canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite()
				.get(theid).get(idAnim), matrixUsed, p);
	}

	public boolean getPressed() {
		return this.pressed;
	}

}
