package dormerix.system;

import java.io.InputStream;

/**
 * Opens the game's resources on the classpath.
 */
public final class AssetLoader {

    /** Returns the resource, or null where it is missing. */
    public static InputStream openStream(String path) {
        return AssetLoader.class.getResourceAsStream(path);
    }
}
