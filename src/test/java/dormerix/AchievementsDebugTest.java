/*
 * Plays the game headlessly through the Loop helper. It checks that flying the duck past x 40000
 * raises a popup once, that the popup returns only after Statistics.reset, and that typed key
 * codes toggle a white readout at the bottom left and jump straight into a chosen level. Pixel
 * checks read only the last painted frame, so a frame is painted after each state change before
 * asserting.
 */
package dormerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.Game;
import dormerix.gameplay.Level;
import dormerix.gameplay.Statistics;
import dormerix.menu.GetReadyScreen;
import dormerix.menu.LoadingScreen;
import dormerix.ui.Screen;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AchievementsDebugTest {
    @TempDir
    Path saves;

    /**
     * Colour of the popup, looked for in a 10 by 1 strip at y 400 on the frame's left edge.
     */
    private static final int POPUP = 0x6A3D9A;

    /** Flies the hovering duck on until it passes x, then shows the popup's full second. */
    private static void flyPast(float x) throws InterruptedException {
        // Level.update(33) moves the level in 33 ms steps without painting, so the loop stops on
        // the first step at or past x; the two painted frames then show the popup at once and
        // again 400 ms of wall-clock time later.
        while (Level.duck.xPos < x) {
            Level.update(33);
        }
        Loop.frames(1);
        Thread.sleep(400);
        Loop.frames(1);
    }

    @Test
    void passing40000ShowsThePopupOnceUntilStatisticsAreReset() throws InterruptedException {
        Loop.toMainMenu(saves, false);
        Loop.clickItem(0);
        Loop.until(GetReadyScreen.class, 30);
        flyPast(40000);
        assertTrue(Loop.shows(POPUP, 0, 400, 10, 1), "the popup over the level");
        assertTrue(Loop.shows(0xFFE080, 0, 370, 300, 60), "its text");
        // With the 400 ms sleep in flyPast, this brings the wait to about 2.1 s, past the popup's
        // roughly two-second life.
        Thread.sleep(1700);
        Loop.frames(1);
        assertFalse(Loop.shows(POPUP, 0, 400, 10, 1), "gone after about two seconds");
        Level.startLevel();
        flyPast(40000);
        assertFalse(Loop.shows(POPUP, 0, 400, 10, 1), "shown once");
        Statistics.reset();
        Level.startLevel();
        flyPast(40000);
        assertTrue(Loop.shows(POPUP, 0, 400, 10, 1), "earned again after a reset");
    }

    private static void type(String code) {
        for (int i = 0; i < code.length(); i++) {
            Loop.key(code.charAt(i));
        }
    }

    @Test
    void debugCodesShowTheFpsAndStartAStoryLevel() {
        Loop.toMainMenu(saves, false);
        assertFalse(Loop.shows(0xFFFFFF, 0, 770, 100, 30));
        type("*999#");
        assertTrue(Loop.shows(0xFFFFFF, 0, 770, 100, 30), "the FPS at the bottom left");
        type("999#");
        assertFalse(Loop.shows(0xFFFFFF, 0, 770, 100, 30));
        type("1*205#");
        assertTrue(Screen.getCurrent() instanceof LoadingScreen);
        assertEquals(0, Level.mode);
        assertEquals(5, Level.level);
        assertTrue(Loop.until(GetReadyScreen.class, 30) instanceof GetReadyScreen);
        assertEquals(4, Game.gameState);
    }
}
