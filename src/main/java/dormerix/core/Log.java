package dormerix.core;

/**
 * Writes the program's messages to the standard error stream.
 */
public final class Log {
    public static void write(int level, String message) {
        System.err.println(new StringBuffer().append('[').append(level).append("] ").append(message).toString());
    }
}
