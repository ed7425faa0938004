package dormerix.core;

/**
 * A key pressed or released, with its MIDP key code.
 */
public final class KeyEvent {
    /**
     * A character code for digits, '*' and '#', and negative for the other keys.
     */
    public int keyCode;
    public boolean pressed;

    public KeyEvent(int keyCode, boolean pressed) {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
}
