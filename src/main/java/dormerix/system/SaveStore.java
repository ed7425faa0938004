package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A saved record: one file a name, in the folder that the system property
 * dormerix.saves names, else ~/.dormerix.
 */
public final class SaveStore {
    private final File file;
    private ByteArrayOutputStream written;

    private SaveStore(File file) {
        this.file = file;
    }

    private static File fileOf(String name) {
        String folder = System.getProperty("dormerix.saves",
                System.getProperty("user.home") + File.separator + ".dormerix");
        return new File(folder, name);
    }

    /** Returns the store, or null where nothing was saved under the name. */
    public static SaveStore openForRead(String name) {
        File file = fileOf(name);
        return file.isFile() ? new SaveStore(file) : null;
    }

    public static SaveStore openForWrite(String name) {
        return new SaveStore(fileOf(name));
    }

    public DataInputStream openInput() throws IOException {
        return new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
    }

    public DataOutputStream openOutput() {
        written = new ByteArrayOutputStream();
        return new DataOutputStream(written);
    }

    /** Writes what was written to the output, if any, to the file. */
    public void close() throws IOException {
        if (written != null) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), written.toByteArray());
            written = null;
        }
    }
}
