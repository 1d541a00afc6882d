/*
 * A snail-like enemy that patrols horizontally and leaves a SluzSprite behind at intervals,
 * standing still while that slime's isRosnie() stays true. Each updateMe frame clears destX/destY,
 * fills them from speedMove and the action_X/action_Y directions, runs the mask check and then
 * adds them to obx/oby in changeXY. The collision callbacks reverse or redirect movement by
 * clamping destX/destY and changing action_X/action_Y. Once deadAnim is set, only an accelerating
 * vertical fall is applied.
 */
package engine.sprite.enemy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.map.TiledMap;
import engine.sprite.Animation;

import java.util.ArrayList;

public class SlimakSprite extends EnemyMatrixSprite {

    /**
     * RIGHT and UP share the value 2 without clashing, because action_X and action_Y are read in
     * separate switches; NONE_X and NONE_Y match no case, so that axis stays still.
     */
    private final int LEFT = 1; // ruch w lewo
    private final int RIGHT = 2; // ruch w prawo
    private final int UP = 2; // ruch w gore
    private final int DOWN = 4; // ruch w dol
    private final int NONE_X = 0; // brak ruchu w poziomie
    private final int NONE_Y = 5; // brak ruchu w pionie


    /**
     * Movement per frame is speedMove * elapsedTime / 100 in int arithmetic, so the remainder is
     * dropped.
     */
    private int speedMove = (int) (5 * GameManager.speedFactor);// ,szybkos poruszania sie
    /**
     * Milliseconds gathered since the last slime was laid; it is compared against doo.
     */
    private int time; // czas od ostatniego zostawienia sluzu
    private int action_Y = 5; // kierunek ruchu w pionie
    private int action_X = 0; // kierunek ruchu w poziomie

    private boolean pressed = false;

    /**
     * Holds only the most recent slime, and only that one decides whether the snail may move.
     */
    private SluzSprite sluz = null;
    private int doo = 4000;

    Animation left, right, fire;

    public SlimakSprite(Context context, int theid, float posx, float posy,
            int idVector, int idSatic, Integer idLight) {
        super(context, theid, posx, posy, idVector, idSatic);
        this.initMe();
        // Set after initMe, so the snail starts moving left right away.
        this.pressed = true;

        ArrayList<Integer> templeft = new ArrayList<Integer>();
        templeft.add(0);
        templeft.add(1);
        templeft.add(2);
        templeft.add(3);
        templeft.add(4);
        templeft.add(5);
        templeft.add(6);
        templeft.add(7);
        templeft.add(8);
        templeft.add(9);
        // tworzy animacje poruszania sie
        this.left = new Animation(templeft, 80);


    }


    /**
     * Does nothing; pressed changes only through the slime check in updateMe.
     */
    @Override
    public void press() {
    }



    @Override
    protected void initMe() {// inicializuje

        this.action_X = LEFT;
        this.action_Y = NONE_Y;

        // Collision box and size come from the initial width/height; movement frames later update
        // only the size through setWH.
        this.setColisionWHSprite(this.width, this.height);
        // ustawia colizm na bazie na bazie szereokosci zdjecia
        this.setColisionWH(this.width, this.height);

        this.setWH(this.width, this.height);

    }

