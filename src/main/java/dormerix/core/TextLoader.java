package dormerix.core;

import dormerix.system.AssetLoader;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The game's texts in one language. The texts file is UTF-8, one text a line:
 * its id, then a tab before the text in each language, in LanguageMenu's order.
 */
public final class TextLoader {
    private final Hashtable texts = new Hashtable();

    public static TextLoader load(String path, int language) {
        TextLoader loader = new TextLoader();
        InputStream stream = AssetLoader.openStream(path);
        if (stream == null) {
            Log.write(16, "Texts " + path + " missing");
            return loader;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.split("\t");
                if (columns.length > language + 1) {
                    loader.texts.put(columns[0], columns[language + 1]);
                }
            }
        } catch (IOException e) {
            Log.write(16, "Texts " + path + " loading error: " + e);
        }
        return loader;
    }

    /**
     * Returns the text of the id, or the id itself where the language lacks it.
     */
    public String getText(int language, String id) {
        String text = (String) texts.get(id);
        return text != null ? text : id;
    }
}
