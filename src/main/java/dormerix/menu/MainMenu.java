/*
 * Main menu with three entries, whose indices are held in PLAY, OPTIONS and EXIT. Choosing PLAY
 * sets Level.mode and switches to a loading screen. OPTIONS opens the options screen with this
 * menu as its return screen, and EXIT opens an exit confirmation. drawContent places a two-layer
 * progress bar midway between the logo and the first item, and, once a best score exists, a badge
 * with that score in the gap below the last item.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.ui.MenuItem;
import dormerix.ui.Screen;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.gameplay.Career;
import dormerix.gameplay.Level;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;

public final class MainMenu extends MenuScreen {

    private int PLAY;
    private int OPTIONS;
    private int EXIT;
    private Image[] images;
    private Image bestScoreImage;
    private float progressX;
    private float progressY;
    private float progressR;
    private float progressBottom;

    public MainMenu() {
        this.PLAY = 0;
        // The indices follow the order of the addItem calls below, so PLAY is 0, OPTIONS is 1 and
        // EXIT is 2.
        this.OPTIONS = PLAY + 1;
        this.EXIT = OPTIONS + 1;

        this.images = new Image[2];

        this.showHeader = true;

        addItem(Game.texts.getText(OptionsScreen.language, "TID_PLAY"));
        addItem(Game.texts.getText(OptionsScreen.language, "TID_OPTIONS"));
        addItem(Game.texts.getText(OptionsScreen.language, "TID_EXIT"));

        setImages(Images.leftArrow, Images.leftArrowSelected, null, null);

        images[0] = ImageLoader.loadImage("/menu/progress_back.png");
        images[1] = ImageLoader.loadImage("/menu/progress_top.png");
        this.bestScoreImage = ImageLoader.loadImage("/menu/best_score_3.png");

        // Centers the bar horizontally; progressR records its right edge.
        progressX = (Game.screenWidth - images[0].getWidth()) / 2.0F;
        progressR = progressX + images[0].getWidth();
    }

    public final void drawContent() {
        // p is the bottom of the logo, which the backdrop draws at screenHeight / 20. For example,
        // screen 320, logo 40, first item at 176 and bar 10 give p = 56 and progressY = 56 + 60 -
        // 5 = 111.
        float p = Game.screenHeight / 20 + Images.logo.getHeight();
        if (items.size() > 0) {
            int startY = ((MenuItem) items.elementAt(0)).getY();
            progressY = p + (startY - p) / 2.0F - images[0].getHeight() / 2;
        } else {
            progressY = p + 2.0F;
        }
        progressBottom = progressY + images[0].getHeight();
        // Both layers share a position; the back layer passes 1 as the fifth argument, and the top
        // layer passes Career.getProgress() there.
        Graphics.drawImage(images[0], progressX, progressY, 0, 0, 1, 1);
        Graphics.drawImage(images[1], progressX, progressY, 0, 0, Career.getProgress(), 1);

        if (Career.bestScore > 0) {
            int bestScoreHeight = 0;
            // draw the best score
            if (items.size() > 0) {
                MenuItem lastItem = (MenuItem) items.elementAt(items.size() - 1);
                int itemBottom = lastItem.getY() + Game.getFont(0).getHeight();
                // Centers the badge between the bottom of the last item's text and the screen
                // bottom; for example, screen 320 and itemBottom 260 give 320 - 30 = 290. With no
                // items the height stays 0.
                bestScoreHeight = Game.screenHeight - (Game.screenHeight - itemBottom) / 2;
            }
            String bestScore = Game.getFont(2).format("" + Career.bestScore);
            Graphics.drawImage(bestScoreImage, Game.screenWidth / 2, bestScoreHeight, 6);
            TextRenderer.drawText(bestScore, Game.screenWidth / 2, bestScoreHeight, 10, 2);
        }
    }

    public final void reset() {
        super.reset();

        // Every reset puts the highlight back on the first entry.
        this.selectedIndex = 0;
    }

    public final void onItemSelected(int id) {
        if (id == PLAY) {
            Level.mode = 1;
            Screen.setScreen(new LoadingScreen());
            finished = true;
        }

        if (id == OPTIONS) {
            Screen.setScreen(new OptionsScreen());
            Screen.getCurrent().setReturnScreen(this);
            finished = true;
        }

        if (id == EXIT) {
            // Unlike the other two branches, this one leaves finished unset.
            Screen.setScreen(new ExitConfirmScreen());
        }
    }

    public final boolean handleKey(int keyCode, boolean keyHandled) {
        // An already handled key goes straight to the base class, even with a code of 1000 or
        // more.
        if (keyHandled) {
            return super.handleKey(keyCode, keyHandled);
        } else if (keyCode >= 1000) {
            onItemSelected(keyCode - 1000);
            return true;
        }
        return super.handleKey(keyCode, keyHandled);
    }

    public final boolean onLeftSoftKey() {
        onItemSelected(selectedIndex);
        return true;
    }
}
