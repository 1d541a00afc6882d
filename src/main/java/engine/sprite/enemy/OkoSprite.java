/*
 * Stationary enemy that loops a 10-frame stand animation and, every 9 s, a 20-frame look-around
 * animation. press only sets a flag; on the next update this pauses TiledMap action, sets look on
 * the Event sprite and centres the screen on it. A sprite with look set keeps the screen centred
 * for 3 s, then clears TiledMap.pauseAction. Its collision callbacks do nothing.
 */
package engine.sprite.enemy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;
import engine.sprite.Animation;

import java.util.ArrayList;

public class OkoSprite extends EnemySprite {
    Animation stand,lookAround;
    private boolean pressed=false;
    /**
     * time is a long counting elapsed ms toward the 9 s look-around; lookTime counts the 3 s
     * window; look is set through the Event reference in updateMe.
     */
    private long time=0;
    private int lookTime=0;
    private boolean look;

    public OkoSprite(Context context, int theid, float posx, float posy, int idVector, int idSatic, Integer idStaticEvent) {
        super(context, theid, posx, posy,idVector,idSatic);
        // The single event idStatic passed in is wrapped in the inherited idStaticEvent array.
        this.idStaticEvent=new int []{idStaticEvent};
        initMe();
        // pressed is cleared after initMe, so a new sprite starts idle.
        pressed=false;
        ArrayList<Integer> tempstand = new ArrayList<Integer>();
            tempstand.add(0);tempstand.add(1);tempstand.add(2);tempstand.add(3);tempstand.add(4);
            tempstand.add(5);tempstand.add(6);tempstand.add(7);tempstand.add(8);tempstand.add(9);
            this.stand = new Animation(tempstand,100);
         ArrayList<Integer> tempLookAround = new ArrayList<Integer>();
            tempLookAround.add(10);tempLookAround.add(11);tempLookAround.add(12);tempLookAround.add(13);tempLookAround.add(14);
            tempLookAround.add(15);tempLookAround.add(16);tempLookAround.add(17);tempLookAround.add(18);tempLookAround.add(19);
            tempLookAround.add(20);tempLookAround.add(21);tempLookAround.add(22);tempLookAround.add(23);tempLookAround.add(24);
            tempLookAround.add(25);tempLookAround.add(26);tempLookAround.add(27);tempLookAround.add(28);tempLookAround.add(29);
            this.lookAround = new Animation(tempLookAround,100);

    }


    @Override
    public void press() {
        // Only records the request; the pause and the camera move happen in the next updateMe.
        this.pressed = true;
    }

    @Override
    protected void initMe() {
        this.setColisionWHSprite(width,height);
        this.setColisionWH(width, height);
        this.setWH(width,height);
    }

    @Override
    protected void updateMe(int elapsedTime, int id) {
        time+=elapsedTime;
        // Every 9 s the 20-frame lookAround plays once; frame 29 is its last index and ends the
        // cycle with a reset.
        if(time>9000){
            this.idAnim = lookAround.getNextId(elapsedTime,false);
            if(29==this.idAnim){
                this.time=0;
                this.lookAround.reset();
            }
        }else{
            this.idAnim = stand.getNextId(elapsedTime,false);
        }
        if(pressed){
            // The steps run in order: pause action, mark the target as looking, clear the request
            // so it triggers only once, then centre on the target.
            TiledMap.pauseAction=true;
            ((OkoSprite) Event).look=true;
            this.pressed=false;
            TiledMap.centerScreenToPlayerUpdate(Event);
        }
        // While looking, the screen centres on this sprite for 3 s, then action resumes; lookTime
        // restarts from zero for the next look.
        if (look){
            lookTime+=elapsedTime;
            // Re-centres on every update during the window, using the id passed into updateMe.
            TiledMap.centerScreenToPlayerUpdate(id);
            if(lookTime>3000){
                TiledMap.pauseAction=false;
                lookTime=0;
                look=false;
            }
        }
    }

    @Override
    protected void startColision(int elapsedTime) {

    }

    @Override
    protected void actionColisonLeft(int id, int elapsedTime,int x,int y) {

    }

    @Override
    protected void actionColisonRight(int id, int elapsedTime,int x,int y) {
    }

    @Override
    protected void actionColisionUp(int id, int elapsedTime,int x,int y) {
    }

    @Override
    protected void actionColisionDown(int id, int elapsedTime,int x,int y) {
    }

    @Override
    protected void drawMe(Canvas canvas, Paint paint) {
        // Drawn unmirrored at its position using the current frame.
        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim), this.getX(), this.getY(), paint);
    }
}
