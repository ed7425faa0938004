/*
 * Shows the splash image and loading text while game resources load, then hands over to the main
 * menu. drawContent counts frames and loads resources on the second draw. update waits for more
 * than 4 seconds and more than 2 frames, so loading has already run, before it sets up sound and
 * shows the menu.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.gameplay.Level;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;

public final class SplashScreen extends Screen {
	private Image splashImage = null;
	private float elapsed = 0.0F;
	private int frames = 0;

	public SplashScreen() {
		this.splashImage = ImageLoader.loadImage("/menu/splash.png");
		this.elapsed = 0.0F;
	}

	public final void drawScreen() {
	}

	public final void drawContent() {
		if (this.splashImage != null) {
			Graphics.drawImage(this.splashImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);
		}

		int lineHeight = Game.getFont(0).getHeight();
		String loadingText = Game.texts.getText(OptionsScreen.language,
				"TID_LOADING");

		int yPos = Game.screenHeight - lineHeight * 3 / 2;
		TextRenderer.drawText(loadingText, this.width >> 1, yPos,
				17, 0);

		if (Game.isTrial) {
			String trialText = Game.texts.getText(OptionsScreen.language,
					"ID_FREE_TRIAL");

			int yPos2 = lineHeight * 5;
			TextRenderer.drawText(trialText, this.width >> 1, yPos2, 17, 0);
		}

		this.frames += 1;
		// Loading on the second draw means the splash has been drawn once before the load runs.
		if (this.frames == 2) {
			Game.loadResources();
			Level.active = false;
		}
	}

	public final void update(float deltaTime) {
		this.elapsed += deltaTime;

		if ((this.elapsed > 4.0F) && (this.frames > 2)) {
			Screen.setScreen(null);
			// Sound off disables playback; with sound on but music off, no tune starts.
			if (!OptionsScreen.soundEnabled) {
				Game.sound.disable();
			}
			else if (OptionsScreen.musicEnabled) {
				if (Game.useMainMenuMusic())
					Game.sound.play("/mainmenu.mid");
				else {
					Game.sound.play("/galaxy_3.mid");
				}
			}
			Game.showMainMenu();
		}
	}
}
