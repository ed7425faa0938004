/*
 * Checks how the career record is stored and read back, and what happens on bad save files. Values
 * written by save come back through load from the folder named by the dormerix.saves property. A
 * missing, empty or cut-short UserCareer file loads as a fresh career with zeros. The last test
 * drives the full game to show that the menu's best score, progress bar and duck colour follow the
 * loaded values.
 */
package dormerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.Game;
import dormerix.gameplay.Career;
import dormerix.gameplay.Level;
import dormerix.menu.GetReadyScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CareerTest {
    @TempDir
    Path saves;

    @BeforeEach
    void useTheTemporaryFolder() {
        // Set before each test so Career.save and load, called here without Game.start, write and
        // read UserCareer inside the per-test folder.
        System.setProperty("dormerix.saves", saves.toString());
    }

    @Test
    void aSavedCareerLoadsBack() {
        Career.load();
        Career.bestScore = 12;
        Career.distance = 150;
        Career.save();
        Career.reset();
        Career.load();
        assertEquals(12, Career.bestScore);
        assertEquals(150, Career.distance);
    }

    @Test
    void noEmptyOrTruncatedSaveStartsAFreshCareer() throws Exception {
        Career.bestScore = 5;
        Career.load();
        assertEquals(0, Career.bestScore);
        Career.bestScore = 5;
        Career.save();
        Path file = saves.resolve("UserCareer");
        Files.write(file, new byte[0]);
        Career.load();
        assertEquals(0, Career.bestScore);
        Career.bestScore = 5;
        Career.save();
        // Keeps only the first 410 bytes of a real save, padding with zeros if it is shorter, so
        // load meets a file whose content ends early.
        Files.write(file, java.util.Arrays.copyOf(Files.readAllBytes(file), 410));
        Career.load();
        assertEquals(0, Career.bestScore);
    }

    @Test
    void theMainMenuShowsTheSavedBestScoreAndProgressAndTheDuckOfTheTier() {
        Loop.toMainMenu(saves, false);
        assertFalse(Loop.shows(0xFDBF6F, 240, 500, 100, 300), "no best score yet");
        assertFalse(Loop.shows(0x33A02C, 60, 160, 1, 200), "an empty progress bar");
        Loop.clickItem(0);
        Loop.until(GetReadyScreen.class, 30);
        assertTrue(Loop.shows(0xFFD700, 0, 0, 480, 800), "a new career's duck");

        Career.bestScore = 42;
        Career.distance = 150;
        // The values set just before exiting must survive a fresh start, which the best score and
        // progress bar on the new main menu then show.
        Game.exit();
        Loop.toMainMenu(saves, false);
        assertEquals(42, Career.bestScore);
        assertTrue(Loop.shows(0xFDBF6F, 240, 500, 100, 300), "the best score");
        assertTrue(Loop.shows(0x33A02C, 60, 160, 1, 200), "the progress bar");
        Loop.clickItem(0);
        Loop.until(GetReadyScreen.class, 30);
        assertTrue(Loop.shows(0xFFA500, 0, 0, 480, 800) && !Loop.shows(0xFFD700, 0, 0, 480, 800),
                "past 100 obstacles another duck flies");
        assertTrue(Level.active);
    }
}
