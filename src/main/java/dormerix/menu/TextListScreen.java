/*
 * Full-screen screen that word-wraps a block of text and draws it vertically centered, with one
 * image below it. Frame images are loaded by appending an index and ".png" to a prefix, and if any
 * frame fails the set falls back to frame 0 alone. drawScreen only clears the drawing flag, so no
 * backdrop is painted, and drawContent always shows the first frame.
 */
package dormerix.menu;

import java.util.Vector;
import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Images;

public class TextListScreen extends BaseScreen {

    private Vector textLines;
    private Image sideImage;
    private Image[] frames;
    private int frameIndex;

    public TextListScreen(String heading, String text, int s, String framePrefix, int frameCount) {
        super();

        this.textLines = new Vector();

        this.enabled = false;

        this.showHeader = false;
        this.width = Game.screenWidth;
        this.height = Game.screenHeight;

        this.frameIndex = 0;

        // Wraps the text to the full screen width; drawContent draws one element of the result per
        // row.
        this.textLines = TextRenderer.wrapText(text, "+", this.width, 0);
        setImages(Images.leftArrow, Images.leftArrowSelected, Images.rightArrow, Images.rightArrowSelected);

        this.frames = new Image[frameCount];
        // An exception ends the loop and leaves the remaining entries null, which the check below
        // catches.
        try {
            for (int t = 0; t < frameCount; t++) {
                frames[t] = ImageLoader.loadImage(framePrefix + t + ".png");
            }
        } catch (Exception ex) {
        }

        // fall back to a single frame when any frame is missing
        boolean enable = true;
        for (int t = 0; t < frameCount; t++) {
            if (this.frames[t] == null) {
                enable = false;
                break;
            }
        }
        // The fallback loads frame 0 again outside the try, so it can still be null, in which case
        // drawContent draws no image.
        if (!enable) {
            this.frames = new Image[1];
            this.frames[0] = ImageLoader.loadImage(framePrefix + 0 + ".png");
        }
    }

    public final void layout() {
    }

    public final void drawScreen() {
        drawing = false;
    }

    public void drawContent() {
        if (frames != null) {
            sideImage = frames[0];
        }

        int th = (Game.getFont(0).getHeight() * textLines.size());
        int ih = sideImage != null ? sideImage.getHeight() : 0;

        // Offset that centers text and image together; for example, height 320, five lines of 16
        // and a 60-pixel image give (320 - 80 - 60) / 2 = 90.
        int ym = (height - th - ih) / 2;

        int y = 0;
        for (int i = 0; i < textLines.size(); i++) {
            y = ym + (Game.getFont(0).getHeight() * i);
            TextRenderer.drawText((String) textLines.elementAt(i), width >> 1, y, 17, 0);
        }

        if (sideImage != null) {
            // y holds the top of the last text line, so the image starts one line below it; with
            // no lines, y is 0 and the image starts one line from the top.
            y += Game.getFont(0).getHeight();
            int sx = width >> 1;
            int sy = y;

            Graphics.drawImage(sideImage, sx, sy, 17);
        }
    }
}
