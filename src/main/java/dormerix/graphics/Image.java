package dormerix.graphics;

import java.awt.image.BufferedImage;

/**
 * An image to draw with {@link Graphics}; an image made with no bitmap is empty.
 */
public class Image {
    BufferedImage bitmap;

    public Image() {
    }

    Image(BufferedImage bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
