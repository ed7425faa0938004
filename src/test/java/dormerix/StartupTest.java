/*
 * Follows start-up from the language choice through the sound question, logo and splash to a main
 * menu in the chosen language, once by pointer and once by keys. Two standalone checks cover
 * releasing an image and wrapping text. The language menu waits while frames run, but the logo
 * moves on by itself after nine seconds or at once on a tap.
 */
package dormerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.menu.LanguageMenu;
import dormerix.menu.LogoScreen;
import dormerix.menu.MainMenu;
import dormerix.menu.SoundMenu;
import dormerix.menu.SplashScreen;
import dormerix.system.OptionsScreen;
import dormerix.ui.MenuItem;
import dormerix.ui.Screen;
import java.nio.file.Path;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupTest {
    @TempDir
    Path saves;

    @Test
    void theChosenLanguageLeadsThroughSoundQuestionLogoAndSplashToTheMainMenu() {
        System.setProperty("dormerix.saves", saves.toString());
        Game.start();
        Loop.frames(60);
        assertTrue(Screen.getCurrent() instanceof LanguageMenu, "the menu waits for the player");
        Loop.clickItem(1);
        assertTrue(Screen.getCurrent() instanceof SoundMenu);
        Loop.key(Game.leftSoftKey);
        assertTrue(OptionsScreen.soundEnabled);
        assertTrue(Screen.getCurrent() instanceof LogoScreen);
        // Loop paints 30 frames per second of game time, so 272 frames is 9 s plus two frames for
        // the switch to land.
        Loop.frames(30 * 9 + 2);
        assertTrue(Screen.getCurrent() instanceof SplashScreen, "the logo ends after 9 s");
        MainMenu menu = (MainMenu) Loop.until(MainMenu.class, 30 * 5);
        assertEquals("Spielen", ((MenuItem) menu.items.elementAt(0)).text);
        assertEquals("Beenden", ((MenuItem) menu.items.elementAt(2)).text);
    }

    @Test
    void arrowsAndEnterChooseTheLanguageAndEscapeDeclinesSound() {
        System.setProperty("dormerix.saves", saves.toString());
        Game.start();
        // Fire confirms whatever entry these four moves reach, and the assert pins that to
        // language index 3.
        Loop.key(Game.upKey);
        Loop.key(Game.upKey);
        Loop.key(Game.downKey);
        Loop.key(Game.upKey);
        Loop.key(Game.fireKey);
        assertEquals(3, OptionsScreen.language);
        Loop.key(Game.backKey);
        assertTrue(!OptionsScreen.soundEnabled && Screen.getCurrent() instanceof LogoScreen);
        Loop.click(240, 400);
        assertTrue(Screen.getCurrent() instanceof SplashScreen);
        MainMenu menu = (MainMenu) Loop.until(MainMenu.class, 30 * 5);
        assertEquals("Gioca", ((MenuItem) menu.items.elementAt(0)).text);
    }

    @Test
    void releasingAnImageWithNoBitmapDoesNothing() {
        ImageLoader.releaseImage(new Image());
    }

    @Test
    void wrapTextSplitsAtTheSeparatorThenAtTheWidth() {
        Game.start();
        // The width is one pixel over "one two", so that pair fits on the first line; "+" forces
        // the break before "four", and "three" fits alone. In the second call the empty separator
        // leaves "a+b" whole.
        Vector lines = TextRenderer.wrapText("one two three+four", "+", Game.getFont(0).stringWidth("one two") + 1, 0);
        assertEquals("[one two, three, four]", lines.toString());
        assertEquals("[a+b]", TextRenderer.wrapText("a+b", "", 480, 0).toString());
    }
}
