/*
 * Builds the end-of-level screen once per win. The constructor lays out buttons around a centred
 * background image, computes a time-scaled score, writes it to storage under a per-level key and
 * may open the score-saving activity, all before the first frame is drawn. draw then paints the
 * background, the buttons and three text lines that include that score. touch, touchUp and
 * touchPress forward each event to every button in list order. What a press does comes from the
 * buttons' reactionUp overrides, which hand control back to the game manager or start another
 * activity.
 */
package engine.touchpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.cache.LevelDef;
import engine.game.MainGamePanel;
import engine.game.R;
import engine.game.RankingActivty;
import engine.game.ZapiszWynikActivty;
import engine.game.logic.GameManager;
import engine.game.logic.Levels;
import engine.map.TiledMap;
import engine.tools.DataStatic;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The Class TouchPanelManagerWin.
 * Odpowiedzalna za obsługe menu po przechodzeniu planszy
 */
public class TouchPanelManagerWin extends TouchPanel {
 
 /** The arr buttons. */
 private ArrayList<ButtonEngine> arrButtons ;
 
 /** The arr elements. */
 private ArrayList<ImageElemet> arrElements ;
 
 /** The minscore. */
 private float  minscore;
    
    /** The wynik punkty. */
    private int wynikPunkty;
    
    /** The gratulacje. */
    private String gratulacje;
    
    /** The wynik. */
    private String wynik;
    
    /** The zapis. */
    private boolean zapis=false;
    
    /** The background. */
    private ImageElemet background;
    
    /** The game panel. */
    private final MainGamePanel gamePanel;
    
