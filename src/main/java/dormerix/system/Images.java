/*
 * Loads the shared menu images into static fields that screens read directly. Load must run before
 * any screen uses them; until then the fields are null, and Graphics.drawImage skips null images.
 */
package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * The images the screens share, loaded from /menu/ before the first screen.
 */
public final class Images {
    public static Image topBand;
    public static Image bottomBand;
    public static Image logo;
    public static Image leftArrow;
    /**
     * Each selected or pressed variant pairs with the plain image above it. Screen.setImages takes
     * them in plain-then-pressed order, as OptionsScreen passes okIcon and then okIconPressed.
     */
    public static Image leftArrowSelected;
    public static Image rightArrow;
    public static Image rightArrowSelected;
    public static Image okIcon;
    public static Image okIconPressed;
    public static Image cancelIcon;
    public static Image cancelIconPressed;
    public static Image backIcon;
    public static Image backIconPressed;
    /**
     * The pause icon is the only image here with no pressed variant.
     */
    public static Image pauseIcon;

    public static void load() {
        // The paths are classpath resources, and the _s suffix marks the selected or pressed
        // image.
        topBand = ImageLoader.loadImage("/menu/top_band.png");
        bottomBand = ImageLoader.loadImage("/menu/bottom_band.png");
        logo = ImageLoader.loadImage("/menu/logo.png");
        leftArrow = ImageLoader.loadImage("/menu/left_arrow.png");
        leftArrowSelected = ImageLoader.loadImage("/menu/left_arrow_s.png");
        rightArrow = ImageLoader.loadImage("/menu/right_arrow.png");
        rightArrowSelected = ImageLoader.loadImage("/menu/right_arrow_s.png");
        okIcon = ImageLoader.loadImage("/menu/ok.png");
        okIconPressed = ImageLoader.loadImage("/menu/ok_s.png");
        cancelIcon = ImageLoader.loadImage("/menu/cancel.png");
        cancelIconPressed = ImageLoader.loadImage("/menu/cancel_s.png");
        backIcon = ImageLoader.loadImage("/menu/back.png");
        backIconPressed = ImageLoader.loadImage("/menu/back_s.png");
        pauseIcon = ImageLoader.loadImage("/menu/pause.png");
    }
}
