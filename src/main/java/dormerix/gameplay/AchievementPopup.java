package dormerix.gameplay;

import java.util.Vector;

/**
 * Achievement unlock notification popup. Shows a popup when an achievement is
 * unlocked during gameplay, with a queue for multiple simultaneous unlocks.
 */
public final class AchievementPopup {
    /**
     * Pending popup queue for multiple simultaneous unlocks.
     */
    private static Vector queue = new Vector();
    /**
     * Start time of current popup (0 = not showing).
     */
    private static long startTime = 0L;
    /**
     * Popup Y position, chosen by screen orientation.
     */
    private static float popupY;
    /**
     * Popup image.
     */
    private static dormerix.graphics.Image icon = null;
    /**
     * Text displayed inside the popup.
     */
    private static String text = new String();

	/**
	 * Resets the achievement popup state.
	 */
	public static void reset()
	{
		// A start time of 0 means no popup is showing; show() and update() both test startTime >
		// 0.
		AchievementPopup.startTime=0;

		// The icon is loaded again on every reset.
		AchievementPopup.icon=dormerix.graphics.ImageLoader.loadImage("/menu/achievement_popup.png");

		// Landscape screens use Y 130 and portrait screens use Y 680.
		if(dormerix.core.Game.screenWidth>dormerix.core.Game.screenHeight)
			AchievementPopup.popupY=130;
		else
			AchievementPopup.popupY=680;
	}

	/**
	 * Updates popup animation and checks for queued popups.
	 */
	public static void update() {
        float alpha;
        if (AchievementPopup.startTime > 0) {
            long timeShowed = dormerix.core.Game.time() - AchievementPopup.startTime;

            // Each popup lasts 2000 ms. After that the oldest queued id is shown at once. If
            // nothing is queued, startTime goes back to 0 so the next show() displays directly.
            if (timeShowed > 2000L) {
                if (AchievementPopup.queue.size() > 0) {
                    // The queue is first-in first-out: element 0 is the oldest pending unlock.
                    int achievementId = ((PendingPopup) AchievementPopup.queue.elementAt(0)).achievementId;

                    AchievementPopup.queue.removeElementAt(0);
                    AchievementPopup.startShowing(achievementId);
                } else {
                    AchievementPopup.startTime = 0L;
                }
            } else {
                alpha = 0.0F;

                // Alpha ramps from 0 to 1 over the first 300 ms; for example, 150 ms gives 0.5.
                if (timeShowed <= 300L) {
                    alpha = ((float) timeShowed / 300.0F);
                } else if (timeShowed <= 2500L) {
                    alpha = 1.0F;
                } else if (timeShowed <= 2800L) {
                    alpha = 1.0F - (float) (timeShowed - 2500L) / 300.0F;
                } else if (timeShowed <= 3000L) {
                    alpha = 0.0F;
                }
                // Drawing happens only at full opacity, so nothing is drawn during the first 300
                // ms.
                if (alpha == 1.0F) {
                    // In landscape the icon sits at the bottom centre with the text at the icon's
                    // vertical middle. In portrait it sits at the left edge, half-way down.
                    if (dormerix.core.Game.screenWidth > dormerix.core.Game.screenHeight) {
                        dormerix.graphics.Graphics.drawImage(AchievementPopup.icon,
                                dormerix.core.Game.screenWidth / 2, dormerix.core.Game.screenHeight,
                                33);
                        dormerix.core.TextRenderer.drawText(AchievementPopup.text, dormerix.core.Game.screenWidth / 2,
                                dormerix.core.Game.screenHeight - AchievementPopup.icon.getHeight() / 2,
                                3, 0);
                    } else {
                        dormerix.graphics.Graphics.drawImage(AchievementPopup.icon, 0,
                                dormerix.core.Game.screenHeight / 2, 6);
                        dormerix.core.TextRenderer.drawText(AchievementPopup.text, AchievementPopup.icon.getWidth() /
                                2,
                                dormerix.core.Game.screenHeight / 2,
                                3,
                                1);
                    }
                }
            }
        }
    }
	
	/**
	 * Shows an achievement popup. Queues if another popup is active.
	 *
	 * @param achievementId  the achievement identifier to display
	 */
	public static void show(int achievementId)
	{
		// While a popup is showing, new unlocks wait in the queue.
		if(AchievementPopup.startTime>0)
		{
			PendingPopup p=new PendingPopup();
			p.achievementId=achievementId;
			AchievementPopup.queue.addElement(p);
		}
		else
		{
			AchievementPopup.startShowing(achievementId);
		}
	}

	private static void startShowing(int achievementId) {
        AchievementPopup.startTime = dormerix.core.Game.time();

        // Ids of 100 or more keep the previous text. Otherwise the key is built from the id, e.g.
        // 7 gives "TID_ACHI_NAME_7".
        if (achievementId < 100) {
            AchievementPopup.text = dormerix.core.Game.texts.getText(dormerix.system.OptionsScreen.language,
                    "TID_ACHI_NAME_" + achievementId);
        }
    }
}
