/*
 * Builds the level-selection screen: a full-canvas background, a centred panel, and one button per
 * level. The level buttons come from the stored "levels" JSON and are laid out in a wrapping grid
 * inside the panel. Three more buttons sit along the panel's bottom. Drawing and touch forwarding
 * walk the two lists in the same way as the other panels.
 */
package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.game.R;
import engine.game.logic.GameManager;
import engine.tools.DataStatic;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class TouchPanelZagraj.
 * Odpowiedzalna za wybor planszy do gry
 */
public class TouchPanelZagraj extends TouchPanel {
    
    /**
     * Constructs a new Class TouchPanelZagraj instance.
     *
     * @param context the context
     */
    public TouchPanelZagraj(Context context) {
  this.context = context;
  arrButtons = new ArrayList<ButtonEngine>();
  arrElements = new ArrayList<ImageElemet>();

  ImageElemet backGround = new ImageElemet(R.drawable.menu_bg, 0, 0, GameManager.canvasW, GameManager.canvasH, context);
  backGround.setCenter();
  
  // The panel is centred, and every level button and bottom button is positioned from its pxX,
  // pxY, pxW and pxH, so it must exist first.
  final ImageElemet tlo = new ImageElemet(R.drawable.levels_bg, 0, 0, context);
  tlo.setCenter();
  
  // The bottom buttons sit 70 px above the panel's lower edge: menu 50 px from the left, ranking
  // at the horizontal middle, and publikuj 100 px from the right.
  ButtonEngine ranking = new ButtonEngine(R.drawable.ranking, R.drawable.ranking_s, tlo.pxX+tlo.pxW/2,tlo.pxY+tlo.pxH-70, context) {
    @Override
    protected void reaction() {
      
    }
   };
  ButtonEngine menu = new ButtonEngine(R.drawable.menu, R.drawable.menu_s, tlo.pxX+50,tlo.pxY+tlo.pxH-70, context) {
    @Override
    protected void reactionUp() {
      
    }
   };
   ButtonEngine publikuj= new ButtonEngine(R.drawable.publikuj, R.drawable.publikuj_s, tlo.pxX+tlo.pxW-100,tlo.pxY+tlo.pxH-70, context) {
    @Override
    protected void reaction() {
     
    }
   };
   
   try {
    JSONObject jsonObject = new JSONObject(DataStatic.LoadFile("levels", context));
     // count is the column and county the row of the next level button. Both reset here so the
     // grid starts at the panel's top left. Both branches share them, so free and unavailable
     // levels fill one grid.
     count=0;
     county=0;
   for (int i = 0; i < jsonObject.getJSONArray("Levels").length(); i++) {
    // Levels with free==0 get a clickable id, the others a null id; both are labelled id+1.
    if(jsonObject.getJSONArray("Levels").getJSONObject(i).getInt("free")==0){
     final ButtonStartGame temp= new ButtonStartGame(R.drawable.dostepny, R.drawable.dostepny_s, tlo.pxX+20,tlo.pxY+50, context);
     // The column x is panel left + 20 + (button width + 10) * count. For a 60 px wide button,
     // count 3 gives panel left + 230.
     temp.pxX=tlo.pxX+20+(temp.background.getWidth()+10)*count;
     temp.text=""+(jsonObject.getJSONArray("Levels").getJSONObject(i).getInt("id")+1);
     temp.id=jsonObject.getJSONArray("Levels").getJSONObject(i).getInt("id");
     // When the button's right edge would pass the panel's right edge, it moves to column 0.
     // county rises before pxY is computed, so this button already lands on the new row, and the
     // count++ below makes the next button column 1.
     if(temp.pxX+temp.background.getWidth()>tlo.pxX+tlo.background.getWidth()){
      count=0;
      temp.pxX=tlo.pxX+20+(temp.background.getWidth()+10)*count;
      county++;
     }
     // The row y is panel top + 20 + (button height + 20) * county, which replaces the 50 px
     // offset passed to the constructor.
     temp.pxY=tlo.pxY+20+(temp.background.getHeight()+20)*county;
     count++;
   
    arrButtons.add(temp);
    }else{
     final ButtonStartGame temp= new ButtonStartGame(R.drawable.niedostepny, R.drawable.niedostepny_s, tlo.pxX+20,tlo.pxY+50, context);
     // This branch uses a 20 px gap, not 10; it wraps to a new row like the other one.
     temp.pxX=tlo.pxX+20+(temp.background.getWidth()+20)*count;
     temp.text=""+(jsonObject.getJSONArray("Levels").getJSONObject(i).getInt("id")+1);
     temp.id=null;
     if(temp.pxX+temp.pxW>tlo.pxX+tlo.pxW){
      count=0;
      temp.pxX=tlo.pxX+20+(temp.background.getWidth()+20)*count;
      county++;
     }
     temp.pxY=tlo.pxY+20+(temp.background.getHeight()+20)*county;
    count++;
   
    arrButtons.add(temp);
    }
     
   }
  } catch (JSONException e) {
   // A read or parse failure stops the loop. Level buttons added before the failure stay, and the
   // bottom buttons and images below are still added.
   e.printStackTrace();
  } catch (IOException e) {
   e.printStackTrace();
  }
   // The bottom buttons are added after the level buttons, so they are drawn over them and receive
   // touches after them.
   arrButtons.add(ranking);
   arrButtons.add(menu);
   arrButtons.add(publikuj);
   

  arrElements.add(backGround);
  arrElements.add(tlo);
 }

 /** The arr buttons. */
 private ArrayList<ButtonEngine>  arrButtons ;
 
 /** The arr elements. */
 private ArrayList<ImageElemet>   arrElements;
 
 /** The count. */
 private int           count;
 
 /** The county. */
 private int           county;
 
 /* (non-Javadoc)
 * @see engine.touchpanel.TouchPanel#draw(android.graphics.Canvas, android.graphics.Paint)
 */
public void draw(Canvas canvas, Paint paint) {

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
  // Each button receives the coordinates, level buttons first; the panel does no hit testing
  // itself.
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
