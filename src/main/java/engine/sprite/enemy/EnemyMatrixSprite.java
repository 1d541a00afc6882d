/*
 * Abstract enemy base that owns one reusable Matrix, with helpers that set it for mirrored (left)
 * or plain (right) drawing at the sprite's position; its lifecycle methods are empty defaults.
 */
package engine.sprite.enemy;

import android.content.Context;
import android.graphics.Matrix;

import engine.cache.LoadMapBitmap;
import engine.sprite.bonus.EventColisionSprite;

public abstract class EnemyMatrixSprite extends EventColisionSprite {
    protected Matrix matrixUsed;

    public EnemyMatrixSprite(Context context, int theid, float posx, float posy, int idInVector, int idStatic) {
        super(context, theid, posx, posy,idInVector,idStatic);
        this.matrixUsed = new Matrix();
    }

    @Override
    protected void initMe() {

    }

    @Override
    protected void updateMe(int elapsedTime,int id) {

    }

    protected void setMatrixLeft(){
        matrixUsed.setScale(-1, 1);
        // Scaling by -1 puts the image left of the origin, so the current frame's width is added;
        // for example, width 48 at x 100 draws over 100 to 148.
        matrixUsed.postTranslate((LoadMapBitmap.getBitmapsSprite().get(theid).get(idAnim).getWidth()) + this.getX(), this.getY());
    }
    protected void setMatrixRight(){
        matrixUsed.setScale(1, 1);
        matrixUsed.postTranslate(this.getX(), this.getY());
    }

    @Override
    public void press() {

    }
}
