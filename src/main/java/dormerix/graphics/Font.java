/*
 * Wraps a sans-serif AWT font with its colour and metrics. It measures text with those metrics and
 * draws it on Graphics.target as a glyph outline, stroked in black and then filled, placed by an
 * MIDP anchor.
 */
package dormerix.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

/**
 * One of the game's fonts: text in its colour, outlined in black.
 */
public final class Font {
    private final java.awt.Font awtFont;
    private final Color color;
    private final FontMetrics metrics;

    public Font(int style, int size, int rgb) {
        this.awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, style, size);
        this.color = new Color(rgb);
        // The metrics come from a throwaway 1x1 image's graphics, so text can be measured before
        // any frame is painted.
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        this.metrics = g.getFontMetrics(awtFont);
        g.dispose();
    }

    public int getHeight() {
        return metrics.getHeight();
    }

    public int stringWidth(String text) {
        return metrics.stringWidth(text);
    }

    /**
     * The text as this font draws it: characters it has no glyph for become spaces.
     */
    public String format(String text) {
        StringBuffer out = new StringBuffer(text);
        // The length never changes, so each character keeps its index in the result.
        for (int i = 0; i < out.length(); i++) {
            if (!awtFont.canDisplay(out.charAt(i))) {
                out.setCharAt(i, ' ');
            }
        }
        return out.toString();
    }

    public void draw(String text, int x, int y, int anchor) {
        // Empty text returns at once, because TextLayout rejects an empty string.
        if (text.length() == 0) {
            return;
        }
        Graphics2D g = Graphics.target;
        int left = Graphics.alignX(x, stringWidth(text), anchor);
        int top = Graphics.alignY(y, getHeight(), anchor);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The outline's origin is the baseline, so the ascent is added to the top edge the anchor
        // gave.
        java.awt.Shape outline = new TextLayout(text, awtFont, g.getFontRenderContext()).getOutline(
                java.awt.geom.AffineTransform.getTranslateInstance(left, top + metrics.getAscent()));
        // The stroke comes first and the fill after it, so the fill covers the inner half of the
        // 3-pixel stroke and leaves a black rim outside the glyphs.
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(3));
        g.draw(outline);
        g.setColor(color);
        g.fill(outline);
    }
}
