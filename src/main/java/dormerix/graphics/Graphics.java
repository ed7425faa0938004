package dormerix.graphics;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Draws on the frame being painted. Anchors are MIDP's: 0 is top-left.
 */
public final class Graphics {
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;

    /** The frame being painted; the Game sets it before each paint. */
    public static Graphics2D target;

    public static void setColor(int rgb) {
        target.setColor(new Color(rgb));
    }

    public static void fillRect(int x, int y, int width, int height) {
        target.fillRect(x, y, width, height);
    }

    public static void fillRect(int rgb, int x, int y, int width, int height) {
        setColor(rgb);
        fillRect(x, y, width, height);
    }

    public static void drawImage(Image image, int x, int y, int anchor) {
        if (image == null) {
            return;
        }
        target.drawImage(image.bitmap, alignX(x, image.getWidth(), anchor),
                alignY(y, image.getHeight(), anchor), null);
    }

    /**
     * Draws the part of the image between the fractions u0..u1 of its width and
     * v0..v1 of its height, its top-left corner at x, y.
     */
    public static void drawImage(Image image, float x, float y, float u0, float v0, float u1, float v1) {
        if (image == null) {
            return;
        }
        int sx0 = (int) (u0 * image.getWidth());
        int sy0 = (int) (v0 * image.getHeight());
        int sx1 = (int) (u1 * image.getWidth());
        int sy1 = (int) (v1 * image.getHeight());
        int dx = (int) x;
        int dy = (int) y;
        target.drawImage(image.bitmap, dx, dy, dx + sx1 - sx0, dy + sy1 - sy0, sx0, sy0, sx1, sy1, null);
    }

    /** The left edge of something width wide, anchored at x. */
    public static int alignX(int x, int width, int anchor) {
        if ((anchor & HCENTER) != 0) {
            return x - width / 2;
        }
        return (anchor & RIGHT) != 0 ? x - width : x;
    }

    /** The top edge of something height high, anchored at y. */
    public static int alignY(int y, int height, int anchor) {
        if ((anchor & VCENTER) != 0) {
            return y - height / 2;
        }
        return (anchor & BOTTOM) != 0 ? y - height : y;
    }
}
