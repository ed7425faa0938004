/*
 * Menu with Resume, Options and Quit that pauses the level while it is open. It remembers whether
 * the level was already paused, so Resume unpauses only a level that this menu paused. Options and
 * Quit open their screens with this menu as the return target.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.gameplay.Level;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;

public final class PauseMenu extends MenuScreen {
	private boolean wasPaused;

	public final void layout() {
		listHeight = 600;
		// The 600-high list ends 100 above the bottom edge, so topY is screenHeight - 700, for
		// example -380 on a 320-high screen.
		int topY = Game.screenHeight - 100 - listHeight;
		x = 0;
		y = topY;
		width = Game.screenWidth;
		height = listHeight;
	}

	public PauseMenu() {
		showHeader = false;
		wasPaused = Level.paused;
		Level.paused = true;
		addItem(Game.texts.getText(OptionsScreen.language, "TID_RESUME"));
		addItem(Game.texts.getText(OptionsScreen.language, "TID_OPTIONS"));
		addItem(Game.texts.getText(OptionsScreen.language, "TID_QUIT"));
		super.setImages(Images.okIcon, Images.okIconPressed,
				null, null);
		Game.texts.getText(OptionsScreen.language, "TID_HEADER_PAUSE");
	}

	public final void reset() {
		super.reset();
		selectedIndex = 0;
	}

	public final void onItemSelected(int index) {
		switch (index) {
		case 0:
			// Falls back to a new ScoreScreen when the menu was opened without a return screen.
			if (super.getReturnScreen() == null) {
				setReturnScreen(new ScoreScreen());
			}

			Screen.setTopScreen(null);
			finished = true;
			if (!wasPaused)
				Level.paused = false;
			break;

		case 1:
			Screen.setTopScreen(new OptionsScreen());
			Screen.getTopScreen().setReturnScreen(this);
			finished = true;
			break;

		case 2:
			Screen.setTopScreen(new QuitConfirmScreen());
			Screen.getTopScreen().setReturnScreen(this);
			finished = true;
		}
	}

	public final boolean handleKey(int code, boolean state) {
		if (state)
			return super.handleKey(code, state);
		// On release, the code minus 1000 is taken as the item index: 1000 resumes, 1001 opens
		// options and 1002 quits; other values match no case.
		onItemSelected(code - 1000);
		return true;
	}

	public final boolean onLeftSoftKey() {
		onItemSelected(selectedIndex);
		return true;
	}
}
