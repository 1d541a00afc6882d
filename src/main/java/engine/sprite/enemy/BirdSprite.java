/*
 * Flying enemy that, while pressed, moves each update by speedMove scaled by elapsed time, and
 * turns around horizontally when collision callbacks report ids 4 or 5 at its side. Every 6 s it
 * plays a 10-frame fire animation and, on frame 16 (index 6), queues one JajoSprite below itself;
 * the last fire frame restarts the cycle. Once deadAnim is set, it skips movement and collision
 * and falls with growing speed. drawMe mirrors the bitmap through the inherited matrix when facing
 * left.
 */
package engine.sprite.enemy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.bonus.JajoSprite;

import java.util.ArrayList;

public class BirdSprite extends EnemyMatrixSprite {
    /**
     * left holds frames 0 to 9 and drives both horizontal directions, since drawMe handles the
     * flip; fire holds frames 10 to 19.
     */
    Animation left,right,fire;
    private boolean isFire;
    /**
     * The per-update step is speedMove*elapsedTime/100 in int arithmetic; for example, with
     * speedFactor 1 and 40 ms, the step is 5*40/100 = 2 px.
     */
    private int time,speedMove=(int)(5*GameManager.speedFactor);
    /**
     * Direction codes for updateMe's switches; NONE_X and NONE_Y match no case, so that axis does
     * not move.
     */
    private final int LEFT=1,RIGHT=2,UP=2,DOWN=4,NONE_X=0,NONE_Y=5;
    private int action_Y=NONE_Y,action_X=NONE_X;;
    private boolean pressed=false;

    public BirdSprite(Context context, int theid, float posx, float posy, int idVector, int idSatic,Integer idLight) {
        super(context, theid, posx, posy,idVector,idSatic);
        initMe();
        // pressed is set true after initMe, so the bird moves at once, and each press toggles it.
        pressed=true;
        ArrayList<Integer> templeft = new ArrayList<Integer>();
            templeft.add(0);templeft.add(1);templeft.add(2);templeft.add(3);templeft.add(4);
            templeft.add(5);templeft.add(6);templeft.add(7);templeft.add(8);templeft.add(9);
            this.left = new Animation(templeft,80);
        ArrayList<Integer> tempstand = new ArrayList<Integer>();
            tempstand.add(10);tempstand.add(11);tempstand.add(12);tempstand.add(13);tempstand.add(14);
            tempstand.add(15);tempstand.add(16);tempstand.add(17);tempstand.add(18);tempstand.add(19);
            this.fire = new Animation(tempstand,80);
    }


    @Override
    public void press() {
        // Each call flips pressed, pausing or resuming both movement and firing.
        this.pressed = !this.pressed;
    }

    @Override
    protected void initMe() {
        this.setColisionWHSprite(width,height);
        this.setColisionWH(width, height);
        this.setWH(width,height);
        // The bird starts flying right with no vertical motion.
        this.action_X=RIGHT;
        this.action_Y=NONE_Y;
    }

