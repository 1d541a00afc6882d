/*
 * Shows the level-failed dialog: a centred panel image, three buttons along its lower edge, and a
 * three-line message. Button positions are taken from the panel's final position and size, so the
 * panel is built first. The buttons open the main menu, start RankingActivty from the stored
 * context, or restart the game through the game manager. draw paints the panel, then the list
 * contents, then the text, and touches go to every button.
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

public class TouchPanelManagerGameOver extends TouchPanel{
	private ArrayList<ButtonEngine> arrButtons;//tablica zawierająca przyciski
	private ArrayList<ImageElemet> arrElements;//tablical zawierajaca mniejsze obrazki
	private final MainGamePanel gamePanel;
	private ImageElemet background;
	public TouchPanelManagerGameOver(Context _context, MainGamePanel _mgp){
		context = _context;
		arrButtons = new ArrayList<ButtonEngine>();
		arrElements = new ArrayList<ImageElemet>();
		gamePanel = _mgp;
		background = new ImageElemet(R.drawable.ingame_bg, 0, 0, context);
		// Centres the panel: canvasW2=400 and a width of 500 give pxX=150.
		background.pxX = GameManager.canvasW2 - background.background.getWidth()/2;
		background.pxY = GameManager.canvasH2 - background.background.getHeight()/2;
		
		ButtonEngine menu = new ButtonEngine(R.drawable.menu,R.drawable.menu_s, 0, 0, context){
			@Override
			protected void reactionUp() {
				gamePanel.getGameManager().goToMainMenu();
			}

		};
		// Sets menu at 1/20 of the panel width; ranking and restart follow at 1/4+1/30 and
		// 1/2+1/60, so a 600-wide panel gives offsets 30, 170 and 310.
		menu.pxX = background.pxX + background.pxW/20;
		// Places the top at 5/6 of the panel height: panel y 50 with height 300 gives 300.
		menu.pxY = background.pxY + background.background.getHeight() - background.background.getHeight()/6;
		
		ButtonEngine ranking = new ButtonEngine(R.drawable.ranking,R.drawable.ranking_s, 0, 0, context){
			@Override
			protected void reactionUp() {
				// Opens the ranking screen as a new activity from the context given to the
				// constructor.
				Intent intent = new Intent(context,RankingActivty.class);
				context.startActivity(intent);
			}

		};
		ranking.pxX = background.pxX + background.background.getWidth()/4 + background.pxW/30;
		ranking.pxY = background.pxY + background.background.getHeight() - background.background.getHeight()/6;
		
		ButtonEngine jeszczeraz = new ButtonEngine(R.drawable.jeszcze_raz,R.drawable.jeszcze_raz_s, 0, 0, context){
			@Override
			protected void reactionUp() {
				gamePanel.getGameManager().goToRestartGame();
			}

		};
		jeszczeraz.pxX = background.pxX + background.background.getWidth()/2 + background.pxW/60;
		jeszczeraz.pxY = background.pxY + background.background.getHeight() - background.background.getHeight()/6;

		arrButtons.add(menu);
		arrButtons.add(ranking);
		arrButtons.add(jeszczeraz);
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
		// These settings stay on the shared Paint after draw returns, so later users get white,
		// centred, 20 px text.
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setTextSize(40);
		// Puts the heading at a quarter of the panel height and the two message lines at half and
		// at half plus an eighth.
		canvas.drawText("Niestety", GameManager.canvasW/2, background.pxY + background.pxH/4, paint);
		paint.setTextSize(20);
		canvas.drawText("Nie uda\u0139\u201ao si\u00c4\u2122 zaliczy\u00c4\u2021 ", GameManager.canvasW/2, background.pxY + background.pxH/2, paint);
		canvas.drawText("poziomu, spr\u0102\u0142buj ponownie", GameManager.canvasW/2, background.pxY + background.pxH/2 + background.pxH/8, paint);
	}

	@Override
	public void touch(int touchPxX, int touchPxY) {
		// Each button gets the event and decides for itself whether it was hit.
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
