package dormerix;

import dormerix.core.Game;
import dormerix.menu.MainMenu;
import dormerix.ui.Menu;
import dormerix.ui.MenuItem;
import dormerix.ui.Screen;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

/**
 * Drives the Game's own loop headless: steps of 1/30 s, each painted onto an image.
 */
public final class Loop {
    public static final BufferedImage frame = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);

    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // A fixed step keeps runs repeatable. Code that reads Game.time() still follows the
            // real clock.
            Game.step(1 / 30.0F);
            Graphics2D g = frame.createGraphics();
            Game.paint(g);
            g.dispose();
        }
    }

    /** Runs frames until the current screen is of the type, at most max. */
    public static Screen until(Class type, int max) {
        // The check comes before each frame, so no frame runs if the screen is already of the
        // type. The current screen is returned even after max frames, so callers assert its type.
        for (int i = 0; i < max && !type.isInstance(Screen.getCurrent()); i++) {
            frames(1);
        }
        return Screen.getCurrent();
    }

    public static void click(int x, int y) {
        // Press and release are both queued before the single frame, so they are handed on in the
        // same step.
        Game.postPointer(x, y, false);
        Game.postPointer(x, y, true);
        frames(1);
    }

    public static void clickItem(int index) {
        MenuItem item = (MenuItem) ((Menu) Screen.getCurrent()).items.elementAt(index);
        // The screen's centre, 10 px below the item's top.
        click(240, item.getY() + 10);
    }

    public static void key(int keyCode) {
        Game.postKey(keyCode, true);
        Game.postKey(keyCode, false);
        frames(1);
    }

    /** True where some pixel of the rectangle has the colour. */
    public static boolean shows(int rgb, int x, int y, int width, int height) {
        for (int i = x; i < x + width; i++) {
            for (int j = y; j < y + height; j++) {
                // getRGB sets the alpha bits, so they are masked off before comparing.
                if ((frame.getRGB(i, j) & 0xFFFFFF) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the game with its saves in the folder and plays the start-up to the main menu: English, sound as answered. */
    public static MainMenu toMainMenu(Path saves, boolean sound) {
        System.setProperty("dormerix.saves", saves.toString());
        Game.start();
        // Item 0 of the language menu chooses English.
        clickItem(0);
        // The left soft key answers yes to sound, the right one no.
        key(sound ? Game.leftSoftKey : Game.rightSoftKey);
        key('5');
        // At most 200 frames, about 6.7 s of game time.
        return (MainMenu) until(MainMenu.class, 200);
    }
}
