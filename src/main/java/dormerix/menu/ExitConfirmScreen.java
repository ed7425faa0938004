package dormerix.menu;

import dormerix.engine.Game;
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

	public final boolean onBack() {
		Screen.setScreen(new MainMenu());
		return true;
	}

	public final boolean onConfirm() {
		Game.exit();
		return true;
	}
}
