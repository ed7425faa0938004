package dormerix.engine;

import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;

/**
 * What the Game runs in a run: it is created and {@link #init()}ed once, begun
 * with {@link #begin()}, loaded step by step, started, then ticked and
 * rendered each frame while the Game's state is 4.
 */
public abstract class Engine {

    /**
     * Called once per engine, from Game.start.
     */
    public abstract int init();

    public abstract int begin();

    public abstract int loadResource(String name);

    public abstract int onStart();

    /**
     * Milliseconds, truncated from the frame's seconds.
     */
    public abstract void onTick(long elapsedTime);

    public abstract void render();

    public abstract void onTouch(TouchEvent touch);

    public abstract void onKey(KeyEvent key);
}
