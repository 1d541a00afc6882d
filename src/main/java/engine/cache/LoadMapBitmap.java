/*
 * Builds and holds, in static fields, the bitmaps a level draws: tiles cut from one tile sheet,
 * the animation frames of each sprite, and a background image. initBitmapLevel must run first; it
 * recycles the previous level's bitmaps, then fills two parallel lists, where position i of the
 * frame list belongs to the id at position i of the id list. getIDArray turns a sprite id into
 * that position, and the public fixed-index fields cache it for some ids. getXAlign and getYAlign
 * use the size of a sprite's first frame to place it on the tile grid.
 */
package engine.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import engine.game.R;
import engine.map.LoadMAP;
import engine.map.TiledMap;

import java.util.ArrayList;

public class LoadMapBitmap {
    /**
     * Frame lists per sprite; entry i holds all frames, in cutting order, of the sprite whose id
     * is at entry i of arrayIDMap.
     */
    private static  ArrayList<ArrayList<Bitmap>> arrayBitmapsSprite=null;
    /**
     * Tiles cut from the level's tile sheet in row-major order, so a tile number is its position
     * in this list.
     */
    private static  ArrayList<Bitmap> arrayBitmapsMap = null;
    /**
     * Sprite ids parallel to arrayBitmapsSprite; both lists grow together, one id for each
     * appended frame list.
     */
    private static  ArrayList<Integer> arrayIDMap=null;
    private static Bitmap background=null;
    /**
     * Scratch values shared by getXAlign and getYAlign; each call overwrites them.
     */
    private static Integer align;
    private static int id;

    /**
     * Positions in the sprite list for specific LevelDef.myBitmaps ids, written by storeFixedIndex
     * while initImages_Global runs; each stays null until its id is loaded.
     */
    public static Integer idStrzalaFire=null;
    public static Integer idStrzalaJajo=null;
    public static Integer idSluzu=null;
    public static Integer idWykalaczka_pion=null;
    public static Integer idWykalaczka_poziom=null;
    public static Integer idLina=null;
    public static Integer idLaptopm=null;
    public static Integer idCzajnikRight=null;
    public static Integer idZeroMini=null;
    public static Integer idKeyMiniCzerwony=null;
    public static Integer idKeyMiniZielony=null;
    public static Integer idKeyMiniNiebieski=null;
    public static Integer idKeyMiniZolty=null;

    /**
     * Recycles every cached bitmap and drops the lists; afterwards getIDArray and the align
     * helpers throw until initBitmapLevel runs again. Only the first seven id fields are reset
     * here, so the others keep their values from the previous level until storeFixedIndex
     * overwrites them.
     */
    public static void clear(){
        if(arrayBitmapsSprite!=null){
            for(ArrayList<Bitmap> bitmapsList:arrayBitmapsSprite){
                for(Bitmap bitmap:bitmapsList){
                    bitmap.recycle();
                }
                bitmapsList.clear();
            }
            arrayBitmapsSprite.clear();
            arrayBitmapsSprite=null;
        }
        if(arrayBitmapsMap!=null){
            for(Bitmap bitmap:arrayBitmapsMap){
                bitmap.recycle();
            }
            arrayBitmapsMap.clear();
            arrayBitmapsMap=null;
        }
        if(arrayIDMap!=null){
            arrayIDMap.clear();
            arrayIDMap=null;
        }
        if(background!=null){
            background.recycle();
            background=null;
        }
        idStrzalaFire=null;
        idStrzalaJajo=null;
        idSluzu=null;
        idWykalaczka_pion=null;
        idWykalaczka_poziom=null;
        idLina=null;
        idLaptopm=null;
        System.gc();
    }
    /**
     * Linear search for the first position holding id, so with duplicate ids the earliest entry
     * wins; returns -1 when the id is absent. The id list must exist, so this works only after
     * initBitmapLevel.
     */
    public static int getIDArray(int id){
        int i;
        for(i=0;i<arrayIDMap.size();i++){
            if(arrayIDMap.get(i)==id)
                return i;
        }
        return -1;
    }
    /**
     * Same search as getIDArray, but an absent id yields 0, the 1x1 placeholder entry, so once the
     * lists are built the result is a valid position.
     */
    public static int getIDArray0(int id){
        int i;
        for(i=0;i<arrayIDMap.size();i++){
            if(arrayIDMap.get(i)==id)
                return i;
        }
        return 0;
    }

