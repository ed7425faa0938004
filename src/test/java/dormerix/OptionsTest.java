/*
 * Walks the options screen opened from the main menu: the credits entry and back, the reset-game
 * question answered each way, and the sound and music switches, whose effect is read from
 * Game.sound.playing. A soft-key press gets an extra painted frame before the screen is checked. A
 * menu click is checked right away, since Loop.click already paints one frame.
 */
package dormerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.core.Game;
import dormerix.gameplay.Career;
import dormerix.menu.CreditsScreen;
import dormerix.menu.LoadingScreen;
import dormerix.menu.MainMenu;
import dormerix.menu.ResetConfirmMenu;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundConfig;
import dormerix.ui.MenuItem;
import dormerix.ui.Screen;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptionsTest {
    @TempDir
    Path saves;

    @Test
    void resetGameAnsweredNoKeepsTheCareerAndYesClearsIt() {
        Loop.toMainMenu(saves, false);
        // toMainMenu with sound false answers the start-up question with the right soft key, so no
        // track is playing.
        assertNull(Game.sound.playing, "sound declined at start");
        Career.bestScore = 9;
        Career.distance = 250;
        Loop.clickItem(1);
        assertTrue(Screen.getCurrent() instanceof OptionsScreen);
        // Options items by index, as the asserts in both tests show: 0 sound, 1 music, 2 credits,
        // 3 reset game.
        Loop.clickItem(2);
        assertTrue(Screen.getCurrent() instanceof CreditsScreen);
        Loop.key(Game.rightSoftKey);
        Loop.frames(1);
        Loop.clickItem(3);
        assertTrue(Screen.getCurrent() instanceof ResetConfirmMenu);
        Loop.key(Game.rightSoftKey);
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof OptionsScreen);
        assertEquals(9, Career.bestScore);
        Loop.clickItem(3);
        // The left soft key answers yes: the best score and progress drop to zero and the options
        // screen comes back.
        Loop.key(Game.leftSoftKey);
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof OptionsScreen);
        assertEquals(0, Career.bestScore);
        assertEquals(0.0F, Career.getProgress());
        Loop.key(Game.rightSoftKey);
        Loop.frames(1);
        assertTrue(Screen.getCurrent() instanceof MainMenu, "back returns to the main menu");
    }

    @Test
    void theSoundSwitchStartsAndStopsTheMenuMusic() {
        Loop.toMainMenu(saves, true);
        assertEquals("/mainmenu.mid", Game.sound.playing);
        Loop.clickItem(1);
        Loop.clickItem(0);
        assertFalse(OptionsScreen.soundEnabled);
        assertEquals(0, SoundConfig.volume);
        assertNull(Game.sound.playing);
        assertEquals("Sound: off", ((MenuItem) ((OptionsScreen) Screen.getCurrent()).items.elementAt(0)).text);
        Loop.clickItem(1);
        // With sound on, a pair of clicks on item 1 brings the music back (see below); with sound
        // off, playing stays null.
        Loop.clickItem(1);
        assertNull(Game.sound.playing, "music stays silent while sound is off");
        Loop.clickItem(0);
        assertEquals("/mainmenu.mid", Game.sound.playing);
        Loop.clickItem(1);
        assertNull(Game.sound.playing);
        Loop.clickItem(1);
        assertEquals("/mainmenu.mid", Game.sound.playing);
        // Merely constructing a LoadingScreen stops the menu music.
        new LoadingScreen();
        assertNull(Game.sound.playing, "a run has no menu music");
    }
}
