/*
 * Level end conditions filled by LevelDef.loadLevelDef from the end object.
 */
package engine.cache;

import java.util.ArrayList;

public class End {
    public ArrayList<Integer> collect;
    public ArrayList<Integer> enable;
    public Integer maskId = null;
    public Integer type = null;
}
