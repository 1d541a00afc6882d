/*
 * Loads one level definition into static fields shared by the whole program. loadLevelDef reads
 * the level's JSON text, parses its names, tile sizes, end conditions and optional texts, then
 * reads the sprites file the level names and builds sprite definitions keyed by id. LoadFile reads
 * an asset into a string and serves both files. Each successful call overwrites the previous
 * level, and a failed call may leave fields from a partial parse, so callers should act on the
 * returned boolean.
 */
package engine.cache;

import android.content.Context;

import engine.tools.DataStatic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelDef {
    public final static String TAG = "LevelDef";

    /**
     * JSON keys read by loadLevelDef; FLAG_ID is used both for text entries and for sprite entries
     * under mask.
     */
    public static final String FLAG_TEXTS = "texts";
    public static final String FLAG_TEXT = "text";
    public static final String FLAG_BKG = "bkg";
    public static final String FLAG_ENABLE = "enable";
    public static final String FLAG_COLLECT = "collect";
    public static final String FLAG_END = "end";
    public static final String FLAG_TILES_SIZE = "tileSize";
    public static final String FLAG_SMALL = "small";
    public static final String FLAG_MEDIUM = "medium";
    public static final String FLAG_BIG = "big";
    public static final String FLAG_VSMALL = "vsmall";
    public static final String FLAG_TILES = "tiles";
    public static final String FLAG_SPRITES_FILE = "spritesFile";
    public final static String FLAG_MUSIC = "music";
    public final static String FLAG_LEVEL_ID = "levelId";
    public final static String FLAG_ACTIVE_PLAYER = "activePlayer";
    public final static String FLAG_MASK_ID = "maskId";
    public final static String FLAG_TYPE = "type";
    public static final String FLAG_MASK = "mask";
    public static final String FLAG_ID = "id";
    public static final String FLAG_ALIGN = "align";
    public static final String FLAG_FILE = "file";
    public static final String FLAG_COUNT_FRAME_W = "countFrameW";
    public static final String FLAG_COUNT_FRAME_H = "countFrameH";

    /**
     * Prefix for the level file name: level 3 is read as "level_3".
     */
    public final static String LEVEL_NAME = "level_";
    public final static String MAP_NAME = "map";
    /**
     * Public static state of the last loaded level, replaced by each loadLevelDef call.
     */
    public static Integer levelID = null;
    public static Integer activePlayer = null;
    public static String bkg = null;
    public static String tiles = null;
    public static String music = null;
    public static String spritesFile = null;
    public static String dataLevel = null;
    public static String dataSprites = null;
    public static TileSize tileSize = null;
    public static End end = null;
    /**
     * Both maps are keyed by sprite id; hashAlign repeats each SpriteDef's align value, and a
     * duplicate id in the sprites file keeps the later entry in both.
     */
    public static HashMap<Integer, SpriteDef> ArraySpritesDef = null;
    public static HashMap<Integer, Integer> hashAlign = null;
    public static Texts texts = null;

    /**
     * Returns true only when both the level file and its sprites file load and parse; any missing
     * required key raises JSONException and yields false.
     */
    public static boolean loadLevelDef(int levelID, Context context) {

        dataLevel = null;


        try {
            // The asset is tried first; a missing asset throws IOException, which is caught so
            // dataLevel stays null and the DataStatic copy is tried next.
            dataLevel = LoadFile(LevelDef.LEVEL_NAME + levelID, context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (dataLevel == null) {
            try {
                dataLevel = DataStatic.loadJSON(LevelDef.LEVEL_NAME + levelID, context);
                if (dataLevel == null) {
                    return false;
                } else {
                    // A null or zero-length result from the fallback also ends the load with
                    // false.
                    if (dataLevel.length() == 0)
                        return false;
                }

            } catch (IOException e) {
                e.printStackTrace();

                return false;
            }
        }


        JSONObject tempDataJson;
        try {
            tempDataJson = new JSONObject(dataLevel);
            // The static levelID comes from the file's levelId key, not from the argument, which
            // only selects the file name.
            LevelDef.levelID = tempDataJson.getInt(LevelDef.FLAG_LEVEL_ID);
            LevelDef.activePlayer = tempDataJson.getInt(LevelDef.FLAG_ACTIVE_PLAYER);
            LevelDef.bkg = tempDataJson.getString(LevelDef.FLAG_BKG);
            LevelDef.tiles = tempDataJson.getString(LevelDef.FLAG_TILES);
            LevelDef.music = tempDataJson.getString(LevelDef.FLAG_MUSIC);
            LevelDef.spritesFile = tempDataJson.getString(LevelDef.FLAG_SPRITES_FILE);

            LevelDef.tileSize = new TileSize();
            // All four tile sizes are required; a missing key aborts the whole parse.
            LevelDef.tileSize.big = tempDataJson.getJSONObject(LevelDef.FLAG_TILES_SIZE)
                    .getInt(LevelDef.FLAG_BIG);
            LevelDef.tileSize.medium = tempDataJson.getJSONObject(LevelDef.FLAG_TILES_SIZE)
                    .getInt(LevelDef.FLAG_MEDIUM);
            LevelDef.tileSize.small = tempDataJson.getJSONObject(LevelDef.FLAG_TILES_SIZE)
                    .getInt(LevelDef.FLAG_SMALL);
            LevelDef.tileSize.vsmall = tempDataJson.getJSONObject(LevelDef.FLAG_TILES_SIZE)
                    .getInt(LevelDef.FLAG_VSMALL);

            LevelDef.end = new End();
            LevelDef.end.maskId = tempDataJson.getJSONObject(LevelDef.FLAG_END)
                    .getInt(LevelDef.FLAG_MASK_ID);
            LevelDef.end.type = tempDataJson.getJSONObject(LevelDef.FLAG_END)
                    .getInt(LevelDef.FLAG_TYPE);
            LevelDef.end.collect = new ArrayList<Integer>();
            // collect and enable are both required arrays, copied element by element in file
            // order; an empty array yields an empty list.
            for (int i = 0; i < tempDataJson.getJSONObject(LevelDef.FLAG_END).getJSONArray(
                    LevelDef.FLAG_COLLECT).length(); i++) {
                LevelDef.end.collect.add(tempDataJson.getJSONObject(LevelDef.FLAG_END)
                        .getJSONArray(LevelDef.FLAG_COLLECT).getInt(i));
            }
            LevelDef.end.enable = new ArrayList<Integer>();
            for (int i = 0; i < tempDataJson.getJSONObject(LevelDef.FLAG_END).getJSONArray(
                    LevelDef.FLAG_ENABLE).length(); i++) {
                LevelDef.end.enable.add(tempDataJson.getJSONObject(LevelDef.FLAG_END)
                        .getJSONArray(LevelDef.FLAG_ENABLE).getInt(i));
            }
            LevelDef.texts = new Texts();
            LevelDef.texts.texts = new HashMap<Integer, String>();
            // texts is optional: without it the map stays empty, and a repeated id keeps the last
            // text.
            if (tempDataJson.has(LevelDef.FLAG_TEXTS))
                for (int i = 0; i < tempDataJson.getJSONArray(LevelDef.FLAG_TEXTS).length(); i++) {
                    LevelDef.texts.texts.put(tempDataJson.getJSONArray(LevelDef.FLAG_TEXTS)
                            .getJSONObject(i).getInt(LevelDef.FLAG_ID), tempDataJson
                            .getJSONArray(LevelDef.FLAG_TEXTS).getJSONObject(i)
                            .getString(LevelDef.FLAG_TEXT));
                }

            try {
                // The sprites file is looked up in the opposite order to the level file:
                // DataStatic first, then assets only when that returns null. An IOException from
                // DataStatic ends the load without trying the asset.
                LevelDef.dataSprites = DataStatic.loadJSON(LevelDef.spritesFile, context);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            if (LevelDef.dataSprites == null) {
                try {
                    LevelDef.dataSprites = LoadFile(LevelDef.spritesFile, context);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

            }

            // The sprites file must hold a mask array; each entry needs id, file, align,
            // countFrameW and countFrameH.
            JSONObject tempDataSpritesJson = new JSONObject(LevelDef.dataSprites);
            LevelDef.ArraySpritesDef = new HashMap<Integer, SpriteDef>();
            LevelDef.hashAlign = new HashMap<Integer, Integer>();

            for (int i = 0; i < tempDataSpritesJson.getJSONArray(LevelDef.FLAG_MASK).length(); i++) {
                SpriteDef tempSpriteDef = new SpriteDef();
                tempSpriteDef.id = tempDataSpritesJson.getJSONArray(LevelDef.FLAG_MASK)
                        .getJSONObject(i).getInt(LevelDef.FLAG_ID);

                tempSpriteDef.file = tempDataSpritesJson.getJSONArray(LevelDef.FLAG_MASK)
                        .getJSONObject(i).getString(LevelDef.FLAG_FILE);

                tempSpriteDef.align = tempDataSpritesJson.getJSONArray(LevelDef.FLAG_MASK)
                        .getJSONObject(i).getInt(LevelDef.FLAG_ALIGN);

                tempSpriteDef.countFrameW = tempDataSpritesJson.getJSONArray(LevelDef.FLAG_MASK)
                        .getJSONObject(i).getInt(LevelDef.FLAG_COUNT_FRAME_W);

                tempSpriteDef.countFrameH = tempDataSpritesJson.getJSONArray(LevelDef.FLAG_MASK)
                        .getJSONObject(i).getInt(LevelDef.FLAG_COUNT_FRAME_H);

                LevelDef.hashAlign.put(tempSpriteDef.id, tempSpriteDef.align);
                LevelDef.ArraySpritesDef.put(tempSpriteDef.id, tempSpriteDef);
            }
            return true;


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException; fields assigned before the failing key keep their
        // new values.
        return false;
    }

    /**
     * Reads a whole asset in 1024-byte chunks and decodes it as UTF-8 only after all bytes are
     * collected, so a multi-byte character split across two chunks still decodes correctly.
     */
    public static String LoadFile(String fName, Context context) throws IOException {

        InputStream stream = context.getResources().getAssets().open(fName);

        int size = 0;
        // Reading data, skipping a UTF-8 byte order mark at the start
        boolean start = true;
        byte[] buffer = new byte[1024];
        int startIn = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((size = stream.read(buffer)) != -1) {
            // Only the first chunk is checked. Example: an asset starting EF BB BF 7B is written
            // from offset 3, so the string begins with the brace. A first read shorter than three
            // bytes compares against the buffer's zeroed tail and fails the check.
            if (start && buffer[0] == -17 && buffer[1] == -69 && buffer[2] == -65) {
                startIn = 3;
            } else {
                startIn = 0;
            }
            baos.write(buffer, startIn, size - startIn);
            start = false;
        }
        stream.close();
        return baos.toString("UTF8");

    }

    /**
     * Fixed table with one MyBitmap per row; final fixes only the array reference, so rows can
     * still be replaced at run time.
     */
    public final static MyBitmap[][] myBitmaps = {
            {new MyBitmap(1, 1, "strzala", 10010)},
            {new MyBitmap(1, 1, "klodka_zolta", 10009)},
            {new MyBitmap(1, 1, "klodka_zielona", 10007)},
            {new MyBitmap(1, 1, "klodka_niebieska", 10008)},
            {new MyBitmap(1, 1, "klodka_czerwona", 10006)},
            {new MyBitmap(6, 1, "sejf_bg", 10005)},
            {new MyBitmap(2, 1, "swiatlo_niebieskie", 10004)},
            {new MyBitmap(2, 1, "swiatlo_zielone", 10003)},
            {new MyBitmap(2, 1, "swiatlo_czerwone", 10002)},
            {new MyBitmap(2, 1, "swiatlo_zolte", 10017)},
            {new MyBitmap(1, 1, "czajnik_up", 10000)},
            {new MyBitmap(2, 1, "platforma_poziom_up", 10001)},
            {new MyBitmap(10, 1, "slimak", 192)},
            {new MyBitmap(4, 1, "jajko", 10011)},
            {new MyBitmap(5, 1, "sluz", 10012)},
            {new MyBitmap(1, 1, "wykalaczka_poziom", 10013)},
            {new MyBitmap(1, 1, "wykalaczka_pion", 10014)},
            {new MyBitmap(1, 1, "platforma_pionowa_up", 10015)},
            {new MyBitmap(1, 1, "czajnik_right", 10018)},
            {new MyBitmap(1, 1, "zero_mini", 10020)},
            {new MyBitmap(1, 1, "jeden_mini", 10021)},
            {new MyBitmap(1, 1, "piec_mini", 10025)},
            {new MyBitmap(1, 1, "osiem_mini", 10028)},
            {new MyBitmap(1, 1, "kluczyk_czerwony_mini", 10030)},
            {new MyBitmap(1, 1, "kluczyk_niebieski_mini", 10032)},
            {new MyBitmap(1, 1, "kluczyk_zielony_mini", 10031)},
            {new MyBitmap(1, 1, "kluczyk_zolty_mini", 10033)},
    };
}
