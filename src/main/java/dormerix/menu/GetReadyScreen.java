/*
 * Transparent overlay shown before a run starts, drawing a tap or press tutorial image with a
 * hint. The constructor clears Level.spawnPending. Key 53 calls onStart, which swaps the top
 * screen for ScoreScreen and sets spawnPending, and then makes the duck flap. show opens PauseMenu
 * instead, with this screen as its return target.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.TextRenderer;
import dormerix.gameplay.Level;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;
import java.util.Vector;

public final class GetReadyScreen extends Screen
{
    private Image tutorialImage = null;
    private Vector hintLines = null;

    public GetReadyScreen()
    {
        this.opaque = false;
        this.tutorialImage = Game.touchScreen ? ImageLoader.loadImage("/menu/tutorial_tap.png") : ImageLoader.loadImage("/menu/tutorial_press.png");
        if (Game.touchScreen)
        {
            // The hint is wrapped to 90% of the screen width, for example 216 pixels on a 240-wide
            // screen.
            this.hintLines = TextRenderer.wrapText(Game.texts.getText(OptionsScreen.language, "ID_START_TAP"), "", 9 * Game.screenWidth / 10, 0);
        }
        else
        {
            this.hintLines = TextRenderer.wrapText(Game.texts.getText(OptionsScreen.language, "ID_START_PRESS"), "", 9 * Game.screenWidth / 10, 0);
        }
        Level.spawnPending = false;
    }

    public final void drawScreen()
    {
        if ((Level.mode == 1) && (Level.active))
        {
            // The hint sits above the image: on a 320-high screen the image goes at y 106 and the
            // text is anchored at 106.67 - 16, which truncates to 90.
            TextRenderer.drawLines(this.hintLines, Game.screenWidth / 2, (int)(Game.screenHeight / 3.0F - Game.screenHeight / 20.0F), 33, 0);
            Graphics.drawImage(this.tutorialImage, Game.screenWidth / 2, (int)(Game.screenHeight / 3.0F), 17);
        }
    }

    public final void drawContent()
    {
    }

    public final void show()
    {
        Screen.setTopScreen(new PauseMenu());
        Screen.getTopScreen().setReturnScreen(this);
        this.finished = true;
    }

    public final boolean onStart()
    {
        Screen.setTopScreen(new ScoreScreen());
        Screen.getTopScreen().setReturnScreen(null);
        // spawnPending is cleared in the constructor and becomes true only once the player starts.
        Level.spawnPending = true;
        this.finished = true;
        return true;
    }

    public final boolean handleKeyEvent(KeyEvent keyEvent)
    {
        if (!keyEvent.pressed)
        {
            // A key release only clears held keys, and canExit decides whether the event counts as
            // consumed.
            this.releaseKeys();
            return this.canExit();
        }
        return this.handleKeyCode(keyEvent.keyCode);
    }

    public final boolean handleKeyCode(int keyCode)
    {
        if (keyCode == 53)
        {
            onStart();
            Level.duck.flap();
            return true;
        }
        return false;
    }

    public final void update(float deltaTime)
    {
    }

    public final String getName()
    {
        return "GetReadyScreen";
    }
}
