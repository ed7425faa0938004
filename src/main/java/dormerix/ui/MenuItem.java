package dormerix.ui;

/**
 * An entry of a {@link Menu}: its text, and where its text's top stands.
 */
public final class MenuItem {
    public String text;
    int y;

    public MenuItem(String text) {
        this.text = text;
    }

    public int getY() {
        return y;
    }
}
