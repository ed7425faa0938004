package dormerix.gameplay;

import java.util.Vector;

/**
 * What the game counts beside the career: the achievements unlocked so far.
 */
public final class Statistics {
    /** Ids (Integer) of the achievements unlocked so far. */
    static Vector unlockedAchievements = new Vector();

    public static void reset() {
        unlockedAchievements = new Vector();
    }
}
