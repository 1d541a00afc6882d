package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.sprite.Sprite;

/***
 * 
 * Klasa reprezentująca platformy
 * 
 */
public class PlatformSprite extends EventColisionSprite {

	/*** szybkość platformy */
	private Integer speedMove = (int) (5 * GameManager.speedFactor);
	/*** id bitmapy z lancuchem */
	private Integer idLancuch = 0;
	/*** id bitmapy z swiatełkiem */
	private Integer idLight = 0;
	/*** id animacji dla swiatełka 0 nie świeci, 1 świeci */
	private Integer idAnimLight = 0;
	/*** ruch w lewo */
	public final int LEFT = 1;
	/*** ruch w prawo */
	public final int RIGHT = 2;
	/*** ruch w górę */
	public final int UP = 2;
	/*** ruch w dół */
	public final int DOWN = 4;
	/*** brak ruchu poziomego */
	public final int NONE_X = 0;
	/*** brak ruchu pionowego */
	public final int NONE_Y = 5;
	/*** akcja w pionie platformy */
	public int action_Y = 5;
	/*** akcja pozioma platformy */
	public int action_X = 0;
	/*** przesunięcie źrodła światła platformy w pionie */
	public int plus_light_y = 0;
	/*** flaga sprawdza czy platforma włączona */
	private boolean pressed = false;
	/*** flaga informuje czy platforma porusza się w poziomie */
	private boolean platforma = false;
	/*** flaga informuje czy platforma porusza się w pionie */
	private boolean platformaY = false;
	/*** sprite, do którego dojeżdża platforma */
	private Sprite socetSprite = null;
	/*** czy nie rysować bitmapy platformy */
	private boolean no_draw;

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
	 * @param idLancuch
	 *            id bitmapy z lancuchem
	 * @param idLight
	 *            id bitmapy z swiatełkiem
	 */
	public PlatformSprite(Context context, int theid, float posx, float posy,
			int idVector, int idSatic, Integer idLancuch, Integer idLight) {
		super(context, theid, posx, posy, idVector, idSatic);
		this.idLancuch = idLancuch;
		this.idLight = idLight;
		// Moves the platform 3 pixels down; for idStatic 10015 both coordinates are then reset to
		// the given position.
		super.oby += 3;
		no_draw = false;
		this.initMe();
		if(this.idStatic==10015){
			super.obx = posx;
			super.oby = posy;
		}
	}

	public void setSocetSprite(Sprite s){
		socetSprite = s;
	}
	/**
	 * odpala lub wyłącza platformę
	 */
	@Override
	public void press() {
		// Each call toggles the platform, so two presses in one frame leave it unchanged.
		pressed = !pressed;
	}

