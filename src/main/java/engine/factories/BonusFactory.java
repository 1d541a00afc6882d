/*
 * Turns a grid of map tiles into a list of sprites. getSpritesVector walks the rows of tiled in
 * order and reads each tile's id. For each id it recognises, it builds one sprite at the tile's x
 * and y, with the sprite class and extra constructor arguments chosen by id; ids it does not
 * recognise add nothing. Images and extra values come from LoadMapBitmap.getIDArray or
 * getIDArray0, keyed either by the tile id or by fixed ids. Buttons and end sprites get an event
 * object right after they are added. Buttons, platforms, ZaczepLine sprites, doors and keys are
 * linked only by tile ids that one case passes as arguments and another case handles.
 */
package engine.factories;

import android.content.Context;

import engine.cache.LoadMapBitmap;
import engine.game.logic.GameManager;
import engine.sprite.Sprite;
import engine.sprite.Tiled;
import engine.sprite.bonus.ButtonSprite;
import engine.sprite.bonus.DrzwiSprite;
import engine.sprite.bonus.EndSprite;
import engine.sprite.bonus.EventForEnd;
import engine.sprite.bonus.EventForPlatform;
import engine.sprite.bonus.GabkaSprite;
import engine.sprite.bonus.ImageSprite;
import engine.sprite.bonus.KeySprite;
import engine.sprite.bonus.NumberSprite;
import engine.sprite.bonus.PlatformSprite;
import engine.sprite.bonus.TrampolinaSprite;
import engine.sprite.bonus.WyrzutniaSprite;
import engine.sprite.bonus.ZaczepLineSprite;
import engine.sprite.enemy.BirdSprite;
import engine.sprite.enemy.OkoSprite;
import engine.sprite.enemy.RobotSprite;
import engine.sprite.enemy.SlimakSprite;
import engine.sprite.player.BoxSprite;
import engine.sprite.player.ZbieraneSprite;

import java.util.ArrayList;

/**
 * Holds a single static method and no fields, so it is called without an instance; each call
 * builds a fresh list and shares nothing with earlier calls.
 */
public class BonusFactory {

