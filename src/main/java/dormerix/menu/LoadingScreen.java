/*
 * Shows a loading bar and runs staged resource loading, driven by a frame counter that drawContent
 * advances once per draw. update queues level resources at frame 5 and starts the loader at frame
 * 11, then marks the screen finished and sets Game.gameState to 4; the constructor stops sound and
 * sets state 3.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;
import java.util.Random;
import java.util.Vector;

public final class LoadingScreen extends BaseScreen {
	private int backgroundColor = -16777216;
	private int barHeight = 30;
	private int fillColor = -418221;
	private int fillHeight = 22;
	private int frame = 0;
	private int tipIndex = 0;
	private Vector tips = new Vector();

	static {
		new Random();
	}

	public LoadingScreen() {
		showHeader = false;

		Game.sound.stop();
		Game.gameState = 3;
	}

	public final void layout() {
	}

	public final void drawScreen() {
		super.drawScreen();
	}

	public final void drawContent() {
		int lineHeight = Game.getFont(0).getHeight();

		// The bar sits above the bottom edge, leaving half the OK icon's height free below it.
		int barY = Game.screenHeight - Images.okIcon.getHeight() / 2 - barHeight;

		Graphics.setColor(backgroundColor);
		Graphics.fillRect(0, barY, Game.screenWidth, barHeight);

		Graphics.setColor(fillColor);

		int fillY = barY + (barHeight - fillHeight) / 2;
		// Progress grows with the frames drawn: frame 5 fills half the width and frame 10 fills
		// the full width.
		int fillWidth = frame * Game.screenWidth / 10;

		Graphics.fillRect(0, fillY, fillWidth, fillHeight);

		String loadingText = Game.texts.getText(OptionsScreen.language,
				"TID_LOADING");

		TextRenderer.drawText(loadingText, Game.screenWidth / 2, fillY + fillHeight,
				33, 0);

		// Tips are drawn only in portrait and are centred vertically: 4 tips of 16 pixels on a
		// 320-high screen start at 160 - 32 = 128.
		if (Game.screenWidth < Game.screenHeight) {
			int tipCount = tips.size();

			int centerY = Game.screenHeight / 2;

			int startIndex = centerY - tipCount * lineHeight / 2;

			if (Game.screenWidth < 176) {
				startIndex -= lineHeight;
			}

			for (int i = 0; i < tipCount; ++i) {
				String tip = (String) tips.elementAt(i);

				TextRenderer.drawText(tip, Game.screenWidth / 2, startIndex, 17, 0);

				startIndex += lineHeight;
			}

		}

		++frame;
	}

	public final void update(float deltaTime) {
		// update does not advance frame itself, so these steps happen only as the screen is drawn.
		if (frame == 5) {
			String levelPath = "/level.lrs";

			Game.getLoader().begin();

			Game.getLoader().loadResource(levelPath);
			Game.getLoader().loadResource(levelPath);
			Game.getLoader().loadResource(levelPath);

			Game.getLoader().loadResource(levelPath);
			return;
		}

		if (frame == 11) {
			Game.getLoader().onStart();

			finished = true;

			Game.gameState = 4;
		}
	}

	public final boolean onLeftSoftKey() {
		// Only in portrait and after frame 11 does this repeat the finishing steps of update.
		if (Game.screenWidth >= Game.screenHeight) {
			return false;
		}

		if (frame > 11) {
			Game.getLoader().onStart();

			finished = true;

			Game.gameState = 4;
			return true;
		}

		return false;
	}
}