    @Override
    protected void updateMe(int elapsedTime, int id) {
        if(!deadAnim) {
            // The displacement is rebuilt from zero each update, so collision callbacks only need
            // to cancel this update's step.
            this.destX = 0;
            this.destY = 0;
            if(this.pressed){
                switch (action_X){
                    case LEFT:
                        idAnim = left.getNextId(elapsedTime,false);
                        setWH(idAnim);
                        destX -=this.speedMove * elapsedTime / 100;

                    break;
                    case RIGHT:
                        idAnim = left.getNextId(elapsedTime,false);
                        setWH(idAnim);
                        destX += this.speedMove * elapsedTime / 100;
                        break;
                }
                // Vertical motion only starts after an up or down collision sets UP or DOWN, which
                // happens only for idStatic 98 or 99.
                switch (action_Y){
                    case UP:
                        destY -= this.speedMove * elapsedTime / 100;
                        break;
                    case DOWN:
                        destY+= this.speedMove * elapsedTime / 100;
                        break;
                }


                // fire
                time+=elapsedTime;
                // After 6000 ms, the fire animation overwrites the idAnim chosen by the movement
                // animation on every update until it finishes.
                if(time>6000){
                    idAnim = fire.getNextId(elapsedTime,false);
                    // isFire stops a second projectile from spawning while frame index 6 stays on
                    // screen across several updates.
                    if(idAnim==fire.getFrame(6) && !isFire){
                        if(this.action_X==LEFT){
                            // The projectile starts at the sprite's bottom edge, at one eighth of
                            // the width when facing left and at the middle otherwise, and receives
                            // action_X and 3.
                            TiledMap.spritesVectorErasable.add(new JajoSprite(context, LoadMapBitmap.idStrzalaJajo, getObX()+(getWidth()/8f), getObY()+getHeight(), 0, 10011,
                                    action_X,3));
                        }else{
                            TiledMap.spritesVectorErasable.add(new JajoSprite(context, LoadMapBitmap.idStrzalaJajo, getObX()+(getWidth()/2f), getObY()+getHeight(), 0, 10011,
                                    action_X,3));
                        }
                        isFire = true;
                    }
                    // On the last fire frame, the timer, animation and isFire all reset, so the
                    // next shot comes 6 s later.
                    if(idAnim==fire.getFrame(fire.getArrayAnim().size()-1)){
                        this.time=0;
                        this.fire.reset();
                        isFire = false;
                    }
                }


            }
            // Collision runs after destX/destY are computed so its callbacks can zero them before
            // changeXY applies them.
            this.colisionOnMask(elapsedTime);
            this.changeXY(elapsedTime);
            // oldObY and oldObX are refreshed only when the integer part of the position has
            // changed.
            if((int)oldObY!=(int)oby){
                oldObY=oby;
            }
            if((int)oldObX!=(int)obx){
                oldObX=obx;
            }
        }else{
            // In this branch a grows by 0.02 per elapsed ms and destY is not reset, so the fall
            // keeps accelerating; for example, 50 ms adds 1 to a.
            this.a += (float) elapsedTime  * 2/ 100f;
            this.destY += this.a * elapsedTime / 100f;
            this.changeXY(elapsedTime);
        }
    }
    /**
     * Adds this update's displacement to the object position with no bounds check.
     */
    private void changeXY(int elapsedTime){
        this.obx += destX;
        this.oby += destY;
    }

    @Override
    protected void startColision(int elapsedTime) {

    }

    @Override
    protected void actionColisonLeft(int id, int elapsedTime,int x,int y) {
        switch (id) {
            case 4:
                // Ids 4 and 5 on the left stop a leftward step and turn the bird right; a step
                // already going right is left unchanged.
                if (destX < 0) {
                    destX = 0;
                    this.action_X=RIGHT;
                    this.action_Y=NONE_Y;
                }
                break;
            case 5:
                if (destX < 0) {
                    destX = 0;
                    this.action_X=RIGHT;
                    this.action_Y=NONE_Y;
                }
                break;

        }
    }

    @Override
    protected void actionColisonRight(int id, int elapsedTime,int x,int y) {
        // Ids 4 and 5 on the right stop a rightward step and turn the bird left.
        switch (id) {
            case 4:
                if (destX > 0) {
                    destX = 0;
                    this.action_X=LEFT;
                    this.action_Y=NONE_Y;
                }
                break;
            case 5:
                if (destX > 0) {
                    destX = 0;
                    this.action_X=LEFT;
                    this.action_Y=NONE_Y;
                }
                break;

        }
    }

    @Override
    protected void actionColisionUp(int id, int elapsedTime,int x,int y) {
        switch (id) {
            // Ids 4 and 21 above stop upward motion; for idStatic 98 or 99 the bird then moves
            // straight down.
            case 4:
            case 21:
                if (destY < 0) {
                    destY = 0;
                }
                if(this.idStatic==98 || this.idStatic==99){
                    this.action_X=NONE_X;
                    this.action_Y=DOWN;
                }
                break;
        }
    }

    @Override
    protected void actionColisionDown(int id, int elapsedTime,int x,int y) {
        switch (id) {
            case 4:
            case 21:
                if (destY > 0) {
                    destY = 0;
                }
                // Hitting ids 4 or 21 below sends idStatic 98 or 99 back up, giving a vertical
                // patrol between two blocks.
                if(this.idStatic==98 || this.idStatic==99){
                    this.action_X=NONE_X;
                    this.action_Y=UP;
                }
                break;
        }
    }

    @Override
    protected void drawMe(Canvas canvas, Paint paint) {
        // Only LEFT is drawn mirrored; RIGHT and NONE_X are both drawn unmirrored.
        if(action_X==LEFT){
            this.setMatrixLeft();
        }else{
            this.setMatrixRight();
        }
        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim),matrixUsed,paint);
    }
}
