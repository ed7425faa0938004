package dormerix.gameplay;

/**
 * Player's playthrough progress. Tracks the current stage.
 */
public final class Progress
{
	/**
	 * Current stage number, derived from the duck's X position.
	 */
	public static int stage;
}
