package engine.cache;

/**
 * State shared between the menu Activities and the game loop.
 */
public class StaticIDMap {
    /** Level that the menu asks the game loop to start; null when none is pending. */
    public static Integer eventStartGame = null;
    /** Whether the started level is a paid one. */
    public static boolean platny = false;
    /** Digit shown for number pickup slot i (static id 133 + i); the HUD draws mini bitmap 10020 + digit. */
    public static int[] NumberVal = {0, 1, 5, 8, 0, 0, 0, 0, 0};
}
