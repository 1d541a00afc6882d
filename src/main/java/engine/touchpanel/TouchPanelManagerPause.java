/*
 * Shows the pause dialog: a centred panel with four buttons along its lower edge and the word
 * "Pauza" in the middle. Three buttons open the main menu, the ranking activity or a game restart;
 * the fourth resumes play. Every position is taken from the panel's final position and size, so
 * the panel must be built first. draw paints the panel, then the list contents, then the buttons,
 * then the text, and each touch callback passes the event to all four buttons.
 */
package engine.touchpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import engine.game.MainGamePanel;
import engine.game.R;
import engine.game.RankingActivty;
import engine.game.logic.GameManager;

import java.util.ArrayList;

public class TouchPanelManagerPause extends TouchPanel{
	private ArrayList<ButtonEngine> arrButtons;//tablica zawierająca przyciski
	private ArrayList<ImageElemet> arrElements;//tablical zawierajaca mniejsze obrazki
	private final MainGamePanel gamePanel;
	private ImageElemet background;
	public TouchPanelManagerPause(Context _context, MainGamePanel _mgp){
		context = _context;
		arrButtons = new ArrayList<ButtonEngine>();
		arrElements = new ArrayList<ImageElemet>();
		gamePanel = _mgp;
		background = new ImageElemet(R.drawable.ingame_bg, 0, 0, context);
		// Centres the panel from its bitmap size: canvasH2=240 and a height of 300 give pxY=90.
		background.pxX = GameManager.canvasW2 - background.background.getWidth()/2;
		background.pxY = GameManager.canvasH2 - background.background.getHeight()/2;
		
		ButtonEngine menu = new ButtonEngine(R.drawable.menu,R.drawable.menu_s, 0, 0, context){
			@Override
			protected void reactionUp() {
				gamePanel.getGameManager().goToMainMenu();
			}
		};
		// Left margin of 1/20 panel width; wroc mirrors it on the right.
		menu.pxX = background.pxX + background.pxW/20;
		// Places the top at 5/6 of the panel height; all four buttons share it so they sit in one
		// row.
		menu.pxY = background.pxY + background.background.getHeight() - background.background.getHeight()/6;
		
		ButtonEngine ranking = new ButtonEngine(R.drawable.ranking,R.drawable.ranking_s, 0, 0, context){
			@Override
			protected void reactionUp() {
				// Opens the ranking screen from the context passed to the constructor.
				Intent intent = new Intent(context,RankingActivty.class);
				context.startActivity(intent);
			}

		};
		// Sets ranking's x offset to a quarter plus a thirtieth of the panel width, so a 600-wide
		// panel gives an offset of 170.
		ranking.pxX = background.pxX + background.background.getWidth()/4 + background.pxW/30;
		ranking.pxY = background.pxY + background.background.getHeight() - background.background.getHeight()/6;
		
		ButtonEngine jeszczeraz = new ButtonEngine(R.drawable.jeszcze_raz,R.drawable.jeszcze_raz_s, 0, 0, context){
			@Override
			protected void reactionUp() {
				gamePanel.getGameManager().goToRestartGame();
			}

		};
		// Sets restart's x offset to half plus a sixtieth of the panel width, so a 600-wide panel
		// gives an offset of 310.
		jeszczeraz.pxX = background.pxX + background.background.getWidth()/2 + background.pxW/60;
		jeszczeraz.pxY = background.pxY + background.background.getHeight() - background.background.getHeight()/6;
		ButtonEngine wroc = new ButtonEngine(R.drawable.dalej,R.drawable.dalej_s, 0, 0, context){
			@Override
			protected void reactionUp() {
				// Resumes first and clears the flag afterwards, the reverse of the order the pause
				// button uses.
				gamePanel.getGameManager().repause(null);
				gamePanel.getGameManager().pause = false;
			}

		};
		// Right-aligns the button using its own pxW: for a panel at x=100 that is 600 wide and a
		// 120 px button, x = 100+600-120-30 = 550.
		wroc.pxX = background.pxX + background.background.getWidth()- wroc.pxW - background.pxW/20;
		wroc.pxY = background.pxY + background.background.getHeight() - background.background.getHeight()/6;

		arrButtons.add(menu);
		arrButtons.add(ranking);
		arrButtons.add(jeszczeraz);
		// List order is also draw order and the order in which touch events reach the buttons.
		arrButtons.add(wroc);
	}
	@Override
	public void draw(Canvas canvas, Paint paint) {
		
		background.meDraw(canvas, paint);
	
		for(int i = 0; i < arrElements.size(); i++){
			arrElements.get(i).meDraw(canvas, paint);
		}
		for(int i = 0; i < arrButtons.size(); i++){
			arrButtons.get(i).meDraw(canvas, paint);;
		}
		// Sets the text style on the shared Paint each frame, because other panels change these
		// same settings.
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setTextSize(40);
		// Centred horizontally on the canvas and placed at half the panel height.
		canvas.drawText("Pauza", GameManager.canvasW2, background.pxY + background.pxH/2, paint);
	}

	@Override
	public void touch(int touchPxX, int touchPxY) {
		// Forwards the touch to every button, and each one checks the position itself.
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
