/*
 * Splash screen that shows a single logo image centered on a fill color before handing over to the
 * game. A key press, a pointer event that is not a release, or more than 9 units of accumulated
 * update time each advance currentSlide. Once it passes the last slide, the screen marks itself
 * finished, releases the logo image, clears the current screen and starts the game. The three
 * advance paths repeat the same steps, so a change to the handoff must be made in all three.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.ui.Screen;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class LogoScreen extends Screen {

    /**
     * Indexes both slides and slideIds; the constructor starts it at 0.
     */
    private int currentSlide;
    private Image[] slides = new Image[1];
    /** Background color of each slide. */
    private int[] slideIds = {-1, -1};
    private float elapsed = 0;

    public final void drawScreen() {
    }

    public final void drawContent() {
        Graphics.setColor(slideIds[currentSlide]);
        Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

        if (slides[currentSlide] != null) {
            Graphics.drawImage(slides[currentSlide], Game.screenWidth / 2, Game.screenHeight / 2, 3);
        }
    }

    public LogoScreen() {
        slides[0] = ImageLoader.loadImage("/menu/logo_baltoro.png");
        elapsed = 0;
        currentSlide = 0;
    }

    public final boolean onPointerEvent(PointerEvent event) {
        // Releases are consumed without advancing, so only the other pointer events move the slide
        // on.
        if (event.released) {
            return true;
        }
        // restart timer
        elapsed = 0;
        // move to next slide, if applicable
        currentSlide++;
        // slides holds one entry, so the first advance already ends the screen.
        if (currentSlide >= slides.length) {
            this.finished = true;

            if (slides[0] != null) ImageLoader.releaseImage(slides[0]);
            Screen.setScreen(null);
            Game.startGame();
        }
        return true;
    }

    public final boolean handleKeyEvent(KeyEvent event) {
        if (event.pressed) {
            // restart timer
            elapsed = 0;
            // move to next slide, if applicable
            currentSlide++;
            if (currentSlide >= slides.length) {
                this.finished = true;

                if (slides[0] != null) ImageLoader.releaseImage(slides[0]);
                Screen.setScreen(null);
                Game.startGame();
            }
            return true;
        }
        return false;
    }

    public final void update(float deltaTime) {
        // handle time
        elapsed += deltaTime;
        // Input resets elapsed, so this timeout counts from construction or from the last
        // advancing input.
        if (elapsed > (9.0f)) {
            elapsed = 0;
            // move to next slide, if applicable
            currentSlide++;
            if (currentSlide >= slides.length) {
                this.finished = true;

                if (slides[0] != null) ImageLoader.releaseImage(slides[0]);
                Screen.setScreen(null);
                Game.startGame();
            }
        }
    }
}