    /**
     * Constructs a new Class TouchPanelManagerWin instance.
     *
     * @param context the context
     * @param mgp the mgp
     */
    public TouchPanelManagerWin(Context context, final MainGamePanel mgp) {
       this.context = context;
       arrButtons = new ArrayList<ButtonEngine>();
       arrElements = new ArrayList<ImageElemet>();
       gamePanel=mgp;
      zapis=false;
      // The background is centred on (canvasW2, canvasH2) by subtracting half its bitmap size from
      // each axis. Every button below is positioned from these coordinates, so this must run
      // first.
      background=new ImageElemet(R.drawable.ingame_bg, 0, 0, context);
      background.pxX = GameManager.canvasW2 - background.background.getWidth() / 2;
      background.pxY = GameManager.canvasH2 - background.background.getHeight() / 2;
      
      ButtonEngine menu=new ButtonEngine(R.drawable.menu, R.drawable.menu_s, 0, 0, context) {
    
       @Override
       protected void reactionUp() {
        gamePanel.getGameManager().goToMainMenu();
       }
        };
      // The four buttons share one row, a sixth of the background's height above its bottom edge.
      // Their x offsets spread them left to right: menu near the left edge, ranking near a
      // quarter, jeszczeraz near the middle, and dalej at the right.
      menu.pxX=background.pxX+background.pxW/20;
      menu.pxY=background.pxY+background.background.getHeight()-background.background.getHeight()/6;   
      
      ButtonEngine ranking=new ButtonEngine(R.drawable.ranking, R.drawable.ranking_s, 0, 0, context) {
           @Override
           protected void reactionUp() {
          Intent intent = new Intent(context, RankingActivty.class);
          context.startActivity(intent);
           }
          };
        ranking.pxX=background.pxX+background.background.getWidth()/4+background.pxW/30;
        ranking.pxY=background.pxY+background.background.getHeight()-background.background.getHeight()/6;
            
      ButtonEngine jeszczeraz=new ButtonEngine(R.drawable.jeszcze_raz, R.drawable.jeszcze_raz_s, 0, 0, context) {
           @Override
           protected void reactionUp() {
          gamePanel.getGameManager().goToRestartGame();
           }
            };
        jeszczeraz.pxX=background.pxX+background.background.getWidth()/2+background.pxW/60;
        jeszczeraz.pxY=background.pxY+background.background.getHeight()-background.background.getHeight()/6;
            
      ButtonEngine dalej=new ButtonEngine(R.drawable.dalej, R.drawable.dalej_s, 0, 0, context) {
           @Override
           protected void reactionUp() {
          gamePanel.getGameManager().goToNextLevel();
           } 
            };
        // dalej subtracts its own width so that its right edge sits a twentieth of the background
        // width inside the background's right edge.
        dalej.pxX=background.pxX+background.background.getWidth()-dalej.pxW-background.pxW/20;
        dalej.pxY=background.pxY+background.background.getHeight()-background.background.getHeight()/6;
        
      arrButtons.add(menu);   
      arrButtons.add(ranking);   
      arrButtons.add(jeszczeraz);
      
      // dalej is positioned even when it is not shown. It is added only if a level with the next
      // index exists and is either active and free, or bought and not free. With 5 levels and
      // level 4, nextLevelId is 5, the size check fails and no button appears.
      int nextLevelId = mgp.getGameManager().level + 1;
      if(Levels.levels.size() > nextLevelId) {
       Levels.Level nextLevel = Levels.levels.get(nextLevelId);
       if((nextLevel.active && nextLevel.free) || (nextLevel.bougth && !nextLevel.free)) {
        arrButtons.add(dalej);
       }
      }
   
      //wynik
      minscore=mgp.getGameManager().level*50+200;
      // The score scales minscore by 300000 over the level time clamped to [60000, 300000]. At
      // level 2, minscore is 300, and a TimeMap of 120000 gives 300*300000/120000 = 750. Any time
      // at or above 300000 yields minscore itself, and any time below 60000 yields five times it.
      float tempwyn = (minscore * 300000 / Math.max(Math.min(300000, TiledMap.TimeMap), 60000));
            // Math.floor followed by the cast keeps only whole points, so 750.9 becomes 750.
            wynikPunkty = (int) Math.floor(tempwyn);
      
        try {
         
         // Every path below, including the IOException handler, writes wynikPunkty under "status"
         // plus the current level id and sets zapis, whatever was stored before.
         String loadwynik = DataStatic.loadJSON("status" + LevelDef.levelID, context);
         if (loadwynik != null) {
          if (loadwynik.length() > 0) {
          
           DataStatic.saveJSON("status" + LevelDef.levelID, "" + wynikPunkty, context);
           zapis = true;
          } else {
          
           DataStatic.saveJSON("status" + LevelDef.levelID, "" + wynikPunkty, context);
           zapis = true;
          }
         } else {        
          DataStatic.saveJSON("status" + LevelDef.levelID, "" + wynikPunkty, context);
          zapis = true;
         }

        } catch (IOException e1) {
         DataStatic.saveJSON("status" + LevelDef.levelID, "" + wynikPunkty, context);
         zapis = true;
         e1.printStackTrace();
        }

        try {
         String zapiss = DataStatic.loadJSON("zapiss", context);
         // The null test runs before equals, so a missing flag skips the block. The activity opens
         // only when the flag reads exactly "yes" and zapis was set above, and it receives the
         // score as the "point" extra.
         if (zapiss != null && zapis&&zapiss.equals("yes")) {
          Intent intent = new Intent(context, ZapiszWynikActivty.class);
          intent.putExtra("point", wynikPunkty);
          context.startActivity(intent);
         }
        } catch (IOException e) {
         e.printStackTrace();
        }

       }
     
    
    /* (non-Javadoc)
    * @see engine.touchpanel.TouchPanel#draw(android.graphics.Canvas, android.graphics.Paint)
    */
 public void draw(Canvas canvas, Paint paint) {
    // The background is drawn first so that elements, buttons and text all land on top of it.
    background.meDraw(canvas, paint);
    for (int i = 0; i < arrElements.size(); i++) {
     arrElements.get(i).meDraw(canvas, paint);
    }
    for (int i = 0; i < arrButtons.size(); i++) {
     arrButtons.get(i).meDraw(canvas, paint);
    }
    gratulacje="Gratulacje!!!";
    wynik="Tw\u0102\u0142j wynik to:";
    // The three lines are centred on canvasW2 at a quarter, a half and three quarters of the
    // background height. The shared Paint keeps the last alignment, colour and size after draw
    // returns, so later users of it see those settings.
    paint.setTextAlign(Paint.Align.CENTER);
    
    paint.setColor(Color.WHITE);
    paint.setTextSize(40.0f);
    canvas.drawText(gratulacje, GameManager.canvasW2, background.pxY+background.pxH/4, paint);
    paint.setColor(Color.rgb(66, 80, 151));
    paint.setTextSize(20.0f);
    canvas.drawText(wynik, GameManager.canvasW2, background.pxY+background.pxH/2, paint);
    paint.setColor(Color.WHITE);
    paint.setTextSize(40.0f);
    // The number shown is the one fixed in the constructor, so it stays the same on every frame.
    canvas.drawText(""+ wynikPunkty, GameManager.canvasW2, background.pxY+background.pxH/2+background.pxH/4, paint);
   }
   
    /* (non-Javadoc)
    * @see engine.touchpanel.TouchPanel#touch(int, int)
    */
   public void touch(int touchPxX, int touchPxY) {
    // The coordinates go to each button in insertion order; the panel does no hit testing of its
    // own.
    for (int i = 0; i < arrButtons.size(); i++) {
     arrButtons.get(i).action(touchPxX, touchPxY);
    }

   }
   
    /* (non-Javadoc)
    * @see engine.touchpanel.TouchPanel#touchUp(int, int)
    */
   public void touchUp(int touchPxX, int touchPxY) {
    // Releases go to every button's actionUp. The buttons here override only reactionUp, not
    // reaction.
    for (int i = 0; i < arrButtons.size(); i++) {
     arrButtons.get(i).actionUp(touchPxX, touchPxY);
    }

   }
   
    /* (non-Javadoc)
    * @see engine.touchpanel.TouchPanel#touchPress(int, int)
    */
   public void touchPress(int touchPxX, int touchPxY) {
    for (int i = 0; i < arrButtons.size(); i++) {
     arrButtons.get(i).actionPress(touchPxX, touchPxY);
    }

   }
  }