	/**
	 * Funkcja jest wywoływana przy tworzeniu sprita
	 */
	@Override
	protected void initMe() {
		// Ids 105-108 ride horizontally, starting to the right and reversing at walls; the box is
		// cut to 25 px high and the light is shifted by a fifth of the original height.
		if (this.idStatic == 107 || this.idStatic == 106
				|| this.idStatic == 105 || this.idStatic == 108) {
			this.action_X = 2;
			this.action_Y = 5;
			plus_light_y  = (int) (super.height / 5.0F);
			super.setColisionWHSprite(super.width,25);
			super.setColisionWH(super.width,25);
			super.setWH(super.width,25);
			platforma = true;
		} else if (this.idStatic == 98) {
			this.action_X = 0;
			this.action_Y = 4;
			super.colisionDestXSprite = 8;
			this.plus_light_y = (int) (super.height / 5.0F);
			super.setColisionWHSprite(super.width - super.width / 4.0F, 50);
		} else
			if (this.idStatic == 99) {
				this.action_X = 0;
				this.action_Y = 4;
				super.colisionDestXSprite = 8;
				this.plus_light_y = (int) (super.height / 4.0F);
				super.setColisionWHSprite(super.width - super.width / 4.0F, 50);
			}
			else if (this.idStatic == 96 || this.idStatic == 95
				|| this.idStatic == 94 ||this.idStatic==97) {
			this.action_X = 0;
			this.action_Y = 4;
			this.plus_light_y = (int) (super.height / 4.0F);
			super.setColisionWHSprite(super.width, 25);
			super.setColisionWH(super.width-super.width/20.0F, 25);
			super.colisionDestX  = super.width/40.0F;
			super.setWH(super.width, 25);
			platformaY = true;
		}
		else
			if(this.idStatic==10015){
				this.action_X = 0;
				this.action_Y = 4;
				no_draw = true;
			}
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
		super.destX = 0;
		super.destY = 0;
		// With the platform off, destX and destY stay 0, yet the collision check still runs every
		// frame.
		if (this.pressed) {
			this.idAnimLight = 1;
			switch (this.action_X) {
			case 1:
				// Integer step: speedMove 5 over 16 ms gives 5*16/100 = 0, so the platform does
				// not move in short frames.
				super.destX -= speedMove * elapsedTime / 100;
				break;
			case 2:
				super.destX += speedMove * elapsedTime / 100;
				break;
			default:
			}

			switch (this.action_Y) {
			case 2:
				super.destY -= speedMove * elapsedTime / 100;
				break;
			case 4:
				super.destY += speedMove * elapsedTime / 100;
				break;
			default:
			}
		}
		else
			this.idAnimLight = 0;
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
		case 21:
			if (super.destX < 0)
				super.destX = 0;
			// Horizontal platforms reverse on a wall: a hit on the left sends them right, a hit on
			// the right sends them left.
			if (this.platforma) {
				this.action_X = 2;
				this.action_Y = 5;
			}
			break;
		}
	}

	@Override
	protected void actionColisonRight(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
		case 21:
			if (super.destX > 0)
				super.destX = 0;
			if (this.platforma) {
				this.action_X = 1;
				this.action_Y = 5;
			}
			break;
		}
	}

	@Override
	protected void actionColisionUp(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
		case 21:
			if (super.destY < 0)
				super.destY = 0;
			// Vertical platforms that reach a ceiling turn to go down again; on the floor below
			// they turn upward.
			if (this.idStatic == 98 || this.idStatic == 99 || this.platformaY) {
				this.action_X = 0;
				this.action_Y = 4;
			}
			break;
		}
	}

	@Override
	protected void actionColisionDown(int id, int elapsedTime, int x, int y) {
		switch (id) {
		case 4:
			if (super.destY > 0) {
				super.destY = 0;
				if (this.idStatic == 98 || this.idStatic == 99 || this.platformaY) {
					this.action_X = 0;
					this.action_Y = 2;
				}
				else
					if(this.idStatic==10015){
						this.action_X = 0;
						this.action_Y = 5;
						this.pressed  = false;
						// For id 4 the socket height is taken off h, so the box ends at the
						// socket's top.
						float h = super.getMapColisionY()+super.height-socetSprite.getMapColisionY();
						super.colisionDestY = super.height-h+socetSprite.getHeight();
						super.colisionDestYSprite = super.height-h+socetSprite.getHeight();
						super.setColisionWH(super.width,h-socetSprite.getHeight());
						super.colisionDestXSprite = -10;
						super.setColisionWHSprite(super.width+20, h-socetSprite.getHeight());
					}
			}
			break;
		case 21:
			if (super.destY > 0) {
				super.destY = 0;
				if (this.idStatic == 98 || this.idStatic == 99 || this.platformaY) {
					this.action_X = 0;
					this.action_Y = 2;
				}
				else
					if(this.idStatic==10015){
						this.action_X = 0;
						this.action_Y = 5;
						this.pressed  = false;
						float h = super.getMapColisionY()+super.height-socetSprite.getMapColisionY();
						super.colisionDestY = super.height-h;
						super.colisionDestYSprite = super.height-h;
						super.setColisionWH(super.width,h);
						super.colisionDestXSprite = -10;
						super.setColisionWHSprite(super.width+20, h);
					}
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
		if (!this.no_draw)
			canvas.drawBitmap(
					(LoadMapBitmap.getBitmapsSprite().get(super.theid))
							.get(super.idAnim), this.getX(), this.getY(), paint);
		// Horizontal platforms draw the chain above them using the current frame; the others draw
		// only its first frame, centred, and non-vertical ones also draw an extra bitmap on the
		// right.
		if (this.platforma && this.idLancuch != null) {
			canvas.drawBitmap(
					(LoadMapBitmap.getBitmapsSprite().get(this.idLancuch))
							.get(super.idAnim), this.getX(), this.getY()
							- (LoadMapBitmap.getBitmapsSprite().get(this.idLancuch))
									.get(super.idAnim).getHeight(), paint);
		} else if (this.idLancuch != null) {
			if (!this.platformaY)
				canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(
						LoadMapBitmap.idCzajnikRight).get(0), this.getX()
						+ this.getWidth(), this.getY(), paint);
			canvas.drawBitmap((LoadMapBitmap.getBitmapsSprite().get(this.idLancuch))
					.get(0), this.getX() + this.getWidth() / 2.0F
					- (LoadMapBitmap.getBitmapsSprite().get(this.idLancuch))
							.get(0).getWidth() / 2, this.getY()
					- (LoadMapBitmap.getBitmapsSprite().get(this.idLancuch))
							.get(0).getHeight(), paint);
		}
		// The light bitmap is centred on the platform and shifted down by plus_light_y; frame 1 is
		// used while the platform is on.
		if (this.idLight != null)
			canvas.drawBitmap(
					(LoadMapBitmap.getBitmapsSprite().get(this.idLight))
							.get(this.idAnimLight), this.getX()
							+ this.getWidth()
							/ 2.0F
							- (LoadMapBitmap.getBitmapsSprite()
									.get(this.idLight)).get(this.idAnimLight)
									.getWidth() / 2, this.getY()
							+ this.plus_light_y
							+ this.getHeight()
							/ 2.0F
							- (LoadMapBitmap.getBitmapsSprite().get(this.idLight))
									.get(this.idAnimLight).getHeight() / 2,
					paint);
	}

	public boolean getPressed() {
		return this.pressed;
	}
}
