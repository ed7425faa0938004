package dormerix.gameplay;

/**
 * An achievement waiting in {@link AchievementPopup}'s queue.
 */
final class PendingPopup {
    /**
     * The achievement this entry will show.
     */
    public int achievementId;
}
