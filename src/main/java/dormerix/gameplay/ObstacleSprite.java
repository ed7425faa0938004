/*
 * Keeps one shared obstacle description per level: its up and down images, size and horizontal
 * collision bounds. loadLevel reloads only when the level number changes, and it creates the
 * single instance on first use.
 */
package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class ObstacleSprite {
	private static int currentLevel = -1;
	public Image upImage;
	public Image downImage;
	public float width;
	public float height;
	public float collisionLeft;
	public float collisionRight;
	public static ObstacleSprite[] instances = null;

	public static void loadLevel(int level) {
		// A repeat call for the same level keeps the loaded images; the starting value of -1
		// forces the first load.
		if (currentLevel == level)
			return;

		currentLevel = level;

		if (instances == null) {
			instances = new ObstacleSprite[1];

			for (int i = 0; i <= 0; ++i) {
				instances[i] = new ObstacleSprite();
			}
		}

		instances[0].downImage = ImageLoader.loadImage(new StringBuffer()
				.append("/gameplay/lvl").append(level + 1)
				.append("_obstacle_1_down.png").toString());

		instances[0].upImage = ImageLoader.loadImage(new StringBuffer().append(
				"/gameplay/lvl").append(level + 1).append("_obstacle_1_up.png")
				.toString());

		instances[0].width = 64.0F;
		instances[0].height = 512.0F;
		instances[0].collisionLeft = 0.0F;
		instances[0].collisionRight = 64.0F;

		// Level 0 narrows the hit range: 0.15625 × 64 = 10 and 0.8125 × 64 = 52.
		if (level == 0) {
			instances[0].collisionLeft = 0.15625F * instances[0].width;
			instances[0].collisionRight = 0.8125F * instances[0].width;
		}
	}
}
