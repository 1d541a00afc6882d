/*
 * Routes touch input and drawing to a current TouchPanel and lets update replace that panel with
 * the one it exposes through eventPanel. init must run before draw, because it creates the Paint
 * handed to the panel.
 */
package engine.game.logic;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.game.MainGamePanel;
import engine.touchpanel.TouchPanel;

public class MenuManager extends Manager {

	public static int canvasW=0;
	public static int canvasH=0;

	public static int canvasW2;
	public static int canvasH2;

	private final String TAG = "GameManager";

	TouchPanel tpm = null;
	TouchPanel tpEvent = null;

	Paint paint;

	@Override
	public void init(MainGamePanel gamePanel, Integer levelId) {
		paint  = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
		paint.setShader(null);
		paint.setMaskFilter(null);
		paint.setPathEffect(null);
		paint.setRasterizer(null);
		paint.setColorFilter(null);
		paint.setXfermode(null);
	}

	@Override
	public void startNew() {
		
	}

	@Override
	public void handleActionDown(int eventX, int eventY) {
		// Each handler does nothing while tpm is null.
		if(tpm!= null) tpm.touch(eventX, eventY);
	}

	@Override
	public void handleActionMove(int eventX, int eventY) {

		if(tpm!= null) tpm.touch(eventX, eventY);
	}

	@Override
	public void handleActionUp(int eventX, int eventY) {
		if(tpm!= null) tpm.touchUp(eventX, eventY);
	}

	@Override
	public void draw(Canvas canvas) {
		if(tpm!= null) tpm.draw(canvas, paint);
	}

	@Override
	public void update(int playTime) {

		if(tpm!= null) {
			if(tpm.eventPanel!= null) {
				// After the swap, tpm.eventPanel is the new panel's own field, so chained panels
				// advance one step per update.
				tpEvent=tpm.eventPanel;
				tpm = tpEvent;
			}

		}
	}

	@Override
	public void screenSize(int w, int h) {
		canvasW = w;
		canvasH = h;
		// Integer halves, so a width of 1081 gives canvasW2 of 540.
		canvasW2 = w/2;
		canvasH2 = h/2;
	}
}