    @Override
    protected void updateMe(int elapsedTime, int id) {

        // The live branch resets destX/destY every frame, so movement never carries over between
        // frames.
        if (!this.deadAnim) {
            this.destX = 0;
            this.destY = 0;

            this.time += elapsedTime;

            // co pewien czas zostawia sluz
            if( this.time > this.doo && this.pressed){
                // With doo at 4000, a slime is laid once more than 4000 ms have gathered while
                // moving, half the sprite height below obY.
                this.sluz = new SluzSprite(this.context, LoadMapBitmap.idSluzu, this.getObX(),
                        this.getObY() + this.getHeight()/2f, 0, 10012);

                TiledMap.spritesVectorErasable.add(this.sluz);
                this.time = 0;
                this.doo = 4000;
            }

            // stoi, dopoki sluz rosnie
            if(this.sluz != null){
                // While the slime reports isRosnie(), pressed is false, which skips both movement
                // switches and stops the walking animation.
                if(this.sluz.isRosnie()){
                    this.pressed = false;
                }else{
                    this.pressed = true;
                }
            }

            if( this.pressed){
                switch (this.action_X) {
                    case LEFT:
                        idAnim = left.getNextId(elapsedTime, false);// animacja
                        // poruszania
                        // sie
                        setWH(idAnim); // ustawia width i height
                        // Example: speedMove 5 and elapsedTime 40 give 200 / 100 = 2 pixels to the
                        // left.
                        this.destX -= (this.speedMove * elapsedTime) / 100; // przesuwa
                        // sie

                        break;
                    case RIGHT:
                        idAnim = left.getNextId(elapsedTime, false);// animacja
                        setWH(idAnim); // ustawia width i height
                        this.destX += (this.speedMove * elapsedTime) / 100; // przesuwa
                        // sie

                        break;
                }
                switch (this.action_Y) {

                    case DOWN:
                        this.destY += (this.speedMove * elapsedTime) / 100;
                        break;
                    case UP:
                        this.destY -= (this.speedMove * elapsedTime) / 100;
                        break;

                }

            }


            // The mask check runs before changeXY, so whatever destX/destY the collision handlers
            // leave is what gets applied.
            this.colisionOnMask(elapsedTime); // sprawdza kolizje z maska

            this.changeXY(elapsedTime); // zmienia ob ab zgodnie z coloizmem

            // ZMIENIA OLD OB I OLD AB TYLKO W TEDY GDY REFLEKTUJE COLIZMEM
            // chodzi o to by nie zoataiwc staego czasu
            if (((int) this.oldObY) != ((int) this.oby)) {
                this.oldObY = this.oby;
            }

            // The old positions are copied only when the integer position changes, so sub-pixel
            // drift does not refresh them.
            if (((int) this.oldObX) != ((int) this.obx)) {
                this.oldObX = this.obx;
            }
        }else{
             // a grows by 2 * elapsedTime / 100 each frame, and destY is never cleared here, so
             // the fall speeds up. For example, 50 ms adds 1 to a. No mask check runs in this
             // branch.
             this.a = this.a + 2 * elapsedTime
                    / 100f;
             this.destY += (this.a * elapsedTime) / 100f;
            this.changeXY(elapsedTime); // zmienia ob ab zgodnie z coloizmem
        }
    }

    /**
     * Returns a whole number from 0 to 3999.
     */
    public static int random() {

        return (int) (Math.random() * 4000.0);

    }

    private void changeXY(int elapsedTime) {

        // TU MOZNA WYKORSTYZATC FIZYK KU WLUCZAJA CZAS
        obx += this.destX;
        oby += this.destY;

    }

    @Override
    protected void startColision(int elapsedTime) {

    }

    @Override
    protected void actionColisonLeft(int id, int elapsedTime, int x, int y) {

        // Mask ids 4 and 5 cancel any leftward step and send the snail right.
        switch (id) {
            case 4:
            case 5:

                if (this.destX < 0)
                    this.destX = 0;
                this.action_X = RIGHT;
                this.action_Y = NONE_Y;
                break;
        }
    }

    @Override
    protected void actionColisonRight(int id, int elapsedTime, int x, int y) {

        switch (id) {
            case 4:
            case 5:

                if (this.destX > 0)
                    this.destX = 0;
                this.action_X = LEFT;
                this.action_Y = NONE_Y;
                break;
        }
    }

    @Override
    protected void actionColisionUp(int id, int elapsedTime, int x, int y) {
        // Mask id 21 cancels upward motion. Sprites with idStatic 98 or 99 then switch to moving
        // straight down.
        switch (id) {
            case 21:

                if (this.destY < 0)
                    this.destY = 0;

                if (this.idStatic == 98 || this.idStatic == 99) {
                    this.action_X = NONE_X;
                    this.action_Y = DOWN;
                }
                break;

        }
    }

    @Override
    protected void actionColisionDown(int id, int elapsedTime, int x, int y) {

        switch (id) {
            case 21:

                if (this.destY > 0)
                    this.destY = 0;

                if (this.idStatic == 98 || this.idStatic == 99) {
                    this.action_X = NONE_X;
                    this.action_Y = UP;
                }
                break;

        }
    }

    @Override
    protected void drawMe(Canvas canvas, Paint p) {
        // Only LEFT uses the left-facing matrix; RIGHT and NONE_X both draw with the right-facing
        // one.
        if (this.action_X == LEFT)
            this.setMatrixLeft();
        else
            this.setMatrixRight();
        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(this.theid)
                        .get(this.idAnim), this.matrixUsed, p
        );
    }


}
