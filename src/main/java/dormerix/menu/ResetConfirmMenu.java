package dormerix.menu;

import dormerix.core.Game;
import dormerix.gameplay.Career;
import dormerix.gameplay.Statistics;
import dormerix.system.Images;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class ResetConfirmMenu extends BackdropScreen {

    public ResetConfirmMenu() {
        super(Layout.margin, Layout.top, Game.screenWidth - 2 * Layout.margin,
                Layout.height, false);

        this.showHeader = false;
        setupLayout();
        this.showHeader = true;

        Game.texts.getText(OptionsScreen.language, "TID_SURE_RESETGAME");
        setMessage(Game.texts.getText(OptionsScreen.language, "TID_SURE_RESETGAME"));

        setImages(Images.leftArrow, Images.leftArrowSelected, Images.rightArrow,
                Images.rightArrowSelected);
    }

    public final boolean onLeftSoftKey() {
        OptionsScreen.resetOptions();
        Career.reset();
        Statistics.reset();
        if (parent != null) {
            finished = true;
            return true;
        }
        return false;
    }

    public final boolean onRightSoftKey() {
        if (parent != null) {
            finished = true;
            return true;
        }
        return false;
    }
}
