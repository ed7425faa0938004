/*
 * Shows the game title followed by the localized credits text in a dialog that has only a back
 * control.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;

public final class CreditsScreen extends BackdropScreen {
	public CreditsScreen(boolean isBig, int textOffset, boolean centered,
			Screen aboutScreen) {
		super(Layout.dialogX, Layout.dialogY, Game.screenWidth - 2 * Layout.dialogX, Layout.dialogHeight, true, 0,
				false, aboutScreen);

		showHeader = false;

		resetContent();

		String header = Game.texts.getText(OptionsScreen.language, "GAME_TITLE");

		// The title and the credits are joined by one fixed character before being passed to
		// setText.
		String message = new StringBuffer().append(header).append('ÿ')
				.toString();

		message = new StringBuffer()
				.append(message)
				.append(Game.texts.getText(OptionsScreen.language, "TID_CREDITS_TEXT_JAVA"))
				.toString();

		setText(message);

		setImages(
				null,
				null,
				Images.backIcon,
				Images.backIconPressed);
	}

	public final boolean onRightSoftKey() {
		// Back closes the dialog only when there is a previous screen; otherwise the key is left
		// unhandled.
		if (previousScreen != null) {
			finished = true;
			return true;
		}

		return false;
	}

	public final boolean onLeftSoftKey() {
		// The left soft key does nothing here.
		return false;
	}
}
