/*
 * Hook sprite whose constructor creates a PlatformSprite (bitmap LoadMapBitmap.idLina, idStatic
 * 10015) below it, queues it in TiledMap.spritesVectorErasable and links it back with
 * setSocetSprite. press marks the hook pressed, switches its light bitmap to frame 1 and forwards
 * the press to the platform, after which updateMe animates the hook. drawMe draws a stretched
 * strip of the platform's frame-0 bitmap from the hook's bottom edge to the platform's bottom
 * edge, then the hook, then the light above it.
 */
package engine.sprite.bonus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import engine.cache.LoadMapBitmap;
import engine.map.TiledMap;
import engine.sprite.Animation;
import engine.sprite.Sprite;

import java.util.ArrayList;

public class ZaczepLineSprite extends EventColisionSprite {
    private boolean pressed;
    private Sprite event;
    private int idLight,idLightAnim;
    Animation anim;
    Rect dst,src;

    public ZaczepLineSprite(Context context, int theid,float posx, float posy, int idInVector, int idStatic,
                            int idLight) {
        super(context, theid,posx, posy,idInVector,idStatic);
        this.pressed= false;
        this.idLight=idLight;
        idLightAnim=0;
        creatAnim();
        int i=LoadMapBitmap.idLina;
        // The platform's x is obx plus half the current hook frame width, and its y puts the
        // bottom of the idLina bitmap level with the hook's bottom edge.
        float x=obx + (LoadMapBitmap.getBitmapsSprite().get(theid).get(this.idAnim).getWidth()/2);
        float y=oby + getHeight()-LoadMapBitmap.getBitmapsSprite().get(LoadMapBitmap.idLina).get(0).getHeight();
        // The last index of TiledMap.spritesVector at construction time is passed as the
        // platform's idInVector.
        int idInVector2=TiledMap.spritesVector.size()-1;
        int idStatic2=10015;
        event=new PlatformSprite(context,i,x,y,idInVector2,idStatic2,null,null);
        TiledMap.spritesVectorErasable.add(event);
        ((PlatformSprite) event).setSocetSprite(this);
        dst=new Rect();
        src=new Rect();
    }

    private void creatAnim(){
        ArrayList<Integer> temp = new ArrayList<Integer>();
        for (int i = 0; i < LoadMapBitmap.getBitmapsSprite().get(this.theid).size(); i++) {
            temp.add(i);
        }
        this.anim = new Animation(temp, 200);
    }

    @Override
    public void press(){
        this.pressed=true;
        // The light shows frame 0 until the press and frame 1 afterwards; drawMe reads this value
        // every frame.
        this.idLightAnim=1;
        ((PlatformSprite) event).press();
    }

    @Override
    protected void initMe() {

    }

    @Override
    protected void updateMe(int elapsedTime, int id) {
        // The hook animates only while the platform is moving, i.e. its action_Y is not NONE_Y.
        if(pressed && ((PlatformSprite) event).action_Y!=((PlatformSprite) event).NONE_Y){
            this.idAnim = this.anim.getNextId(elapsedTime,false);
        }
    }


    @Override
    protected void drawMe(Canvas canvas, Paint paint) {
        // The destination rectangle is as wide as the platform and runs from the hook's bottom
        // edge to the platform's bottom, so it lengthens as the platform moves down.
        dst.set((int) event.getX(), (int) (this.getY() + this.getHeight()),
                (int) (event.getX() + event.getWidth()),
                (int) (event.getY()+event.getHeight()+0));
        // The source top is the hook's y minus the platform's y; for example, hook y 100 and
        // platform y 60 give a source top of 40.
        src.set(0, (int) (this.getY()-event.getY()), (int) event.getWidth(), (int) event.getHeight());
        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(event.getId()).get(0),src,dst,paint);
        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(theid).get(this.idAnim), this.getX(), this.getY(), paint);
        // The light is centred horizontally on the hook and sits directly above its top edge.
        canvas.drawBitmap(LoadMapBitmap.getBitmapsSprite().get(idLight).get(idLightAnim),
                this.getX()+ (this.getWidth()/2f) -(LoadMapBitmap.getBitmapsSprite().get(idLight).get(idLightAnim).getWidth()/2),
                this.getY()-LoadMapBitmap.getBitmapsSprite().get(idLight).get(idLightAnim).getHeight(), paint);
    }
}
