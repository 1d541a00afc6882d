/*
 * Base class for a level map whose sprites, tile grids, scroll position and timers live in static
 * fields shared across all instances. The constructor resets most of that state, so creating a map
 * discards the previous one's sprites and grids; clear empties the three sprite lists. Subclasses
 * supply load and drawMe, and draw always goes through drawMe.
 */
package engine.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.game.logic.GameManager;
import engine.sprite.Sprite;
import engine.sprite.Tiled;

import java.util.ArrayList;

public abstract class AbstractMap {

	public static ArrayList<Sprite> spritesVector = new ArrayList<Sprite>();
	public static ArrayList<Sprite> spritesVectorErasable = new ArrayList<Sprite>();
	public static ArrayList<Sprite> spritesForRemove = new ArrayList<Sprite>();

	public static ArrayList<ArrayList<Tiled>>tiledsVector = new ArrayList<ArrayList<Tiled>>();
	public static ArrayList<ArrayList<Tiled>>maskVector = new ArrayList<ArrayList<Tiled>>();

	public static long TimeMap = 0;
	public static float pxM=0f, pyM=0f;

	public static int startMapY = 0;
	public static int startMapYTouch = 0;

	public static Integer touchAction = 0;

	protected IMapDelegate delegate;

	protected String name;
	protected int height;
	protected int width;
	private int level;

	protected IBackground background = null;
	public GameManager gameManager = null;

	protected int mapOffsetX = 0;
	protected int mapOffsetY = 0;

	public AbstractMap(int level) {
		// Level 3, for example, gives the name map3.MAP.
		this.name = "map"+level+".MAP";
		this.level = level;

		// The erasable and removal lists are not reset here; only clear empties them.
		spritesVector = new ArrayList<Sprite>();
		tiledsVector = new ArrayList<ArrayList<Tiled>>();
		maskVector = new ArrayList<ArrayList<Tiled>>();
		pxM=0f; 
		pyM=0f;
		startMapY = 0;
		touchAction = 0;
		TimeMap = 0;
	}


	public abstract void load(Context c);

	public void update(int playTime) {
		// size() is read each pass, so sprites appended during an update are updated in the same
		// pass; each sprite also gets its index.
		for(int i=0; i<spritesVector.size(); i++) {
			spritesVector.get(i).update(playTime, i);
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		drawMe(canvas, paint);
	}

	protected abstract  void drawMe(Canvas canvas, Paint paint);


	public void clear() {
		spritesVector.clear();
		spritesVectorErasable.clear();
		spritesForRemove.clear();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setDelegate(IMapDelegate delegate) {
		this.delegate = delegate;
	}

	public void setBackground(IBackground background) {
		this.background = background;
	}

	public int getLevel() {
		return level;
	}
}
