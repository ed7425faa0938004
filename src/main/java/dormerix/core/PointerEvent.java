package dormerix.core;

/**
 * A mouse button pressed or released at a point of the screen.
 */
public final class PointerEvent {
    public int x;
    public int y;
    public boolean released;

    public PointerEvent(int x, int y, boolean released) {
        this.x = x;
        this.y = y;
        this.released = released;
    }
}
