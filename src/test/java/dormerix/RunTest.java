/*
 * Exercises a run from start to game over. It covers the menu path through loading and get-ready,
 * the first flap starting play, scoring by passing a gap, and crashing into an obstacle. It also
 * checks the best-score rule applied when a game-over screen is built. The last four tests skip
 * the menus: they start the game, feed the loader directly, then step Level.update by hand in 33
 * ms steps without painting.
 */
package dormerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.Game;
import dormerix.gameplay.Career;
import dormerix.gameplay.Duck;
import dormerix.gameplay.Level;
import dormerix.menu.GameOverScreen;
import dormerix.menu.GetReadyScreen;
import dormerix.menu.LoadingScreen;
import dormerix.menu.ScoreScreen;
import dormerix.ui.Screen;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunTest {
    @TempDir
    Path saves;

    @Test
    void playLoadsFlapsThroughAGapCrashesAndShowsTheScoreThenPlaysAgain() {
        Loop.toMainMenu(saves, false);
        Loop.clickItem(0);
        assertTrue(Screen.getCurrent() instanceof LoadingScreen);
        assertTrue(Loop.until(GetReadyScreen.class, 30) instanceof GetReadyScreen);
        assertEquals(4, Game.gameState);
        Loop.click(240, 300);
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof ScoreScreen, "the first flap starts the run");
        assertTrue(Level.lanes.obstacles.size() >= 5, "obstacles spawn ahead");

        // The random course is cleared and a single obstacle is placed 150 px ahead, so one gap
        // decides the score. The loop taps whenever the duck's bottom passes 235 and stops on the
        // first point or after 300 frames.
        Level.lanes.obstacles.removeAllElements();
        Level.lanes.spawnObstacle(0, Level.duck.xPos + 150, 124, 150);
        for (int i = 0; i < 300 && Duck.score == 0; i++) {
            if (Level.duck.bboxBottom > 235) {
                Game.postPointer(240, 300, false);
                Game.postPointer(240, 300, true);
            }
            Loop.frames(1);
        }
        assertEquals(1, Duck.score);
        assertTrue(Loop.until(GameOverScreen.class, 300) instanceof GameOverScreen, "the duck falls and crashes");
        assertEquals(1, Career.bestScore);

        // The right soft key retries without loading; the left soft key further down goes through
        // a fresh loading screen.
        Loop.key(Game.rightSoftKey);
        assertTrue(Loop.until(GetReadyScreen.class, 2) instanceof GetReadyScreen, "retry");
        assertTrue(Level.active && Duck.score == 0);
        Loop.key('2');
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof ScoreScreen, "2 reaches the engine and starts the run");
        assertTrue(Loop.until(GameOverScreen.class, 300) instanceof GameOverScreen);
        Loop.key(Game.leftSoftKey);
        assertTrue(Loop.until(LoadingScreen.class, 2) instanceof LoadingScreen, "a fresh round loads");
        assertTrue(Loop.until(GetReadyScreen.class, 30) instanceof GetReadyScreen);
    }

    /**
     * Builds a playable level without menus: Level.mode is set to 1 before the loader's begin, the
     * same resource is loaded four times, then onStart runs.
     */
    private static void startLevel() {
        Game.start();
        Level.mode = 1;
        Game.getLoader().begin();
        for (int i = 0; i < 4; i++) {
            Game.getLoader().loadResource("/level.lrs");
        }
        Game.getLoader().onStart();
    }

    private static void fly(int frames) {
        for (int i = 0; i < frames; i++) {
            Level.update(33);
        }
    }

    @Test
    void passingThroughAGapScoresAPoint() {
        startLevel();
        int distance = Career.distance;
        // The obstacle uses the same spawn arguments as the gap in the first test; without
        // flapping, the duck scores within 60 steps, and the career distance rises by one with it.
        Level.lanes.spawnObstacle(0, Level.duck.xPos + 100, 124, 150);
        for (int i = 0; i < 60 && Duck.score == 0; i++) {
            fly(1);
        }
        assertEquals(1, Duck.score);
        assertEquals(distance + 1, Career.distance);
        assertEquals(0, Level.duck.state);
    }

    @Test
    void touchingAnObstacleEndsTheRunAfterTwoSeconds() {
        startLevel();
        Level.lanes.spawnObstacle(0, Level.duck.xPos + 100, 184, 150);
        // 30 steps of 33 ms is about 1 s, enough to hit yet not to end the run. The 62 more make
        // 92 steps, about 3 s, past the two-second delay.
        fly(30);
        assertEquals(2, Level.duck.state);
        assertEquals(0, Duck.score);
        assertTrue(Level.active);
        fly(62);
        assertFalse(Level.active);
        assertTrue(Screen.getCurrent() instanceof GameOverScreen);
    }

    @Test
    void theObstacleIsHitAcrossItsWidthNotOnlyAtItsLeadingEdge() {
        startLevel();
        // Placed 68 px behind the duck's x, so one step already has the duck overlapping the
        // obstacle's body rather than its front edge.
        Level.lanes.spawnObstacle(0, Level.duck.xPos - 68, 184, 150);
        fly(1);
        assertEquals(2, Level.duck.state, "the duck's left edge is 20 px into the obstacle");
    }

    @Test
    void aNewBestReplacesTheTopScoreAndALowerOneLeavesIt() {
        Game.start();
        Career.bestScore = 3;
        // Building a GameOverScreen applies the best-score rule by itself: 5 beats 3 and replaces
        // it, while 2 leaves 5.
        new GameOverScreen(5);
        assertEquals(5, Career.bestScore);
        new GameOverScreen(2);
        assertEquals(5, Career.bestScore);
    }
}
