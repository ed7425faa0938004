package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.PointerEvent;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import java.util.Vector;

/**
 * A screen with a list of items: up and down move the selection; a click on
 * item i is handleKey(1000 + i, false).
 */
public class Menu extends Screen {
    private static final int ITEM_HEIGHT = 64;

    public Vector items = new Vector();
    public int selectedIndex;
    /** Height of the area the items are centred in. */
    public int listHeight;

    public void addItem(String text) {
        items.addElement(new MenuItem(text));
    }

    public void onItemSelected(int index) {
    }

    /** The list below the header, in the lower part of the screen. */
    public void layout() {
        listHeight = items.size() * ITEM_HEIGHT;
        x = 0;
        y = (Game.screenHeight - listHeight) / 2 + Game.screenHeight / 20;
        width = Game.screenWidth;
        height = listHeight;
    }

    /** How far below the top of its row an item's text stands. */
    private static int textOffset() {
        return (ITEM_HEIGHT - Game.getFont(0).getHeight()) / 2;
    }

    public void setupLayout() {
        super.setupLayout();
        int top = y + (listHeight - items.size() * ITEM_HEIGHT) / 2;
        for (int i = 0; i < items.size(); i++) {
            ((MenuItem) items.elementAt(i)).y = top + i * ITEM_HEIGHT + textOffset();
        }
    }

    protected void drawBody() {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (i == selectedIndex) {
                Graphics.fillRect(0x2F6F9F, x + width / 6, item.getY() - textOffset() + 4, width * 2 / 3, ITEM_HEIGHT - 8);
            }
            TextRenderer.drawText(item.text, x + width / 2, item.getY(), Graphics.HCENTER | Graphics.TOP, 0);
        }
    }

    public boolean handleKey(int keyCode, boolean pressed) {
        if (pressed && keyCode == Game.upKey) {
            selectedIndex = (selectedIndex + items.size() - 1) % items.size();
            return true;
        }
        if (pressed && keyCode == Game.downKey) {
            selectedIndex = (selectedIndex + 1) % items.size();
            return true;
        }
        if (keyCode >= 1000) {
            selectedIndex = keyCode - 1000;
            onItemSelected(selectedIndex);
            return true;
        }
        return super.handleKey(keyCode, pressed);
    }

    public boolean onPointerEvent(PointerEvent event) {
        if (super.onPointerEvent(event)) {
            return true;
        }
        if (!event.released) {
                for (int i = 0; i < items.size(); i++) {
                int top = ((MenuItem) items.elementAt(i)).getY() - textOffset();
                if (event.y >= top && event.y < top + ITEM_HEIGHT && event.x >= x && event.x < x + width) {
                    handleKey(1000 + i, false);
                    return true;
                }
            }
        }
        return false;
    }
}
