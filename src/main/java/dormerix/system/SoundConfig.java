package dormerix.system;

/**
 * The sound volume: 0 while sound is off.
 */
public final class SoundConfig {
    public static int defaultVolume = 100;
    public static int volume = defaultVolume;
}
