/*
 * Confirms quitting the current run. The left soft key drops the active screen, clears the pause
 * and active flags, stops the game and returns to the main menu.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.gameplay.Level;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;

public final class QuitConfirmScreen extends BackdropScreen {
	public QuitConfirmScreen() {
		super(Layout.dialogX, Layout.dialogY, Game.screenWidth - 2 * Layout.dialogX, Layout.dialogHeight, false);
		resetContent();
		showHeader = false;
		Game.texts.getText(OptionsScreen.language, "TID_SURE_QUIT");
		setText(Game.texts.getText(OptionsScreen.language, "TID_SURE_QUIT"));
		setImages(Images.okIcon, Images.okIconPressed, Images.cancelIcon, Images.cancelIconPressed);
	}

	public final boolean onLeftSoftKey() {
		// The flags are reset before stopGame and showMainMenu run, so those calls see a level
		// that is neither paused nor active.
		Screen.setScreen(null);
		Game.gameState = 3;

		Level.paused = false;
		Level.active = false;
		Game.stopGame();
		Game.showMainMenu();
		return true;
	}
}
