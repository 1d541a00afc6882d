/*
 * Sprite definition read by LoadMapBitmap; align defaults to 17, and the other fields default to
 * null.
 */
package engine.cache;

public class SpriteDef {
    Integer id=null;
    Integer align=17;
    Integer countFrameW=null;
    Integer countFrameH=null;
    String file=null;
}
