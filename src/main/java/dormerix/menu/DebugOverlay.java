/*
 * Implements a hidden numeric code entry plus an optional FPS readout and memory bar. handleKey
 * builds a three-digit number from the digit keys, key 35 acts on it and key 42 clears it, and
 * paintDebug draws whichever readouts the codes have switched on.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.gameplay.Career;
import dormerix.gameplay.LevelLauncher;
import dormerix.graphics.Graphics;

public final class DebugOverlay {
	private static int inputNumber;
	private static int digitIndex = 0;
	private static boolean showFps = false;
	private static boolean showMemory = false;

	public static void handleKey(int keyCode) {
		switch (keyCode) {
		case 35:
			// Codes: 100 unlocks everything and 200 to 225 start levels 0 to 25, so typing 2, 0, 5
			// gives 205 and starts level 5. 998 toggles the memory bar, 999 toggles the FPS text,
			// and 101, 103 and 104 do nothing.
			if (inputNumber == 100) {
				Career.unlockAll();
			} else if ((inputNumber != 101) && (inputNumber != 103)
					&& (inputNumber != 104)) {
				if ((inputNumber >= 200) && (inputNumber <= 225))
					LevelLauncher.startLevel(inputNumber - 200);
				else if (inputNumber == 998)
					showMemory = !showMemory;
				else if (inputNumber == 999)
					showFps = !showFps;
			}
			break;

		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
			keyCode -= 48;

			// A fourth digit starts a new number rather than spilling past the three places.
			if (digitIndex == 3) {
				inputNumber = 0;
				digitIndex = 0;
			}

			if (digitIndex == 0)
				inputNumber += keyCode * 100;
			if (digitIndex == 1) {
				inputNumber += keyCode * 10;
			}
			if (digitIndex == 2)
				inputNumber += keyCode;
			digitIndex += 1;
			break;

		case 42:
			inputNumber = 0;
			digitIndex = 0;
		}
	}

	public static void paintDebug() {
		if (showFps) {
			Graphics.setColor(16740464);
			TextRenderer.drawText(
					Game.getFont(0).format(new StringBuffer().append("FPS: ")
							.append(Game.fps).toString()), 0, Game.screenHeight, 36, 0);
		}

		if (showMemory) {
			// Fraction of the heap in use, in KB: with 2048 KB free of 8192 KB the result is 0.75,
			// and the bar fills three quarters of the width.
			float usedRatio = 1.0F
					- (float) (Runtime.getRuntime().freeMemory() / 1024L)
					/ (Runtime.getRuntime().totalMemory() / 1024L);

			int width = (int) (usedRatio * Game.screenWidth);

			Graphics.setColor(4255808);

			Graphics.fillRect(0, 0, Game.screenWidth, 8);

			Graphics.setColor(16728128);

			Graphics.fillRect(0, 0, width, 8);
		}
	}
}
