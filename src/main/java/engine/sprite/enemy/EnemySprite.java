/*
 * Abstract enemy base that supplies empty initMe, updateMe and press, so subclasses override only
 * what they need.
 */
package engine.sprite.enemy;

import android.content.Context;

import engine.sprite.bonus.EventColisionSprite;

public abstract class EnemySprite extends EventColisionSprite {

    public EnemySprite(Context context, int theid, float posx, float posy, int idInVector, int idStatic) {
        super(context, theid, posx, posy,idInVector,idStatic);
    }

    @Override
    protected void initMe() {

    }

    @Override
    protected void updateMe(int elapsedTime,int id) {

    }


    @Override
    public void press() {

    }
}
