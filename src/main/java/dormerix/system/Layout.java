package dormerix.system;

/**
 * Where the dialogs stand on the 480 x 800 screen.
 */
public final class Layout {
    public static int dialogX = 40;
    public static int dialogY = 220;
    public static int dialogHeight = 360;
}
