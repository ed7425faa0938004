package dormerix.core;

/**
 * A click handed on to the engine: action 1 is the press, 0 the release;
 * count is the number of pointers down.
 */
public final class TouchEvent {
    public int action;
    public int count;

    public TouchEvent(int action, int count) {
        this.action = action;
        this.count = count;
    }
}
