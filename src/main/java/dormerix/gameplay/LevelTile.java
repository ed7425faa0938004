/*
 * Sets up the single level tile shape and loads one level's background and end images. initTiles
 * must run before loadLevelImages, which fills the array that initTiles allocates, and before
 * Track reads tiles and tileGaps.
 */
package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class LevelTile {
	public float width;
	public float height;
	public float yOffset;
	private static float[] spacing = null;
	public static Image[][] backgroundImages = null;
	public static LevelTile[] tiles = null;
	public static float[][] tileGaps;
	private static Image[] endImages = null;

	public static void initTiles() {
		backgroundImages = new Image[1][1];
		spacing = new float[1];
		spacing[0] = 0.0F;
		tiles = new LevelTile[1];

		for (int i = 0; i <= 0; ++i) {
			tiles[i] = new LevelTile();
		}

		tiles[0].width = 512.0F;
		tiles[0].height = 112.0F;

		// The offset feeds Track.heightAt and is set once here, so a later change to
		// Level.autoScroll keeps the old offset until initTiles runs again.
		if (Level.autoScroll)
			tiles[0].yOffset = -10.0F;
		else {
			tiles[0].yOffset = -390.0F;
		}

		// Every gap stays 0, so Track.appendSegment places each new piece at the previous piece's
		// height.
		tileGaps = new float[1][1];
	}

	public static void loadLevelImages(int level) {
		backgroundImages[0][0] = ImageLoader.loadImage(new StringBuffer().append(
				"/gameplay/lvl").append(level + 1).append("_main_1.png")
				.toString());

		endImages = new Image[2];
		endImages[0] = ImageLoader.loadImage(new StringBuffer().append("/gameplay/lvl")
				.append(level + 1).append("_endlevel_1.png").toString());

		endImages[1] = ImageLoader.loadImage(new StringBuffer().append("/gameplay/lvl")
				.append(level + 1).append("_endlevel_2.png").toString());
	}
}
