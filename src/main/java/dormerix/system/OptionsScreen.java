/*
 * A four-item menu whose labels come from the text table in the chosen language and are refreshed
 * after every selection and every reset. The sound and music flags are static and shared with
 * resetOptions. playMenuMusic turns them into a play or a stop on Game.sound. The credits and the
 * reset confirmation open as new screens that return here.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.menu.CreditsScreen;
import dormerix.menu.MenuScreen;
import dormerix.menu.ResetConfirmMenu;
import dormerix.ui.MenuItem;
import dormerix.ui.Screen;

/**
 * The options: sound and music on or off, the credits, and a reset of the
 * game. Its right soft key returns to the screen that opened it.
 */
public final class OptionsScreen extends MenuScreen {
    public static int language = 0;
    public static boolean soundEnabled = false;
    public static boolean musicEnabled = true;

    public OptionsScreen() {
        // The items start blank and setLabels fills them by index, so all four must exist first.
        for (int i = 0; i < 4; i++) {
            addItem("");
        }
        setLabels();
        setImages(Images.okIcon, Images.okIconPressed, Images.backIcon, Images.backIconPressed);
    }

    public static void resetOptions() {
        musicEnabled = true;
        playMenuMusic();
    }

    /** Loops the menu music where sound and music are on outside a run, else stops it. */
    private static void playMenuMusic() {
        // Music plays only while the game state is 3; in any other state it stops, even with both
        // flags on.
        if (soundEnabled && musicEnabled && Game.gameState == 3) {
            Game.sound.play(Game.useMainMenuMusic() ? "/mainmenu.mid" : "/galaxy_3.mid");
        } else {
            Game.sound.stop();
        }
    }

    private void setLabels() {
        setLabel(0, soundEnabled ? "TID_SOUND_ON" : "TID_SOUND_OFF");
        setLabel(1, musicEnabled ? "TID_MUSIC_ON" : "TID_MUSIC_OFF");
        setLabel(2, "TID_CREDITS");
        setLabel(3, "TID_RESET_GAME");
    }

    private void setLabel(int index, String id) {
        ((MenuItem) items.elementAt(index)).text = Game.texts.getText(language, id);
    }

    public void reset() {
        super.reset();
        setLabels();
    }

    public void onItemSelected(int index) {
        if (index == 0) {
            if (soundEnabled) {
                Game.sound.disable();
                // Volume 0 marks sound as off. Turning sound back on restores the default only
                // while the volume is still 0, so a level set earlier is kept.
                SoundConfig.volume = 0;
                soundEnabled = false;
            } else {
                Game.sound.enable();
                if (SoundConfig.volume == 0) {
                    SoundConfig.volume = SoundConfig.defaultVolume;
                }
                soundEnabled = true;
                playMenuMusic();
            }
        } else if (index == 1) {
            musicEnabled = !musicEnabled;
            playMenuMusic();
        } else if (index == 2) {
            Screen.setScreen(new CreditsScreen(false, 0, false, this));
        } else if (index == 3) {
            Screen reset = new ResetConfirmMenu();
            // The return screen lets Screen.swapFinished bring the options back, reset, once the
            // confirm menu finishes.
            reset.setReturnScreen(this);
            Screen.setScreen(reset);
        }
        setLabels();
    }

    public boolean onLeftSoftKey() {
        onItemSelected(selectedIndex);
        return true;
    }
}
