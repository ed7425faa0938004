package dormerix.core;

import dormerix.graphics.Font;
import dormerix.graphics.Graphics;
import java.util.Vector;

/**
 * Draws and wraps text with the game's fonts (see {@link Game#getFont(int)}).
 */
public final class TextRenderer {

    public static void drawText(String text, int x, int y, int anchor, int font) {
        Game.getFont(font).draw(text, x, y, anchor);
    }

    /**
     * Draws lines under each other; the anchor places the whole block at x, y.
     */
    public static void drawLines(Vector lines, int x, int y, int anchor, int font) {
        int lineHeight = Game.getFont(font).getHeight();
        int top = y;
        if ((anchor & Graphics.BOTTOM) != 0) {
            top = y - lines.size() * lineHeight;
        } else if ((anchor & Graphics.VCENTER) != 0) {
            top = y - lines.size() * lineHeight / 2;
        }
        int lineAnchor = (anchor & ~(Graphics.BOTTOM | Graphics.VCENTER)) | Graphics.TOP;
        for (int i = 0; i < lines.size(); i++) {
            drawText((String) lines.elementAt(i), x, top + i * lineHeight, lineAnchor, font);
        }
    }

    /**
     * Splits the text at the separator ("" splits nothing), then wraps each
     * part at spaces to lines no wider than width.
     */
    public static Vector wrapText(String text, String separator, int width, int font) {
        Font f = Game.getFont(font);
        Vector lines = new Vector();
        String[] parts = separator.length() == 0 ? new String[] {text}
                : text.split(java.util.regex.Pattern.quote(separator), -1);
        for (int p = 0; p < parts.length; p++) {
            StringBuffer line = new StringBuffer();
            String[] words = parts[p].split(" ");
            for (int w = 0; w < words.length; w++) {
                if (line.length() > 0 && f.stringWidth(line + " " + words[w]) > width) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(words[w]);
            }
            lines.addElement(line.toString());
        }
        return lines;
    }
}
