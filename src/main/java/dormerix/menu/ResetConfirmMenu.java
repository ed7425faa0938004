/*
 * Confirmation dialog for wiping saved progress. The left soft key resets options, career and
 * statistics, and the right soft key cancels. Either key closes the dialog only when a previous
 * screen exists and otherwise reports the key as unhandled. The reset happens either way.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.gameplay.Career;
import dormerix.gameplay.Statistics;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class ResetConfirmMenu extends BackdropScreen {

    public ResetConfirmMenu() {
        super(Layout.dialogX, Layout.dialogY, Game.screenWidth - 2 * Layout.dialogX,
                Layout.dialogHeight, false);

        // showHeader is off only while setupLayout runs and is restored afterwards, so the layout
        // is computed without the header while the backdrop still draws the logo.
        this.showHeader = false;
        setupLayout();
        this.showHeader = true;

        Game.texts.getText(OptionsScreen.language, "TID_SURE_RESETGAME");
        setText(Game.texts.getText(OptionsScreen.language, "TID_SURE_RESETGAME"));

        setImages(Images.leftArrow, Images.leftArrowSelected, Images.rightArrow,
                Images.rightArrowSelected);
    }

    public final boolean onLeftSoftKey() {
        OptionsScreen.resetOptions();
        Career.reset();
        Statistics.reset();
        if (previousScreen != null) {
            finished = true;
            return true;
        }
        return false;
    }

    public final boolean onRightSoftKey() {
        if (previousScreen != null) {
            finished = true;
            return true;
        }
        return false;
    }
}
