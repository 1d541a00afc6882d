/*
 * Builds the in-game top bar: a stretched bar image, a timer background, two player heads that act
 * as a pair of toggles, and a pause button. The constructor also writes the bar and button heights
 * into TiledMap as the map's top offsets. draw paints the bar, then the buttons, then the elapsed
 * time, and then icons read from Player's static key, number and item lists. The three touch
 * callbacks pass each event to every button in list order.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import engine.cache.LoadMapBitmap;
import engine.cache.StaticIDMap;
import engine.game.MainGamePanel;
import engine.game.R;
import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.player.Player;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class TouchPanelManager extends TouchPanel{
	private ArrayList<ButtonEngine> arrButtons;//tablica zawierająca przyciski
	private ArrayList<ImageElemet> arrElements;//tablical zawierajaca mniejsze obrazki
	int seconds = 0;
	int minutes = 0;
	int hours = 0;
	SimpleDateFormat df;
	Date d;
	ButtonPlayer serce;
	ButtonPlayer rozum;
	ImageElemet belka;
	ImageElemet timeBg;
	private final MainGamePanel gamePanel;
	public TouchPanelManager(Context _context, MainGamePanel _mgp){
		context = _context;
		arrButtons = new ArrayList<ButtonEngine>();
		arrElements = new ArrayList<ImageElemet>();
		gamePanel = _mgp;
		// Shows minutes and seconds of the elapsed time.
		df = new SimpleDateFormat("mm':'ss");
		// TimeMap is elapsed time, not a moment, so no zone offset may be added to it.
		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		d = new Date();
		
		
		// Its release action makes player 1 active, centres the view on that player, and clears
		// rozum's highlight, so only one head stays pressed.
		serce = new ButtonPlayer(R.drawable.serce_glowa,R.drawable.serce_glowa_aktywne, 0, 0, context){
			@Override
			protected void reactionUp() {
				// rozum is read only when the button is released, which is after the constructor
				// has assigned it.
				TiledMap.actualIdPlayer = 1;
				TiledMap.centerScreenToPlayer(TiledMap.actualIdPlayer);
				rozum.push = false;
				push = true;
				
			}

		};
		rozum = new ButtonPlayer(R.drawable.rozum_glowa,R.drawable.rozum_glowa_aktywne, 0, 0, context){
			@Override
			protected void reactionUp() {
				TiledMap.actualIdPlayer = 2;
				TiledMap.centerScreenToPlayer(TiledMap.actualIdPlayer);
				serce.push = false;
				push = true;
				
			}

		};
		// Aligns rozum to the right edge, while serce stays at (0,0).
		rozum.pxX = GameManager.canvasW - rozum.background.getWidth();
		// The starting highlight follows the active player; any id other than 2 highlights serce.
		if(TiledMap.actualIdPlayer==2)
			rozum.push = true;
		else
			serce.push = true;
		ButtonEngine pause = new ButtonEngine(R.drawable.pauza,R.drawable.pauza, GameManager.canvasW/2+25, 0, context){
			
			@Override
			protected void reactionUp() {
				// Sets the flag before calling pause, which is the opposite order to the resume
				// button on the pause screen.
				gamePanel.getGameManager().pause = true;
				gamePanel.getGameManager().pause(null);
			}
		};
		// Created at its own size first, so pxH becomes the image height.
		belka = new ImageElemet(R.drawable.top_bar, 0, 0, -1, -1,context);
		belka.pxW = GameManager.canvasW;
		// Decoding again with pxW set to the canvas width scales only the width: a 480x50 image on
		// an 800-wide canvas becomes 800x50.
		belka.creatBackground(R.drawable.top_bar);
	
		timeBg = new ImageElemet(R.drawable.time_bg, 0, 0, -1, -1, context);
		// Sets the timer to start at 5/8 of the canvas width, centred vertically in the bar.
		timeBg.pxX = GameManager.canvasW2 + GameManager.canvasW2/4;
		timeBg.pxY = belka.pxH/2 - timeBg.pxH/2; 
		// The map is drawn below the bar, and touches count from below the head buttons.
		TiledMap.startMapY = belka.pxH;
		TiledMap.startMapYTouch = rozum.pxH;
		arrButtons.add(serce);
		arrButtons.add(rozum);
		arrButtons.add(pause);
		arrElements.add(belka);
		arrElements.add(timeBg);
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		for(int i = 0; i < arrElements.size(); i++){
			arrElements.get(i).meDraw(canvas, paint);
		}
		for(int i = 0; i < arrButtons.size(); i++){
			arrButtons.get(i).meDraw(canvas, paint);;
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(18);	
		paint.setTextAlign(Align.CENTER);
		// TimeMap is read as milliseconds: 95000 shows "01:35", and past an hour the minutes wrap,
		// so 3700000 shows "01:40".
		d.setTime(TiledMap.TimeMap);
					// This x is timeBg.pxX plus half its width, which centres the text on the
					// timer image.
					canvas.drawText(df.format(d), GameManager.canvasW2 + GameManager.canvasW2/4 + timeBg.pxW/2 , belka.pxH - belka.pxH/4, paint);
		for(int i =0 ; i  < Player.arrayKey.size(); i++){
				// Draws frame 0 of each key sprite to the right of serce with a 3 px gap and a
				// step of icon width + 2: with serce 60 wide and 20 px icons, x is 63, 85, 107.
				canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(Player.arrayKeyMini.get(i)).get(0), serce.pxX + serce.pxW + 3 + (LoadMapBitmap.getBitmapsSprite().get(
								Player.arrayKeyMini.get(i)).get(0).getWidth()+2)*i, 
					belka.pxH/2 - LoadMapBitmap.getBitmapsSprite().get(
									Player.arrayKeyMini.get(i)).get(0).getHeight()/2, paint);
		}
		for(int i = 0; i< Player.tabNumber.length; i++){
			if(Player.tabNumber[i]){
				// Each set flag draws the sprite for 10020 + NumberVal[i], placed after four slots
				// of idKeyMiniCzerwony's width + 4 and a further 5 px.
				canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.getIDArray(10020 + StaticIDMap.NumberVal[i])).get(0)
						, serce.background.getWidth()+LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.getIDArray(10020)).get(0).getWidth()*i+
						(LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idKeyMiniCzerwony).get(0).getWidth()+4)*4+5, belka.background.getHeight()/2 - LoadMapBitmap.getBitmapsSprite().get(
								LoadMapBitmap.getIDArray(10020)).get(0).getHeight()/2, paint);
			}
		}
		for(int i = 0; i < Player.staff.size();i++){
			// Values 133 to 141 inclusive are skipped, but i still advances, so each skipped item
			// leaves an empty slot.
			if(Player.staff.get(i)>=133&&Player.staff.get(i)<=141){
				continue;
			}
			canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(Player.staffid.get(i)).get(1)
					, serce.background.getWidth()+LoadMapBitmap.getBitmapsSprite().get(Player.staffid.get(i)).get(1).getWidth()*i+
					(LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idKeyMiniCzerwony).get(0).getWidth()+4)*4+5, belka.background.getHeight()/2 - LoadMapBitmap.getBitmapsSprite().get(
							Player.staffid.get(i)).get(1).getHeight()/2, paint);
		}

	}

	@Override
	public void touch(int touchPxX, int touchPxY) {
		// Every button gets every event; the button's own action methods decide whether to react.
		for(int i = 0; i < arrButtons.size(); i++){
			arrButtons.get(i).action(touchPxX, touchPxY);
		}
	}

	@Override
	public void touchUp(int touchPxX, int touchPxY) {
		for(int i = 0; i < arrButtons.size(); i++){
			arrButtons.get(i).actionUp(touchPxX, touchPxY);
		}
	}

	@Override
	public void touchPress(int touchPxX, int touchPxY) {
		for(int i = 0; i < arrButtons.size(); i++){
			arrButtons.get(i).actionPress(touchPxX,touchPxY);
		}
	}

}
