package dormerix.gameplay;

/**
 * Unlocks achievements; each shows its popup the first time.
 */
public final class Achievements {

    public static void unlock(int id) {
        Integer key = Integer.valueOf(id);
        if (!Statistics.unlockedAchievements.contains(key)) {
            Statistics.unlockedAchievements.addElement(key);
            AchievementPopup.show(id);
        }
    }
}
