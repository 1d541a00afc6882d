package engine.cache;

/**
 * Tile sizes read from the "tileSize" object of a level file, one per screen size.
 */
public class TileSize {
    public int big;
    public int medium;
    public int small;
    public int vsmall;
}
