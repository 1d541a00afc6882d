package engine.touchpanel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.game.MenuActivty;
import engine.game.R;
import engine.game.logic.GameManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The Class TouchPanelOpcjeZapisu.
 * odpowiedzialna za menu wyboru zapisu rankingu
 */
public class TouchPanelOpcjeZapisu extends TouchPanel {
 
 /**
  * Constructs a new Class TouchPanelOpcjeZapisu instance.
  *
  * @param context the context
  */
 public TouchPanelOpcjeZapisu(Context context) {
  // Shows only the background and title; the buttons list stays empty, so no touch does anything.
  this.context = context;
  this.id = 1;
  arrButtons = new ArrayList<ButtonEngine>();
  arrElements = new ArrayList<ImageElemet>();
  // Format and date are created but not read in this class.
  df = new SimpleDateFormat("mm':'ss");
  d = new Date();

  ImageElemet backGround = new ImageElemet(R.drawable.menu_bg, 0, 0, GameManager.canvasW, GameManager.canvasH, context);
  backGround.setCenter();
  
  // The logo is positioned but never added to arrElements, so it is not drawn.
  ImageElemet logo = new ImageElemet(R.drawable.banner, 0, 0, context);
  logo.pxX = GameManager.canvasW - logo.pxW;
  logo.pxY = GameManager.canvasH - logo.pxH;
    
  ImageElemet napis = new ImageElemet(R.drawable.tytul, 0, 0, context);
  napis.pxX = GameManager.canvasW2 - napis.pxW / 2;
  napis.pxY = napis.pxH/2;
  
  // Starting MenuActivty from the constructor means merely building this panel opens that screen.
  showDialog();

  arrElements.add(backGround);
  arrElements.add(napis);

 }

 /**
  * Show a dialog.
  */
 public void showDialog() {
  
  // Started through the Context with no result code.
  Intent intent = new Intent(context,MenuActivty.class);
  context.startActivity(intent);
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
