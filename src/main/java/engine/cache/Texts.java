package engine.cache;

import java.util.HashMap;

/**
 * Level texts read from the "texts" array of a level file, by the mask id that shows them.
 */
public class Texts {
    public HashMap<Integer, String> texts;
}
