package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;

/**
 * A screen of the game. One is current; when it sets {@link #finished}, the
 * top screen, else its return screen, becomes current.
 */
public class Screen {
    private static Screen current;
    private static Screen topScreen;

    public int x;
    public int y;
    public int width;
    public int height;
    /** Set by the screen when it is done. */
    public boolean finished;
    /** A screen that is not opaque is drawn over the running level. */
    public boolean opaque = true;
    /** Seconds since the screen was shown. */
    public float time;
    /** The screen to return to, null where there is none. */
    public Screen previousScreen;

    private boolean laidOut;
    private Image leftImage;
    private Image leftPressedImage;
    private Image rightImage;
    private Image rightPressedImage;
    private boolean leftPressed;
    private boolean rightPressed;

    public Screen() {
        width = Game.screenWidth;
        height = Game.screenHeight;
    }

    public static void setScreen(Screen screen) {
        current = screen;
    }

    public static Screen getCurrent() {
        return current;
    }

    public static void setTopScreen(Screen screen) {
        topScreen = screen;
    }

    public static Screen getTopScreen() {
        return topScreen;
    }

    /**
     * Once the current screen has finished, the top screen, else its return
     * screen, becomes current and is reset.
     */
    public static void swapFinished() {
        if (current != null && current.finished) {
            Screen next = topScreen != null ? topScreen : current.previousScreen;
            topScreen = null;
            current = next;
            if (next != null) {
                next.reset();
            }
        }
    }

    public void setReturnScreen(Screen screen) {
        previousScreen = screen;
    }

    public Screen getReturnScreen() {
        return previousScreen;
    }

    public void reset() {
        finished = false;
        time = 0;
        releaseKeys();
    }

    public void update(float seconds) {
        time += seconds;
    }

    public void layout() {
    }

    /** Lays the screen out now. */
    public void setupLayout() {
        layout();
        laidOut = true;
    }

    /** Called when the window comes back from being minimised. */
    public void show() {
    }

    public String getName() {
        return getClass().getName();
    }

    public boolean onStart() {
        return false;
    }

    /** Paints the screen: its background, body, foreground and soft keys. */
    public void drawFrame() {
        if (!laidOut) {
            setupLayout();
        }
        drawScreen();
        drawBody();
        drawContent();
        Graphics.drawImage(leftPressed && leftPressedImage != null ? leftPressedImage : leftImage,
                0, Game.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        Graphics.drawImage(rightPressed && rightPressedImage != null ? rightPressedImage : rightImage,
                Game.screenWidth, Game.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    public void drawScreen() {
    }

    /** What the kind of screen draws between background and foreground. */
    protected void drawBody() {
    }

    public void drawContent() {
    }

    public void setImages(Image left, Image leftPressed, Image right, Image rightPressed) {
        leftImage = left;
        leftPressedImage = leftPressed;
        rightImage = right;
        rightPressedImage = rightPressed;
    }

    public boolean handleKeyEvent(KeyEvent event) {
        return handleKey(event.keyCode, event.pressed);
    }

    public boolean handleKey(int keyCode, boolean pressed) {
        if (!pressed) {
            releaseKeys();
            return canExit();
        }
        if (keyCode == Game.leftSoftKey) {
            onLeftSoftKeyPressed();
            return onLeftSoftKey();
        }
        if (keyCode == Game.rightSoftKey) {
            onRightSoftKeyPressed();
            return onRightSoftKey();
        }
        if (keyCode == Game.fireKey) {
            return onFireKey();
        }
        if (keyCode == Game.backKey) {
            return onBackKey();
        }
        return false;
    }

    /** A click on a soft key's image is that soft key's press and release. */
    public boolean onPointerEvent(PointerEvent event) {
        if (event.released) {
            return false;
        }
        int keyCode;
        if (leftImage != null && event.x < leftImage.getWidth()
                && event.y >= Game.screenHeight - leftImage.getHeight()) {
            keyCode = Game.leftSoftKey;
        } else if (rightImage != null && event.x >= Game.screenWidth - rightImage.getWidth()
                && event.y >= Game.screenHeight - rightImage.getHeight()) {
            keyCode = Game.rightSoftKey;
        } else {
            return false;
        }
        handleKeyEvent(new KeyEvent(keyCode, true));
        handleKeyEvent(new KeyEvent(keyCode, false));
        return true;
    }

    public boolean onLeftSoftKeyPressed() {
        leftPressed = true;
        return true;
    }

    public boolean onRightSoftKeyPressed() {
        rightPressed = true;
        return true;
    }

    public void releaseKeys() {
        leftPressed = false;
        rightPressed = false;
    }

    public boolean canExit() {
        return false;
    }

    public boolean onLeftSoftKey() {
        return false;
    }

    /** Returns to the return screen where there is one and the screen shows a right soft key. */
    public boolean onRightSoftKey() {
        if (previousScreen != null && rightImage != null) {
            finished = true;
            return true;
        }
        return false;
    }

    public boolean onFireKey() {
        return defaultFireAction();
    }

    public boolean defaultFireAction() {
        return onLeftSoftKey();
    }

    public boolean onBackKey() {
        return onRightSoftKey();
    }
}
