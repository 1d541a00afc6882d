/*
 * Launcher sprite that, depending on its idStatic (200 to 203), sets a projectile direction, spawn
 * point and mirroring once in initMe. updateMe then waits TIME_FIRE ms, plays its own frame
 * animation once and, on the last frame, queues a new WykalaczkaSprite into
 * TiledMap.spritesVectorErasable. For idStatic 200 and 201 it also marks its own mask cell with id
 * 4 and hands that cell's indices to each projectile it spawns. drawMe renders the current frame
 * through a scale-then-translate matrix, so one bitmap set covers both orientations.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.Sprite;

import java.util.ArrayList;

// miedzy wykalaczki a wyrzutnie jest mala mask po to aby szybciej porownywal obiekty a nie musial sprawdzac przecinania tych samych obiektow
public class WyrzutniaSprite extends Sprite {
    /**
     * Milliseconds of accumulated elapsedTime before the firing animation starts to advance.
     */
    private static final int TIME_FIRE = 4000;
    /**
     * Scale factors (1 or -1) and pixel offsets used by drawMe; a scale of -1 flips the bitmap
     * around its left or top edge, so the translate moves it back into place.
     */
    private int mirrorX, mirrorY, translateX, translateY;
    /**
     * start_x/start_y is the projectile spawn point and action_X/action_Y the direction codes
     * passed to it; the mask indices are only set for idStatic 200 and 201 and stay 0 otherwise.
     */
    private int start_x, start_y, action_X, action_Y, idXmaskLocal, idYmaskLocal;
    private int time, idWykalaczki, idStatikWykalczka;
    private Matrix matrixUsed;
    Animation anim;

    public WyrzutniaSprite(Context context, int theid,float posx, float posy, int idInVector, int idStatic) {
        super(context, theid,posx, posy,idInVector,idStatic);
        mirrorX = 1;
        mirrorY = 1;
        translateX=0;
        translateY=0;
        // creatAnim reads the bitmap count for theid, so that sprite's bitmaps must already be
        // loaded in LoadMapBitmap.
        creatAnim();
        initMe();
    }

    private void creatAnim(){
        ArrayList<Integer> temp = new ArrayList<Integer>();
        // One frame index per loaded bitmap of this sprite id, in order; for example, 6 bitmaps
        // give frames 0 to 5.
        for (int i = 0; i < LoadMapBitmap.getBitmapsSprite().get(this.theid).size(); i++) {
            temp.add(i);
        }
        this.anim = new Animation(temp, 200);
    }

    @Override
    protected void initMe() {
        matrixUsed=new Matrix();
        // idStatic 202 uses action_X 2 and spawns at the sprite's horizontal centre, at its top
        // plus half the projectile bitmap height; it is drawn unmirrored and shifted 5 px left.
        if (idStatic == 202) {
            action_X=2;
            action_Y=0;
            idWykalaczki=LoadMapBitmap.idWykalaczka_poziom;
            idStatikWykalczka=10013;
            start_x=(int)(getObX()+((getWidth()/2f)));
            start_y=(int)((getObY()-(getHeight()/2f))+ (LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idWykalaczka_poziom).get(0).getHeight()/2));
            translateX=-5;
        } else if (idStatic == 203) {
            action_X=1;
            action_Y=0;
            idWykalaczki=LoadMapBitmap.idWykalaczka_poziom;
            idStatikWykalczka=10013;
            start_x=(int)(getObX()-(getWidth()/2f));
            start_y=(int)((getObY()-(getHeight()/2f))+ (LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idWykalaczka_poziom).get(0).getHeight()/2));
            mirrorX=-1;
            // Worked example: with width 64, scale -1 maps x in [0,64) to (-64,0]; adding
            // getX()+64 in drawMe puts the image back at getX()..getX()+64.
            translateX=(int)(width);
        }else if (idStatic == 200) {
            action_X=0;
            action_Y=4;
            idWykalaczki=LoadMapBitmap.idWykalaczka_pion;
            idStatikWykalczka=10014;
            start_x=(int)(getObX()+(getWidth()/2f)-(LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idWykalaczka_pion).get(0).getWidth()/2));
            start_y=(int)(getObY()+(getHeight()/2f)-(LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idWykalaczka_pion).get(0).getHeight()/2));
            // Dividing the position by the brick size gives the mask cell; for example, mobx 130
            // with 32 px bricks gives column 4 (130/32 truncated).
            idXmaskLocal=(int)(mobx/TiledMap.pxWoneBrick);
            idYmaskLocal=(int)(moby/TiledMap.pxHoneBrick);
            TiledMap.maskVector.get(idYmaskLocal).get(idXmaskLocal).setId(4);
        }else if (idStatic == 201) {
            action_X=0;
            action_Y=3;
            mirrorY=-1;
            // For a height of 50, the flip offset is (int)(50 - 10) = 40, which shifts the
            // vertically mirrored bitmap back down.
            translateY=(int) (height-(height/5f));
            idWykalaczki=LoadMapBitmap.idWykalaczka_pion;
            idStatikWykalczka=10014;
            start_x=(int)(getObX()+(getWidth()/2f)-(LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idWykalaczka_pion).get(0).getWidth()/2));
            start_y=(int)(getObY()+(getHeight()/2f)-(LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idWykalaczka_pion).get(0).getHeight()/2));
            idXmaskLocal=(int)(mobx/TiledMap.pxWoneBrick);
            idYmaskLocal=(int)(moby/TiledMap.pxHoneBrick);
            TiledMap.maskVector.get(idYmaskLocal).get(idXmaskLocal).setId(4);
        }
    }

    @Override
    protected void updateMe(int elapsedTime, int id) {
        // The timer keeps counting past TIME_FIRE, so once it passes, every update advances the
        // animation until the shot resets it.
        time+=elapsedTime;
        if(time>TIME_FIRE){
            this.idAnim = this.anim.getNextId(elapsedTime,false);
            // A shot happens only on the animation's last frame; resetting both the timer and the
            // animation places the next shot TIME_FIRE ms plus one full animation pass later.
            if(this.idAnim==this.anim.getFrame(this.anim.getArrayAnim().size()-1)){
                time=0;
                // The projectile is added to spritesVectorErasable rather than the main sprite
                // list, with idInVector 0.
                TiledMap.spritesVectorErasable.add(new WykalaczkaSprite(context,idWykalaczki,start_x,start_y,0,idStatikWykalczka,
                        action_X,action_Y,idXmaskLocal,idYmaskLocal));
                this.anim.reset();
            }
        }
    }

    @Override
    protected void drawMe(Canvas canvas, Paint paint) {
        // setScale replaces whatever the reused matrix held from the previous frame, and
        // postTranslate applies the offset after the flip.
        matrixUsed.setScale(mirrorX,mirrorY);
        matrixUsed.postTranslate(getX()+translateX,getY()+translateY);
        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim),matrixUsed,paint);
    }
}