    /**
     * Appends the fifteen strips of the character with id 2 as one flattened list. Strips are
     * concatenated in the order added, so a frame's position depends on this order and on each
     * strip's frame count: the 12 frames of the first strip take positions 0 to 11, the next 12
     * take 12 to 23, and so on. Requires the lists that initBitmapLevel creates.
     */
    public static void initRozum(Context c){
        ArrayList<MyBitmap> tempArrayBitmapsRozum = new ArrayList<MyBitmap>();
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_chodzenie_l,12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_chodzenie_r, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_drabina, 10, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_noszenie_l, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_noszenie_r, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_przesuwanie_l, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_przesuwanie_r, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_tarcza_l, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_tarcza_r, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_l_nurkowanie, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_r_nurkowanie, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_l_plywanie, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_r_plywanie, 12, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_l_skok, 10, 1));
        tempArrayBitmapsRozum.add(new MyBitmap(R.drawable.rozum_r_skok, 10, 1));


        // Appending the frames and the id together keeps the two lists aligned.
        arrayBitmapsSprite.add(initMoreBitmaps(tempArrayBitmapsRozum, c));
        arrayIDMap.add(2);
    }

    /**
     * Same scheme for the character with id 1: twenty-one strips are concatenated, and the
     * resources added twice each take their own run of positions.
     */
    public static void initSerce(Context c){
        ArrayList<MyBitmap> tempArrayBitmapsSerce = new ArrayList<MyBitmap>();
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_bieganie_l,10, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_bieganie_r, 10, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_czolganie_l, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_czolganie_r, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_czolganie_l, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_czolganie_r, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_drabina, 10, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_luk_l, 14, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_luk_r, 14, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_plywanie_l, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_plywanie_r, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_strzelanie_l, 6, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_strzelanie_r, 6, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_unik_l, 3, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_unik_r, 3, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_plywanie_l, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_plywanie_r, 12, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_l_skok, 10, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_r_skok, 10, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_stanie_mrugniecie, 10, 1));
        tempArrayBitmapsSerce.add(new MyBitmap(R.drawable.serce_stanie_machanie, 18, 1));

        arrayBitmapsSprite.add(initMoreBitmaps(tempArrayBitmapsSerce, c));
        arrayIDMap.add(1);
    }

    /**
     * Rebuilds every cache for a new level; the two sizes are the pixel width and height of one
     * map tile and decide how the tile sheet is cut. The order fixes sprite positions: 0 is the
     * placeholder, 1 and 2 are the two characters, then come the level sprites and the
     * LevelDef.myBitmaps groups.
     */
    public static void initBitmapLevel(int pxWoneBrick, int pxHoneBrick, Context c){
        // Recycles the previous level's bitmaps before new ones are decoded.
        clear();
        ArrayList<MyBitmap> tempArrayBitmapsMap = new ArrayList<MyBitmap>();
        // Tile size comes from the arguments; the id passed here is 0.
        tempArrayBitmapsMap.add(new MyBitmap(LevelDef.tiles,0, pxWoneBrick, pxHoneBrick));
        arrayBitmapsMap       = initMoreBitmapsMAP(tempArrayBitmapsMap, c);

        arrayBitmapsSprite=new ArrayList<ArrayList<Bitmap>>();
        arrayIDMap=new ArrayList<Integer>();

        // placeholder sprite at index 0
        ArrayList<Bitmap> temp = new ArrayList<Bitmap>();
        Bitmap bitmap;
        // On OutOfMemoryError the code runs the collector and retries once, and a second failure
        // propagates; the cutting methods below use the same pattern.
        try
        {
            bitmap = Bitmap.createBitmap(1,1,Bitmap.Config.RGB_565);
        }
        catch(OutOfMemoryError e)
        {
            // Handle the error
            System.gc();
            bitmap = Bitmap.createBitmap(1,1,Bitmap.Config.RGB_565);
        }
        if(bitmap==null)
            throw new NullPointerException();
        temp.add(bitmap);
        arrayBitmapsSprite.add(temp);
        // Storing id 0 here is what lets getIDArray0 fall back to this entry.
        arrayIDMap.add(0);

        initSerce(c);
        initRozum(c);

        initImages_Global(c);

        // The background is decoded last, after every sprite strip.
        background =  ImageCache.decodeBitmap(LevelDef.bkg, c);
    }

    /**
     * Loads level-specific sprites in two passes: first each id in LoadMAP.idForLoading that has a
     * definition, then each group in LevelDef.myBitmaps. Each iteration that loads something
     * appends exactly one frame list and one id.
     */
    private static void initImages_Global(Context context) {
        for(int i=0;i<LoadMAP.idForLoading.size();i++){
            if(LevelDef.ArraySpritesDef.get(LoadMAP.idForLoading.get(i))!=null){
                ArrayList<MyBitmap> tempArrayBitmaps =  new ArrayList<MyBitmap>();
                // The main strip uses the definition's frame counts; its own id argument is 0
                // because the stored id comes from the definition further down.
                tempArrayBitmaps.add(new MyBitmap(LevelDef.ArraySpritesDef.get(LoadMAP.idForLoading.get(i)).countFrameW,
                        LevelDef.ArraySpritesDef.get(LoadMAP.idForLoading.get(i)).countFrameH,
                        LevelDef.ArraySpritesDef.get(LoadMAP.idForLoading.get(i)).file,0));
                // For some definition ids, initMore supplies an extra strip whose frames follow
                // the main frames in the same list.
                MyBitmap secondMB=initMore(LoadMAP.idForLoading.get(i), LevelDef.ArraySpritesDef.get(LoadMAP.idForLoading.get(i)).file);
                if(secondMB!=null)
                    tempArrayBitmaps.add(secondMB);
                arrayBitmapsSprite.add(initMoreBitmaps_Global(tempArrayBitmaps, context));
                // The stored id is the definition's id field, not the loading key used for the
                // lookup.
                arrayIDMap.add(LevelDef.ArraySpritesDef.get(LoadMAP.idForLoading.get(i)).id);
            }
        }
        for(int i = 0; i< LevelDef.myBitmaps.length; i++){
            ArrayList<MyBitmap> tempArrayBitmaps =  new ArrayList<MyBitmap>();
            // All entries of a group are cut into one flattened frame list.
            for(int c=0; c< LevelDef.myBitmaps[i].length; c++)
                tempArrayBitmaps.add(LevelDef.myBitmaps[i][c]);

            arrayBitmapsSprite.add(initMoreBitmaps_Global(tempArrayBitmaps, context));
            // Only the group's first entry supplies the stored id, and storeFixedIndex checks only
            // that entry.
            arrayIDMap.add(LevelDef.myBitmaps[i][0].id);
            // Called after the append, so getIDArray inside storeFixedIndex can find the id just
            // added.
            storeFixedIndex(i,0);
        }

    }

    /**
     * Returns a second strip for particular definition ids, or null when none applies. Ids from
     * 142 to 169 inclusive get a one-frame image named after the main file plus "_mini"; filename
     * is used only in that range.
     */
    private static MyBitmap initMore(int id, String filename) {
        if(LevelDef.ArraySpritesDef.get(id).id==190){//Ptak
            return new MyBitmap(10, 1, "ptak_rzut",190);
        }else
        if(LevelDef.ArraySpritesDef.get(id).id==191){//Ptak
            return new MyBitmap(10, 1, "ptak_rzut",191);
        }else
        if(LevelDef.ArraySpritesDef.get(id).id==194){//Oczy
            return new MyBitmap(20, 1, "oczy_rozgladanie",194);
        }else
        if(LevelDef.ArraySpritesDef.get(id).id==195){//Oczy
            return new MyBitmap(20, 1, "oczy_rozgladanie",195);
        }else
        if(LevelDef.ArraySpritesDef.get(id).id==196){//Robot
            return new MyBitmap(10, 1, "robot_stanie",196);
        }else
        if(LevelDef.ArraySpritesDef.get(id).id>=142&&LevelDef.ArraySpritesDef.get(id).id<=169){//mini
            return new MyBitmap(1, 1, filename+"_mini",LevelDef.ArraySpritesDef.get(id).id);
        } else return null;
    }
    /**
     * Despite its name, the first parameter is a group index into LevelDef.myBitmaps, and c is an
     * entry index. When that entry's id matches one of the listed ids, its sprite-list position
     * goes into the matching public field, so callers can index getBitmapsSprite directly; other
     * ids are ignored.
     */
    private static void storeFixedIndex(int id,int c){
        if(LevelDef.myBitmaps[id][c].id==10010) {
            idStrzalaFire = getIDArray(10010);
        } else if(LevelDef.myBitmaps[id][c].id==10011) {
            idStrzalaJajo = getIDArray(10011);
        } else if(LevelDef.myBitmaps[id][c].id==10012) {
            idSluzu = getIDArray(10012);
        } else if(LevelDef.myBitmaps[id][c].id==10014) {
            idWykalaczka_pion = getIDArray(10014);
        } else if(LevelDef.myBitmaps[id][c].id==10013) {
            idWykalaczka_poziom = getIDArray(10013);
        } else if(LevelDef.myBitmaps[id][c].id==10015) {
            idLina = getIDArray(10015);
        } else if(LevelDef.myBitmaps[id][c].id==10018) {
            idCzajnikRight = getIDArray(10018);
        } else if(LevelDef.myBitmaps[id][c].id==10020) {
            idZeroMini = getIDArray(10020);
        } else if(LevelDef.myBitmaps[id][c].id==10030) {
            idKeyMiniCzerwony = getIDArray(LevelDef.myBitmaps[id][c].id);
        } else if(LevelDef.myBitmaps[id][c].id==10032) {
            idKeyMiniNiebieski = getIDArray(LevelDef.myBitmaps[id][c].id);
        } else if(LevelDef.myBitmaps[id][c].id==10031) {
            idKeyMiniZielony = getIDArray(LevelDef.myBitmaps[id][c].id);
        } else if(LevelDef.myBitmaps[id][c].id==10033) {
            idKeyMiniZolty = getIDArray(LevelDef.myBitmaps[id][c].id);
        }
    }

    /**
     * Concatenates the frames of each descriptor, in order, into one list.
     */
    private static ArrayList<Bitmap> initMoreBitmaps_Global(ArrayList<MyBitmap> arrMB, Context c){
        ArrayList<Bitmap> temp =  new ArrayList<Bitmap>();
        for(int i=0;i<arrMB.size();i++){
            temp.addAll(initBitmaps_Global(arrMB.get(i), c));
        }//for
        return temp;
    }

    /**
     * Cuts an image obtained from ImageCache by filename into countW by countH equal frames, row
     * by row and left to right. Frame size uses integer division, so a 250x40 image with 12 by 1
     * frames gives 20x40 frames, and the rightmost 10 pixels are dropped.
     */
    private static ArrayList<Bitmap> initBitmaps_Global(MyBitmap mb, Context c) {
        Bitmap image = ImageCache.decodeBitmap(mb.filename, c);
        final int brickWidth = image.getWidth() / mb.countW;
        final int brickHeight = image.getHeight() / mb.countH;
        ArrayList<Bitmap> result = new ArrayList<Bitmap>();
        int currW = 0;
        int currH = 0;
        int i;// для счётчика без перезаписи
        int x;// для счётчика без перезаписи
        for (i = 0; i < mb.countH; i++) {
            // currW restarts at each row while currH keeps accumulating.
            currW = 0;
            for (x = 0; x < mb.countW; x++) {
                try
                {
                    result.add(Bitmap.createBitmap(image, currW, currH, brickWidth, brickHeight));
                }
                catch(OutOfMemoryError e)
                {
                    // Handle the error
                    System.gc();
                    result.add(Bitmap.createBitmap(image, currW, currH, brickWidth, brickHeight));
                }
                currW += brickWidth;
            }//for
            currH += brickHeight;
        }//for
        return result;
    }


    /**
     * Returns the list held in the field itself; its positions match getIDArray, and it is null
     * after clear.
     */
    public static ArrayList<ArrayList<Bitmap>> getBitmapsSprite() {
        return arrayBitmapsSprite;
    }
    public static ArrayList<Bitmap> getBitmapsMap() {
        return arrayBitmapsMap;
    }
    public static Bitmap getBackground() {
        return background;
    }
    /**
     * Concatenates the tiles of each descriptor; initBitmapLevel passes only one.
     */
    private static ArrayList<Bitmap> initMoreBitmapsMAP(ArrayList<MyBitmap> arrMB, Context c){
        ArrayList<Bitmap> temp =  new ArrayList<Bitmap>();
        for(int i=0;i<arrMB.size();i++){
            temp.addAll(initBitmapsMAP(arrMB.get(i), c));
        }//for
        return temp;
    }
    /**
     * Cuts a tile sheet into mb.w by mb.h tiles numbered row-major, then recycles the decoded
     * sheet.
     */
    private static ArrayList<Bitmap> initBitmapsMAP(MyBitmap mb, Context c) {

        Bitmap image;
        try
        {
            image = ImageCache.decodeBitmap(mb.filename, c);
        }
        catch(OutOfMemoryError e)
        {
            // Handle the error
            System.gc();
            image = ImageCache.decodeBitmap(mb.filename, c);
        }
        // A null decode turns into an exception here instead of failing later on getWidth.
        if(image==null)
            throw new NullPointerException();

    final int tilesPerRow = image.getWidth() / mb.w;
    final int rowCount = image.getHeight() / mb.h;
    // For example, a 256x128 image with 32x32 tiles gives 8 * 4 = 32 tiles.
    int brickCount = tilesPerRow * rowCount;
    ArrayList<Bitmap> result = new ArrayList<Bitmap>();
    int currW = 0;
    int currH = 0;
    Bitmap bitmap;
    // cut tiles row by row, wrapping at the image width
    for (int i = 0; i < brickCount; i++) {
        try
        {
            bitmap = Bitmap.createBitmap(image, currW, currH, mb.w, mb.h);
        }
        catch(OutOfMemoryError e)
        {
            System.gc();
            bitmap = Bitmap.createBitmap(image, currW, currH, mb.w, mb.h);
        }
        result.add(bitmap);
        currW += mb.w;
        // Reaching the image width moves the cursor to the start of the next tile row.
        if(currW >= image.getWidth()){
            currW = 0;
            currH += mb.h;
        }

    }
    image.recycle();
    return result;
}

    /**
     * Shifts a grid x so that the sprite is placed by its first frame's width, according to
     * LevelDef.hashAlign. Codes 8, 10, 24 and 40 line up its right edge with the tile's right
     * edge: width 64, tile 32 and x 100 give 100 - 64 + 32 = 68. Codes 1, 3, 17 and 33 centre it:
     * 100 - 32 + 16 = 84. Any other code, or no entry, returns x unchanged.
     */
    public static int getXAlign(int idStatic, int x) {
        id = getIDArray(idStatic);
        align = LevelDef.hashAlign.get(idStatic);
        if (align != null) {
            if (align == 4) {
                // no horizontal shift
            } else if (align == 8) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() + TiledMap.pxWoneBrick;//RIGHT
            } else if (align == 1) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() / 2 + TiledMap.pxWoneBrick / 2;//CENTR
            } else if (align == 20) {
                // no horizontal shift
            } else if (align == 36) {
                // no horizontal shift
            } else if (align == 6) {
                // no horizontal shift
            } else if (align == 10) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() + TiledMap.pxWoneBrick;//RIGHT
            } else if (align == 24) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() + TiledMap.pxWoneBrick;//RIGHT
            } else if (align == 40) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() + TiledMap.pxWoneBrick;//RIGHT
            } else if (align == 3) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() / 2 + TiledMap.pxWoneBrick / 2;//CENTR
            } else if (align == 17) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() / 2 + TiledMap.pxWoneBrick / 2;//CENTR
            } else if (align == 33) {
                x = x - getBitmapsSprite().get(id).get(0).getWidth() / 2 + TiledMap.pxWoneBrick / 2;//CENTR
            }
            return x;
        }
        return x;
    }

    /**
     * Vertical counterpart using the first frame's height. Codes 2, 3, 6 and 10 centre the sprite
     * on the tile, and codes 16, 17, 20 and 24 leave y unchanged. Every other code, including no
     * entry, lines up the sprite's bottom with the tile's bottom: height 48, tile 32 and y 200
     * give 200 - 48 + 32 = 184. Unknown ids fall back to position 0, the 1x1 placeholder, through
     * getIDArray0.
     */
    public static int getYAlign(int idStatic, int y) {
        id = getIDArray0(idStatic);
        align = LevelDef.hashAlign.get(idStatic);
        if (align != null) {
            if (align == 2) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight()/2 + TiledMap.pxHoneBrick/2;
            } else if (align == 16) {
                // no vertical shift
            } else if (align == 32) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight() + TiledMap.pxHoneBrick;
            } else if (align == 6) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight()/2 + TiledMap.pxHoneBrick/2;
            } else if (align == 10) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight()/2 + TiledMap.pxHoneBrick/2;
            } else if (align == 3) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight()/2 + TiledMap.pxHoneBrick/2;
            } else if (align == 17) {
                // no vertical shift
            } else if (align == 20) {
                // no vertical shift
            } else if (align == 24) {
                // no vertical shift
            } else if (align == 33) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight() + TiledMap.pxHoneBrick;
            } else if (align == 36) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight() + TiledMap.pxHoneBrick;
            } else if (align == 40) {
                y = y - getBitmapsSprite().get(id).get(0).getHeight() + TiledMap.pxHoneBrick;
            } else {
                y = y - getBitmapsSprite().get(id).get(0).getHeight() + TiledMap.pxHoneBrick;
            }
            return y;
        }
        y = y - getBitmapsSprite().get(id).get(0).getHeight() + TiledMap.pxHoneBrick;
        return y;

    }

    /**
     * Flattens each resource strip, in the order given, into one list for the character loaders.
     */
    private static ArrayList<Bitmap> initMoreBitmaps(ArrayList<MyBitmap> arrMB, Context c){
        ArrayList<Bitmap> temp =  new ArrayList<Bitmap>();
        for(int i=0;i<arrMB.size();i++){
            temp.addAll(initBitmaps(arrMB.get(i), c));
        }//for
        return temp;
    }

    /**
     * Like initBitmaps_Global, but decodes an app resource with the options
     * ImageConfig.getNonScaledOptions returns, and recycles the source strip after all frames are
     * cut.
     */
    private static ArrayList<Bitmap> initBitmaps(MyBitmap mb, Context c) {

        Bitmap image;
        try
        {
            image = BitmapFactory.decodeResource(c.getResources(), mb.resource, ImageConfig.getInstance().getNonScaledOptions());
        }
        catch(OutOfMemoryError e)
        {
            // Handle the error
            System.gc();
            image = BitmapFactory.decodeResource(c.getResources(), mb.resource, ImageConfig.getInstance().getNonScaledOptions());
        }

        final int brickWidth = image.getWidth() / mb.countW;
        final int brickHeight = image.getHeight() / mb.countH;
        ArrayList<Bitmap> result = new ArrayList<Bitmap>();
        int currW = 0;
        int currH = 0;
        int i;// для счётчика без перезаписи
        int x;// для счётчика без перезаписи
        for (i = 0; i < mb.countH; i++) {
            currW = 0;
            for (x = 0; x < mb.countW; x++) {
                Bitmap smallBitmap;
                try {
                    smallBitmap = Bitmap.createBitmap(image, currW, currH, brickWidth, brickHeight);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    smallBitmap = Bitmap.createBitmap(image, currW, currH, brickWidth, brickHeight);
                }
                    if (smallBitmap == null)
                        throw new NullPointerException();
                    result.add(smallBitmap);
                currW += brickWidth;
            }//for
            currH += brickHeight;
        }//for
        image.recycle();
        return result;
    }
}
