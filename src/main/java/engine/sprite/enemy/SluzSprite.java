/*
 * A slime puddle whose lifetime is driven by one frame animation built from every bitmap listed
 * under its theid. While rosnie is true it steps the animation at frequency 400 until frame 0
 * comes up. It then switches to frequency 700 and calls changeLife(-100) whenever the last listed
 * frame is shown. SlimakSprite polls isRosnie() to decide when it may walk again.
 */
package engine.sprite.enemy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.sprite.Animation;

import java.util.ArrayList;

public class SluzSprite extends EnemySprite {

    /**
     * Becomes true in the constructor and turns false once; nothing in this class sets it back.
     */
    private boolean rosnie = false;


    Animation rosnienie;
    Animation zanik;



    public SluzSprite(Context context, int theid, float posx, float posy,
                      int idVector, int idSatic) {
        super(context, theid, posx, posy, idVector, idSatic);
        this.initMe();
        this.rosnie = true;

        this.creatAnimZ();
    }


    private void creatAnimZ(){
        ArrayList<Integer> temp = new ArrayList<Integer>();

        // One frame index per loaded bitmap for theid, so the frame count follows the cache size.
        for (int i = 0; i < LoadMapBitmap.getBitmapsSprite().get(this.theid).size(); i++)
            temp.add(i);
        // tworzy animacje znikania
        this.zanik = new Animation(temp, 2000);
        this.zanik.resetBackMinus();

    }


    @Override
    public void press() {
    }

    @Override
    protected void initMe() {// inicializuje


        this.setColisionWHSprite(this.width, this.height);
        // ustawia colizm na bazie na bazie szereokosci zdjecia
        this.setColisionWH(this.width, this.height);

        this.setWH(this.width, this.height);


    }

    @Override
    protected void updateMe(int elapsedTime, int id) {


        if(this.rosnie){
            this.zanik.setFreq(400);

            // The growing phase ends only when frame id 0 is returned.
            this.idAnim = this.zanik.getNextId(elapsedTime, false);// klatka
            // animacji
            if(this.idAnim == 0)

                this.rosnie = false;

        }else{
            this.zanik.setFreq(700);//jak dlugo znikaj
            this.idAnim = this.zanik.getNextId(elapsedTime, false);// klatka
            // animacji
            if(this.idAnim == this.zanik.getFrame(this.zanik.getArrayAnim().size() -1)){
                this.changeLife(-100);
            }

        }


        // Size follows the current frame, and there are no collision callbacks, so the mask check
        // has no effect on the slime.
        setWH(this.idAnim);
        this.colisionOnMask(elapsedTime); // sprawdza kolizje z maska



    }

    @Override
    protected void startColision(int elapsedTime) {

    }

    @Override
    protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {

    }

    @Override
    protected void actionColisonRight(int id, int elapsedTime, int x, int y) {

    }

    @Override
    protected void actionColisionUp(int id, int elapsedTime, int x, int y) {

    }


    @Override
    protected void actionColisionDown(int id, int elapsedTime, int x, int y) {



    }

    @Override
    protected void drawMe(Canvas canvas, Paint p) {

        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(this.theid)
                .get(this.idAnim), this.getX(), this.getY(), p);
    }


    public boolean isRosnie(){
        return this.rosnie;
    }

}
