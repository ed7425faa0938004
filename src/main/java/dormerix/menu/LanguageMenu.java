/*
 * Language picker listing five entries whose item index also serves as the language index.
 * Choosing an entry loads that text table, unless the index is 0, stores the index in
 * OptionsScreen.language and asks the game to reload its texts. The constructor applies index 0 at
 * once. Selection arrives through the left soft key or through key codes offset by 1000. Only
 * drawScreen is overridden for painting, and it fills the screen with one color.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextLoader;
import dormerix.graphics.Graphics;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;

public final class LanguageMenu extends MenuScreen {

    public final void layout() {
        int mh = 600;
        this.listHeight = mh;
        // Places the fixed 600-pixel list 100 pixels above the bottom edge; on screens shorter
        // than 700 pixels, y becomes negative.
        int y = Game.screenHeight - 100 - mh;
        this.x = 0;
        this.y = y;
        this.width = Game.screenWidth;
        this.height = mh;
    }

    public LanguageMenu() {
        this.showHeader = false;

        addItem(Game.texts.getText(OptionsScreen.language, "TID_ENG"));
        addItem(Game.texts.getText(OptionsScreen.language, "TID_GER"));
        addItem(Game.texts.getText(OptionsScreen.language, "TID_SPA"));
        addItem(Game.texts.getText(OptionsScreen.language, "TID_ITA"));
        addItem(Game.texts.getText(OptionsScreen.language, "TID_FRA"));

        setImages(Images.leftArrow, Images.leftArrowSelected, null, null);

        Game.texts.getText(OptionsScreen.language, "ID_SELECT_LANGUAGE");
        onItemSelected(0);
    }

    public final void drawScreen() {
        Graphics.setColor(0);
        Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
    }

    public final void onItemSelected(int id) {
        // language 0 uses the texts that are already loaded
        if (id != 0) {
            Game.texts = TextLoader.load("/gameTexts.EEE", id);
        }

        OptionsScreen.language = id;
        Game.reloadTexts();
    }

    public final boolean handleKey(int keyCode, boolean keyHandled) {
        // Codes of 1000 and above carry an item index as an offset, so 1002 selects the third
        // entry; lower codes go to the menu base.
        if (keyCode >= 1000) {
            onItemSelected(keyCode - 1000);
            return true;
        }
        return super.handleKey(keyCode, keyHandled);
    }

    public final boolean onRightSoftKey() {
        return false;
    }

    public final boolean onLeftSoftKey() {
        onItemSelected(selectedIndex);
        return true;
    }
}
