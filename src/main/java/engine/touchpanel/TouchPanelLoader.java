/*
 * Builds a fixed start screen from four images and one button, placed relative to the canvas and
 * to the hero image. The constructor sets every position once, and draw paints all elements in
 * list order and then the buttons. The touch callbacks ignore input, and the button's release
 * action is empty.
 */
package engine.touchpanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import engine.game.R;
import engine.game.logic.GameManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TouchPanelLoader extends TouchPanel{
	private ArrayList<ButtonEngine> arrButtons;//tablica zawierająca przyciski
	private ArrayList<ImageElemet> arrElements;//tablical zawierajaca mniejsze obrazki
	int seconds = 0;
	int minutes = 0;
	int hours = 0;
	SimpleDateFormat df;
	Date d;
	
	public TouchPanelLoader(Context _context, Activity startActivity){
		context = _context;
		id = 1;
		arrButtons = new ArrayList<ButtonEngine>();
		arrElements = new ArrayList<ImageElemet>();
		// Passing the canvas size makes creatBackground scale the background to fill the screen.
		ImageElemet backGround = new ImageElemet(R.drawable.menu_bg, 0, 0, GameManager.canvasW, GameManager.canvasH, context);
		backGround.setCenter();
		ImageElemet logo = new ImageElemet(R.drawable.banner, 0, 0, context);
		// Anchors the banner bottom-right: on an 800x480 canvas a 200x60 banner goes to (600,420).
		logo.pxX = GameManager.canvasW-logo.pxW;
		logo.pxY = GameManager.canvasH-logo.pxH;
		ImageElemet hero = new ImageElemet(R.drawable.heros, 0, 0, context);
		// Centres the hero and then moves it right by 1/15 and down by 1/14 of its size, e.g.
		// canvasW2=400 and width 300 give 400-150+20=270.
		hero.pxX = GameManager.canvasW2 - hero.pxW/2 + hero.pxW/15;
		hero.pxY = GameManager.canvasH2 - hero.pxH/2 + hero.pxH/14;
		ImageElemet napis = new ImageElemet(R.drawable.tytul, 0, 0, context);
		// Uses the hero's width, so the hero must be built first; the title's top sits half its
		// own height below the canvas top.
		napis.pxX = GameManager.canvasW2 - napis.pxW/2 + hero.pxW/10;
		napis.pxY = napis.pxH/2;
		
		// Placed from the hero's final pxX/pxY, so it must come after the hero is positioned.
		ButtonEngine zagraj = new ButtonEngine(R.drawable.laduj,R.drawable.laduj, hero.pxX + hero.pxW/3-hero.pxW/150, hero.pxY + hero.pxH/3 - hero.pxH/24, context){
			@Override
			protected void reactionUp() {
			
				
			}

		};
		arrButtons.add(zagraj);
		

		// Added first so the others are drawn over it.
		arrElements.add(backGround);
		arrElements.add(hero);
		arrElements.add(napis);
		arrElements.add(logo);

	}
	@Override
	public void draw(Canvas canvas, Paint paint) {
		for(int i = 0; i < arrElements.size(); i++){
			// Logs every element on every frame.
			Log.d("logSir",arrElements.get(i).toString());
			arrElements.get(i).meDraw(canvas, paint);
		}
		for(int i = 0; i < arrButtons.size(); i++){
			arrButtons.get(i).meDraw(canvas, paint);;
		}
	}
	@Override
	public void touch(int touchPxX, int touchPxY) {
		
	}
	@Override
	public void touchUp(int touchPxX, int touchPxY) {
		
	}
	@Override
	public void touchPress(int touchPxX, int touchPxY) {
		
	}
}
