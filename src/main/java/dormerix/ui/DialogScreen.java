package dormerix.ui;

import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import java.util.Vector;

/**
 * A screen with a panel at x, y, width, height showing a wrapped text; '\u00ff'
 * in the text starts a new line.
 */
public class DialogScreen extends Screen {
    private static final int PADDING = 16;

    private Vector lines = new Vector();

    public DialogScreen(int x, int y, int width, int height, boolean enabled) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public DialogScreen(int x, int y, int width, int height, boolean enabled, int id, boolean shouldDraw, Screen previous) {
        this(x, y, width, height, enabled);
        this.previousScreen = previous;
    }

    public void resetContent() {
        lines = new Vector();
    }

    public void setText(String text) {
        lines = TextRenderer.wrapText(text, "\u00ff", width - 2 * PADDING, 0);
    }

    protected void drawBody() {
        Graphics.fillRect(0x3A7CA5, x, y, width, height);
        TextRenderer.drawLines(lines, x + width / 2, y + height / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
    }
}
