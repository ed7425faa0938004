/*
 * First-run prompt that asks whether to turn sound on, showing an icon and prompt text over a
 * full-screen fill. Sound is marked off in the options as soon as the prompt is built. The left
 * soft key enables sound and restores the default volume if it is 0. The right soft key and the
 * back key disable sound and set the volume to 0. Both choices then replace this screen with the
 * logo splash.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.ui.Screen;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundConfig;

public final class SoundMenu extends TextListScreen {

    private Image icon = null;

    public SoundMenu(String heading, String text, int s, String frames, int frameCount, long timeout) {
        super(heading, text, s, frames, 1);

        OptionsScreen.soundEnabled = false;
        this.icon = ImageLoader.loadImage("/menu/sound_ico_1.png");
    }

    public final boolean onLeftSoftKey() {
        Game.sound.enable();
        if (SoundConfig.volume == 0) {
            SoundConfig.volume = SoundConfig.defaultVolume;
        }
        OptionsScreen.soundEnabled = true;
        showSplash();
        return true;
    }

    public final boolean onRightSoftKey() {
        Game.sound.disable();
        // A zero volume here lets a later enable detect it and restore the default.
        if (SoundConfig.volume != 0) {
            SoundConfig.volume = 0;
        }
        OptionsScreen.soundEnabled = false;

        showSplash();

        return true;
    }

    public final boolean onFireKey() {
        return defaultFireAction();
    }

    public final boolean onBackKey() {
        return onRightSoftKey();
    }

    private static void showSplash() {
        Screen.setScreen(new LogoScreen());
    }

    public final void drawContent() {
        Graphics.setColor(0);
        Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

        if (icon != null) {
            Graphics.drawImage(icon, Game.screenWidth / 2, Game.screenHeight / 2, 3);
        }

        TextRenderer.drawText(Game.texts.getText(OptionsScreen.language, "TID_ENABLESOUND"), Game.screenWidth / 2, 4 * Game.screenHeight / 5, 3, 0);
    }
}