    /**
     * Returns a new list with one sprite per recognised tile, in row-then-column order: j picks
     * the inner list and i the tile within it. An empty outer list, or empty inner lists, give an
     * empty result. A tile id may appear many times, and each occurrence makes its own sprite with
     * its own event object. context goes to every constructor, while gm reaches only the
     * EventForEnd objects made for ids 46..59.
     */
    public static ArrayList<Sprite> getSpritesVector(Context context, ArrayList<ArrayList<Tiled>> tiled, GameManager gm) {
        // The list grows as sprites are added, and its size at each step feeds the index argument
        // of the next constructor, so the order of the adds decides every sprite's index.
        ArrayList<Sprite> retVal = new ArrayList<Sprite>();

        for (int j = 0; j < tiled.size(); j++) {
            // The inner bound is read from each inner list, so rows may differ in length.
            for (int i = 0; i < tiled.get(j).size(); i++) {
                // Dispatch depends on the tile id alone; the position never changes which class is
                // built. An id with no case leaves the switch without adding anything. Ids
                // 156..169 are the exception: the range test after the switch turns them into
                // ZbieraneSprite objects.
                switch (tiled.get(j).get(i).getId()) {
                    case 16:
                        // The first getIDArray call is keyed by the tile's own id. The index
                        // argument is retVal.size() - 1 taken before the add, so it is one less
                        // than the slot the new sprite lands in. With three sprites already
                        // listed, the new one gets 2 and sits at position 3, and the first sprite
                        // of the map gets -1. Every constructor here uses that expression. Ids
                        // 16..19 differ only in the fixed id of the last lookup: 10002, 10003,
                        // 10004 and 10017 in that order.
                        retVal.add(new ZaczepLineSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10002)));
                        break;
                    case 17:
                        retVal.add(new ZaczepLineSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10003)));
                        break;
                    case 18:
                        retVal.add(new ZaczepLineSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10004)));
                        break;
                    case 19:
                        retVal.add(new ZaczepLineSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10017)));
                        break;

                    // Id 196 is also the id listed by button 42, which is the only button whose
                    // extra lookup is null instead of a getIDArray result.
                    case 196://robot
                        retVal.add(new RobotSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;

                    // Gabka, trampolina, box, wyrzutnia, image and key tiles all use the plain
                    // constructor shape: image looked up by own id, then x, y, index and id, with
                    // no further arguments.
                    case 26://gabka
                        retVal.add(new GabkaSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 27://trampolina
                        retVal.add(new TrampolinaSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    // Box sprites come from ids 66 and 60, with identical arguments apart from the
                    // id itself.
                    case 66:
                        retVal.add(new BoxSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 30:

                        // Each button pairs a list of tile ids with one getIDArray lookup. The
                        // listed ids are platform cases of this switch whose last lookup matches
                        // the button's: 98, 105 and 94 all pass getIDArray(10002), the same id
                        // given to this button. The cast on the following line reads back position
                        // size() - 1. After the add, that position holds this new button, which
                        // then gets its own EventForPlatform.
                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{98, 105, 94}, LoadMapBitmap.getIDArray(10002)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());

                        break;

                    case 31:

                        // Same pattern with 10003: platforms 99, 106 and 95 each pass
                        // getIDArray(10003) as their last argument.
                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{99, 106, 95}, LoadMapBitmap.getIDArray(10003)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 32:

                        // A two-id list: platforms 107 and 96 both end with getIDArray(10004),
                        // matching this button's lookup.
                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{107, 96}, LoadMapBitmap.getIDArray(10004)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 33:

                        // Platforms 108 and 97 both end with getIDArray(10017), the same lookup
                        // this button takes.
                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{108, 97}, LoadMapBitmap.getIDArray(10017)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());

                        break;
                    case 34:

                        // Ids 34..37 repeat the arguments of 30..33 one for one; only the tile id,
                        // and so the image looked up from it, differs.
                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{98, 105, 94}, LoadMapBitmap.getIDArray(10002)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());

                        break;

                    case 35:

                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{99, 106, 95}, LoadMapBitmap.getIDArray(10003)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 36:

                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{107, 96}, LoadMapBitmap.getIDArray(10004)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 37:

                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{108, 97}, LoadMapBitmap.getIDArray(10017)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 38:

                        // Ids 38..41 each list a single ZaczepLineSprite id, 16 to 19 in turn,
                        // with the lookup id that case also passes. For example, 38 lists 16 with
                        // 10002, and 41 lists 19 with 10017.
                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{16}, LoadMapBitmap.getIDArray(10002)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());

                        break;

                    case 39:

                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{17}, LoadMapBitmap.getIDArray(10003)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 40:

                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{18}, LoadMapBitmap.getIDArray(10004)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 41:

                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{19}, LoadMapBitmap.getIDArray(10017)));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 42:

                        // The only button whose list names the RobotSprite id 196 and whose lookup
                        // is null; it still gets an EventForPlatform like the other buttons.
                        retVal.add(new ButtonSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), new int[]{196}, null));
                        ((ButtonSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForPlatform());
                        break;

                    case 46:
                        // Ids 46..59 all build an EndSprite the same way. Unlike most cases, the
                        // image comes from getIDArray0, and both trailing arguments are null. The
                        // next line attaches a new EventForEnd holding gm, so each end tile has
                        // its own event object, and all of them share one GameManager.
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 47:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 48:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 49:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 50:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 51:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 52:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 53:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 54:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 55:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 56:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 57:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 58:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 59:
                        retVal.add(new EndSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), null, null));
                        ((EndSprite) retVal.get(retVal.size() - 1)).setEvent(new EventForEnd(gm));
                        break;
                    case 60:
                        retVal.add(new BoxSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;

                    case 190://ptak
                        // Bird and slimak (192) sprites both take getIDArray(10001) as an extra
                        // argument after the id.
                        retVal.add(new BirdSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10001)));
                        break;
                    case 194://oko1->2
                        // Each oko sprite is given the other oko id: 194 passes 195 and 195 passes
                        // 194, so the two ids name each other.
                        retVal.add(new OkoSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), 195));
                        break;
                    case 195://oko2->1, drawn with the image of 194
                        retVal.add(new OkoSprite(context, LoadMapBitmap.getIDArray(194), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), 194));
                        break;
                    case 192://slimak
                        retVal.add(new SlimakSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10001)));
                        break;
                    case 200://wyrzutnia1
                        // Ids 200..203 build WyrzutniaSprite with identical argument shapes; only
                        // the id, and the image looked up by it, changes.
                        retVal.add(new WyrzutniaSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 201://wyrzutnia2
                        retVal.add(new WyrzutniaSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 202://wyrzutnia3
                        retVal.add(new WyrzutniaSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 203://wyrzutnia4
                        retVal.add(new WyrzutniaSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 80:
                        // Ids 80 and 170..175 build ImageSprite with no extra arguments.
                        retVal.add(new ImageSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 170:
                        retVal.add(new ImageSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 171:
                        retVal.add(new ImageSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 172:
                        retVal.add(new ImageSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 173:
                        retVal.add(new ImageSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 174:
                        retVal.add(new ImageSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 175:
                        retVal.add(new ImageSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 94:
                        // Each platform takes two extra lookups. The first is 10000 for ids 94..99
                        // and 10001 for ids 105..108. The second matches the lookup of the button
                        // that lists this id: 94, 98 and 105 share 10002; 95, 99 and 106 share
                        // 10003; 96 and 107 share 10004; 97 and 108 share 10017.
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10000), LoadMapBitmap.getIDArray(10002)));
                        break;

                    case 98:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10000), LoadMapBitmap.getIDArray(10002)));
                        break;
                    case 107:
                        // The cases are not sorted by id. A switch matches by value, so cases that
                        // end in break can be reordered without any effect, as long as each id
                        // keeps its arguments.
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10001), LoadMapBitmap.getIDArray(10004)));
                        break;
                    case 96:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10000), LoadMapBitmap.getIDArray(10004)));
                        break;

                    case 108:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10001), LoadMapBitmap.getIDArray(10017)));

                        break;

                    case 97:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10000), LoadMapBitmap.getIDArray(10017)));
                        break;
                    case 99:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10000), LoadMapBitmap.getIDArray(10003)));
                        break;
                    case 106:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10001), LoadMapBitmap.getIDArray(10003)));
                        break;
                    case 105:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10001), LoadMapBitmap.getIDArray(10002)));
                        break;
                    case 95:
                        retVal.add(new PlatformSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10000), LoadMapBitmap.getIDArray(10003)));
                        break;
                    case 133://liczba

                        // NumberSprite takes a number right after the image and before x and y,
                        // unlike the other constructors. The number runs 0..8 and equals the id
                        // minus 133: 133 passes 0, 137 passes 4 and 141 passes 8.
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 0, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 134://liczba

                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 1, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));

                        break;
                    case 135://liczba
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 2, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 136://liczba
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 3, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 137://liczba
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 4, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 138://liczba
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 5, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 139://liczba
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 6, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 140://liczba
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 7, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 141://liczba
                        retVal.add(new NumberSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), 8, tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;

                    // Ids 142..155 fall through to one shared ZbieraneSprite construction, with
                    // the image from getIDArray0 as for EndSprite. The switch has no case for
                    // 156..169, so those ids pass through it untouched and are built by the same
                    // constructor in the range test after the switch. The two ranges do not
                    // overlap, so no tile yields two sprites.
                    case 142:
                    case 143:
                    case 144:
                    case 145:
                    case 146:
                    case 147:
                    case 148:
                    case 149:
                    case 150:
                    case 151:
                    case 152:
                    case 153:
                    case 154:
                    case 155:
                        retVal.add(new ZbieraneSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;

                    case 122:
                        // Key ids 122..125 are the same numbers the door cases pass as their key
                        // id argument.
                        retVal.add(new KeySprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 123:
                        retVal.add(new KeySprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 124:
                        retVal.add(new KeySprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 125:
                        retVal.add(new KeySprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
                        break;
                    case 109:
                        // Each door takes two lookups, a key id, a number and a flag. Ids 109..112
                        // pass 10006..10009 in step with key ids 122..125, plus the shared lookup
                        // 10005, 1 and true. For example, 109 pairs 10006 with key 122, and 112
                        // pairs 10009 with key 125.
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10006), LoadMapBitmap.getIDArray(10005), 122, 1, true));
                        break;
                    case 110:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10007), LoadMapBitmap.getIDArray(10005), 123, 1, true));
                        break;
                    case 111:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10008), LoadMapBitmap.getIDArray(10005), 124, 1, true));
                        break;
                    case 112:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10009), LoadMapBitmap.getIDArray(10005), 125, 1, true));
                        break;
                    case 114:
                        // Ids 114..117 keep the same per-key lookup and key id as 109..112 but
                        // pass null for the second lookup, 2 and false.
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10006), null, 122, 2, false));
                        break;
                    case 115:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10007), null, 123, 2, false));
                        break;
                    case 116:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10008), null, 124, 2, false));
                        break;
                    case 117:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10009), null, 125, 2, false));
                        break;
                    case 118:
                        // Ids 118..121 repeat 114..117 argument for argument; only the tile id and
                        // the image looked up from it differ.
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10006), null, 122, 2, false));
                        break;
                    case 119:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10007), null, 123, 2, false));
                        break;
                    case 120:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10008), null, 124, 2, false));
                        break;
                    case 121:
                        retVal.add(new DrzwiSprite(context, LoadMapBitmap.getIDArray(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId(), LoadMapBitmap.getIDArray(10009), null, 125, 2, false));
                        break;

                }
                // ids 156..169 are further collectibles
                if(tiled.get(j).get(i).getId()>=156 && tiled.get(j).get(i).getId()<=169)
                    retVal.add(new ZbieraneSprite(context, LoadMapBitmap.getIDArray0(tiled.get(j).get(i).getId()), tiled.get(j).get(i).getX(), tiled.get(j).get(i).getY(), retVal.size() - 1, tiled.get(j).get(i).getId()));
            }
        }
        // The order of the list follows the walk of tiled, with one entry per recognised tile; no
        // reference to the list stays in this class after it is returned.
        return retVal;
    }
}
