package engine.touchpanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.game.R;
import engine.game.logic.GameManager;
import engine.map.TiledMap;

import java.util.ArrayList;

/**
 * The Class TouchPanelManagerPopap.
 * Odpowiedzalna za wyswietlanie informacji o przegranej i próba ponownej zabawy
 */
public class TouchPanelManagerPopap {

     /** The arr buttons. */
     private ArrayList<ButtonEngine> arrButtons = new ArrayList<ButtonEngine>();
        
        /** The arr elements. */
        private ArrayList<ImageElemet> arrElements = new ArrayList<ImageElemet>();
        
        
        /** The background. */
        private ImageElemet background;
        
        /** The text. */
        private String text;
    /**
     * Constructs a new Class TouchPanelManagerPopap instance.
     *
     * @param context the context
     * @param serce2 the serce2
     * @param text the text
     */
 public TouchPanelManagerPopap(Context context, final ButtonEngine serce2, String text){
    // The message is drawn as given on every frame, so null here fails only later, in draw.
    this.text=text;
 
    // Both buttons sit at the canvas centre row, the second 70 px to the left of the first; the
    // -1, -1 arguments are passed as the constructor takes them.
    ButtonEngine serce=new ButtonEngine(R.drawable.jeszcze_raz, GameManager.canvasW/2, GameManager.canvasH/2, -1, -1, context) {
             @Override
             protected void reaction() {
            TiledMap.testReset();
             }
         };
         
    ButtonEngine rrr=new ButtonEngine(R.drawable.dalej, GameManager.canvasW/2-70, GameManager.canvasH/2, -1, -1, context) {
            @Override
            protected void reaction() {
          // Forwards to the caller's button, so the "dalej" action is whatever that button does.
          serce2.reaction();
            }
        };

 // Centred box one third of the canvas wide and half as tall, e.g. 900x600 gives x=150, y=150,
 // 300x300.
 background=new ImageElemet(R.drawable.ingame_bg, GameManager.canvasW/2-GameManager.canvasW/6, GameManager.canvasH/2-GameManager.canvasH/4,GameManager.canvasW/3,GameManager.canvasH/2, context);       
 arrButtons.add(serce);
 arrButtons.add(rrr);
 }   
    
    /**
     * Draw.
     *
     * @param canvas the canvas
     * @param paint the paint
     */
    public void draw(Canvas canvas, Paint paint) {
 background.meDraw(canvas, paint);
 // arrElements is never filled here, so this loop draws nothing until elements are added.
 for (int i = 0; i < arrElements.size(); i++) {
     arrElements.get(i).meDraw(canvas, paint);
 }
 for (int i = 0; i < arrButtons.size(); i++) {
     arrButtons.get(i).meDraw(canvas, paint);
 }
 // Text size is set on the shared Paint and stays set for whoever draws next.
 paint.setTextSize(20.0f);
        canvas.drawText(text, GameManager.canvasW/2-GameManager.canvasW/7,GameManager.canvasH/2-GameManager.canvasH/5, paint);

    }
    
    /**
     * Touch.
     *
     * @param touchPxX the touch px x
     * @param touchPxY the touch px y
     */
    public void touch(int touchPxX, int touchPxY) {
 // Every button is offered the touch; no loop stops at the first hit.
 for (int i = 0; i < arrButtons.size(); i++) {
     arrButtons.get(i).action(touchPxX, touchPxY);
 }

    }
    
}
