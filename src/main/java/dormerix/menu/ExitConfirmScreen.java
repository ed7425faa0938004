/*
 * Asks whether to leave the game: the left soft key exits and the right soft key goes back to a
 * fresh main menu.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;

public final class ExitConfirmScreen extends BackdropScreen {
	public ExitConfirmScreen() {
		super(Layout.dialogX, Layout.dialogY, Game.screenWidth - 2 * Layout.dialogX, Layout.dialogHeight, false);
		resetContent();
		Game.texts.getText(OptionsScreen.language, "TID_SURE_EXIT");
		setText(Game.texts.getText(OptionsScreen.language, "TID_SURE_EXIT"));
		setImages(Images.okIcon, Images.okIconPressed, Images.cancelIcon, Images.cancelIconPressed);
	}

	public final boolean onRightSoftKey() {
		// A new MainMenu replaces this dialog rather than restoring an earlier screen.
		Screen.setScreen(new MainMenu());
		return true;
	}

	public final boolean onLeftSoftKey() {
		Game.exit();
		return true;
	}
}
