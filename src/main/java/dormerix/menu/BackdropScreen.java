/*
 * Dialog screen that paints a shared menu backdrop: it fills the whole display with one color,
 * tiles the top and bottom band images across the width, then centers the logo near the top while
 * showHeader is set. Subclasses can switch showHeader, but drawScreen is final, so they cannot
 * replace this backdrop.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.ui.DialogScreen;
import dormerix.ui.Screen;
import dormerix.graphics.Graphics;
import dormerix.system.Images;

public class BackdropScreen extends DialogScreen {

    private boolean drawing;
    protected boolean showHeader;

    public BackdropScreen(int x, int y, int width, int height, boolean enabled, int id, boolean shouldDraw, Screen previous) {
        super(x, y, width, height, enabled, id, shouldDraw, previous);
        this.drawing = true;
        this.showHeader = true;
    }

    public BackdropScreen(int x, int y, int width, int height, boolean shouldDraw) {
        super(x, y, width, height, false);
        this.drawing = true;
        this.showHeader = true;
    }

    /**
     * Clears drawing before painting. The loop steps by the top band's width, so both bands are
     * drawn at the same x positions, and it runs only when both band images are loaded.
     */
    public final void drawScreen() {
        drawing = false;
        Graphics.fillRect(0xB0D8E7, 0, 0, Game.screenWidth, Game.screenHeight);

        if (Images.topBand != null && Images.bottomBand != null) {
            for (int x = 0; x < Game.screenWidth; x += Images.topBand.getWidth()) {
                Graphics.drawImage(Images.topBand, x, 0, 20);
                Graphics.drawImage(Images.bottomBand, x, Game.screenHeight, 36);
            }
        }
        if (showHeader && Images.logo != null) {
            Graphics.drawImage(Images.logo, Game.screenWidth / 2, Game.screenHeight / 20, 17);
        }
    }
}
