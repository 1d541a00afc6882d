/*
 * Builds the main menu screen. The constructor loads and places a full-screen background, a hero
 * picture, a title and five buttons, most of them positioned relative to the canvas or to one
 * another, then fills the two lists that draw and the touch methods walk. Four buttons open
 * another activity on release. The play button reads a stored flag to choose which activity
 * starts, and it uses the passed-in Activity so that it can request a result. Drawing paints
 * elements before buttons, and each touch callback forwards the coordinates to every button.
 */
package engine.touchpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import engine.game.MenuActivty;
import engine.game.OgrzeActivty;
import engine.game.OpcjeActivty;
import engine.game.R;
import engine.game.RankingActivty;
import engine.game.ZacznijActivty;
import engine.game.logic.GameManager;
import engine.tools.DataStatic;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The Class TouchPanelMenu.
 * Odpowiedzalna za wyg¹d menu glownego gry
 */
public class TouchPanelMenu extends TouchPanel {
    
    /**
     * Constructs a new Class TouchPanelMenu instance.
     *
     * @param context the context
     * @param startActivity the start activity
     */
    public TouchPanelMenu(Context context, final Activity startActivity) {
  this.context = context;
  this.id = 1;
  arrButtons = new ArrayList<ButtonEngine>();
  arrElements = new ArrayList<ImageElemet>();
  df = new SimpleDateFormat("mm':'ss");
  d = new Date();

  // The background is sized to the whole canvas and is added to arrElements first, so it is
  // painted beneath everything else.
  ImageElemet backGround = new ImageElemet(R.drawable.menu_bg, 0, 0, GameManager.canvasW, GameManager.canvasH, context);
  backGround.setCenter();
  
  ImageElemet logo = new ImageElemet(R.drawable.banner, 0, 0, context);
  logo.pxX = GameManager.canvasW - logo.pxW;
  logo.pxY = GameManager.canvasH - logo.pxH;
    
  ImageElemet hero = new ImageElemet(R.drawable.heros, 0, 0, context);
  // The hero is centred on the canvas, then nudged right by a fifteenth and down by a fourteenth
  // of its own size.
  hero.pxX = GameManager.canvasW2 - hero.pxW / 2 + hero.pxW/15;
  hero.pxY = GameManager.canvasH2 - hero.pxH / 2 + hero.pxH/14;
  
  ImageElemet napis = new ImageElemet(R.drawable.tytul, 0, 0, context);
  // The title's x offset uses the hero's width, so the hero must be created first. The title's top
  // margin is half its own height.
  napis.pxX = GameManager.canvasW2 - napis.pxW / 2 + hero.pxW/10;
  napis.pxY = napis.pxH/2;
  
  ButtonEngine ranking = new ButtonEngine(R.drawable.ranking, R.drawable.ranking_s, 10,10, context) {
       @Override
       protected void reactionUp() {
        Intent intent = new Intent(context, RankingActivty.class);
           
        context.startActivity(intent);
       }
      };
  
  // The left column stacks down from (10,10): each button's y is the previous button's y plus its
  // height plus 10 px, so the order of creation fixes the order on screen.
  ButtonEngine o_grze = new ButtonEngine(R.drawable.o_grze, R.drawable.o_grze_s, 10, ranking.pxY+ranking.pxH+10, context) {
    @Override
    protected void reactionUp() {
     Intent intent = new Intent(context, OgrzeActivty.class);
     context.startActivity(intent);
    }
   };

  ButtonEngine opcje = new ButtonEngine(R.drawable.opcje, R.drawable.opcje_s, 10, o_grze.pxY+o_grze.pxH+10, context) {
    @Override
    protected void reactionUp() {
     Intent intent = new Intent(context, OpcjeActivty.class);
     context.startActivity(intent);
    }
   };
   
   // The last button in the column uses a 5 px gap and is then shifted right by a quarter of its
   // own width.
   ButtonEngine facebook = new ButtonEngine(R.drawable.fb, R.drawable.fb_s, 10, opcje.pxY+opcje.pxH+5, context) {
    @Override
    protected void reactionUp() {
     
      Intent browserIntent = new Intent("android.intent.action.VIEW", 
        Uri.parse("http://www.facebook.com/examplepage"));
      context.startActivity(browserIntent);
     
    }
   };
   facebook.pxX+=facebook.pxW/4;

   
  // The play button's position comes from the hero's box, about a third of the way into it with
  // small corrections, so it moves with the hero image.
  ButtonEngine zagraj = new ButtonEngine(R.drawable.menu_zagraj, R.drawable.menu_zagraj_s, hero.pxX + hero.pxW / 3-hero.pxW/150, hero.pxY + hero.pxH / 3-hero.pxH/24, context) {
     @Override
     protected void reactionUp() {
      try {
       // The stored flag picks the target. Exactly "yes" opens ZacznijActivty; null or any other
       // value opens MenuActivty. Both go through startActivityForResult on the passed Activity
       // with request code 0.
       String rej = DataStatic.loadJSON("setsetset", context);
       if (rej == null) {
        Intent intent = new Intent(context, MenuActivty.class);
        startActivity.startActivityForResult(intent, 0);
       } else {
        if (rej.equals("yes")) {
         Intent intent = new Intent(context, ZacznijActivty.class);
         startActivity.startActivityForResult(intent, 0);
        } else {
         Intent intent = new Intent(context, MenuActivty.class);
         startActivity.startActivityForResult(intent, 0);
        }
       }

      } catch (IOException e) {
       
       // When reading the flag throws, MenuActivty opens through the context with a plain
       // startActivity, so no result comes back to the passed Activity.
       Intent intent = new Intent(context, MenuActivty.class);
       context.startActivity(intent);
       e.printStackTrace();
      }
     }
    };
   
  // Insertion order here is the order in which buttons are drawn and receive touches. The
  // arrElements order below is the drawing order of the images.
  arrButtons.add(ranking);
  arrButtons.add(o_grze);
  arrButtons.add(opcje);
  arrButtons.add(zagraj);
  arrButtons.add(facebook);
  arrElements.add(backGround);
  arrElements.add(hero);
  arrElements.add(napis);

 }

 /** The arr buttons. */
 private ArrayList<ButtonEngine>  arrButtons ;
 
 /** The arr elements. */
 private ArrayList<ImageElemet>   arrElements;
 
 /** The seconds. */
 int          seconds   = 0;
 
 /** The minutes. */
 int          minutes   = 0;
 
 /** The hours. */
 int          hours     = 0;
 
 /** The df. */
 SimpleDateFormat df;
 
 /** The d. */
 Date      d;
 
 /* (non-Javadoc)
 * @see engine.touchpanel.TouchPanel#draw(android.graphics.Canvas, android.graphics.Paint)
 */
public void draw(Canvas canvas, Paint paint) {

  // Elements are drawn before buttons so that the buttons appear over the background, hero and
  // title.
  for (int i = 0; i < arrElements.size(); i++) {
   arrElements.get(i).meDraw(canvas, paint);
  }
  for (int i = 0; i < arrButtons.size(); i++) {
   arrButtons.get(i).meDraw(canvas, paint);
  }
 }
 
 /* (non-Javadoc)
 * @see engine.touchpanel.TouchPanel#touch(int, int)
 */
public void touch(int touchPxX, int touchPxY) {
  for (int i = 0; i < arrButtons.size(); i++) {
   arrButtons.get(i).action(touchPxX, touchPxY);
  }
 }
 
 /* (non-Javadoc)
 * @see engine.touchpanel.TouchPanel#touchUp(int, int)
 */
public void touchUp(int touchPxX, int touchPxY) {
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
