package dormerix.graphics;

import dormerix.core.Log;
import dormerix.system.AssetLoader;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Loads PNG images from the classpath.
 */
public final class ImageLoader {

    /**
     * Returns the image, or null where there is none.
     */
    public static Image loadImage(String path) {
        // A missing resource returns null without logging.
        InputStream stream = AssetLoader.openStream(path);
        if (stream == null) {
            return null;
        }
        try (InputStream in = stream) {
            return new Image(ImageIO.read(in));
        } catch (IOException e) {
            // Read errors are logged and also give null, so callers cannot tell them apart from a
            // missing file.
            Log.write(16, "Image " + path + " loading error: " + e);
            return null;
        }
    }

    /** Frees what the image holds beside its pixels; an image with no bitmap holds nothing. */
    public static void releaseImage(Image image) {
        // The image itself must not be null.
        if (image.bitmap != null) {
            image.bitmap.flush();
        }
    }
}
