/*
 * Covers pausing a run and leaving it or the game. Showing the get-ready screen again opens the
 * pause menu, and during a run the bottom-right pause icon does the same. The quit and exit
 * questions each go back on the right soft key and act on the left one. The duck's x is compared
 * across frames to prove the level stays frozen while paused.
 */
package dormerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.Game;
import dormerix.gameplay.Career;
import dormerix.gameplay.Level;
import dormerix.menu.ExitConfirmScreen;
import dormerix.menu.GetReadyScreen;
import dormerix.menu.MainMenu;
import dormerix.menu.PauseMenu;
import dormerix.menu.QuitConfirmScreen;
import dormerix.menu.ScoreScreen;
import dormerix.ui.Screen;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PauseExitTest {
    @TempDir
    Path saves;

    @Test
    void pauseResumePauseThenQuitNoThenYes() {
        Loop.toMainMenu(saves, false);
        Loop.clickItem(0);
        Loop.until(GetReadyScreen.class, 30);
        // Calling show again on the current get-ready screen is what the assertion calls the
        // window being restored; within two frames the pause menu takes over.
        Screen.getCurrent().show();
        assertTrue(Loop.until(PauseMenu.class, 2) instanceof PauseMenu, "the window restored pauses");
        Loop.clickItem(0);
        assertTrue(Loop.until(GetReadyScreen.class, 2) instanceof GetReadyScreen);

        // The '5' key starts the run, after which the score screen is current.
        Loop.key('5');
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof ScoreScreen);
        Loop.click(460, 780);
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof PauseMenu, "the pause icon");
        assertTrue(Level.paused);
        float x = Level.duck.xPos;
        // Each key paints its own frame, yet the pause menu must stay up and the duck must not
        // move.
        Loop.key(Game.backKey);
        Loop.key(Game.rightSoftKey);
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof PauseMenu, "Escape and F2 leave the pause menu up");
        assertEquals(x, Level.duck.xPos);
        Loop.key(Game.fireKey);
        assertTrue(Loop.until(ScoreScreen.class, 2) instanceof ScoreScreen);
        assertFalse(Level.paused);
        Loop.frames(2);
        assertTrue(Level.duck.xPos > x, "Resume moves the run");

        Loop.key(Game.rightSoftKey);
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof PauseMenu);
        Loop.clickItem(2);
        assertTrue(Loop.until(QuitConfirmScreen.class, 2) instanceof QuitConfirmScreen);
        Loop.key(Game.rightSoftKey);
        assertTrue(Loop.until(PauseMenu.class, 2) instanceof PauseMenu, "no returns to the pause menu");
        Loop.clickItem(2);
        Loop.until(QuitConfirmScreen.class, 2);
        Loop.key(Game.leftSoftKey);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
        assertEquals(3, Game.gameState);
        assertFalse(Level.active);
    }

    @Test
    void exitAsksNoShowsAMainMenuYesSavesTheCareer() {
        Loop.toMainMenu(saves, false);
        Career.bestScore = 7;
        Loop.clickItem(2);
        assertTrue(Screen.getCurrent() instanceof ExitConfirmScreen);
        // The bottom-right tap declines the exit; no save file may exist afterwards.
        Loop.click(460, 780);
        assertTrue(Screen.getCurrent() instanceof MainMenu);
        assertFalse(saves.resolve("UserCareer").toFile().exists());
        Loop.clickItem(2);
        // The bottom-left tap confirms the exit, and reloading 7 proves the career was written on
        // the way out.
        Loop.click(20, 780);
        Career.load();
        assertEquals(7, Career.bestScore);
    }
}
