package dormerix.gameplay;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Persistent career state, saved to and loaded from the "UserCareer" store.
 */
public final class Career {
    /**
     * Distance that corresponds to full progress.
     */
    private static float fullProgressDistance = 500.0F;
    /**
     * Tier boundaries as fraction of {@link #fullProgressDistance}.
     */
    private static float[] tierThresholds = {0.2f, 0.4f, 0.6f, 0.8f, 1f};
	/**
	 * Saved career tier.
	 */
	private static int tier = 0;
    /**
     * Saved career values.
     */
    private static int[] stats = new int[100];

	/**
	 * Saved distance counter; drives the tier.
	 */
	public static int distance = 0;

	/**
	 * Saved best score.
	 */
	public static int bestScore;
	/**
	 * Second block of saved career values.
	 */
	private static int[] upgrades;

	/**
	 * True once {@link #load()} has run.
	 */
	private static boolean loaded = false;
	/**
	 * Saved flag, true by default.
	 */
	private static boolean musicOn = true;
	/**
	 * Saved value, zero by default.
	 */
	private static int bestTier;

	/**
	 * Resets all career progress to default values.
	 */
	public static void reset() {
        // reset() also sizes upgrades to 10 entries, which load() relies on before reading.
        tier = 0;
        stats = new int[100];
        for (int i = 0; i < stats.length; i++) {
            stats[i] = 0;
        }

        Career.distance = 0;
        Career.bestScore = 0;
        Career.upgrades = new int[10];
        for (int i = 0; i < upgrades.length; i++) {
            upgrades[i] = 0;
        }
        Career.musicOn = true;
        Career.bestTier = 0;
    }

	/**
	 * Loads career progress from the save store.
	 */
	public static void load() {
        // reset as default
        Career.reset();
        // The flag is set before reading, so save() works even when no store exists or reading
        // fails.
        Career.loaded = true;

        // store
        dormerix.system.SaveStore store;
        // With no store, the defaults from reset() remain.
        if ((store = dormerix.system.SaveStore.openForRead("UserCareer")) == null) {
            return;
        }

        // open stream
        try {
            DataInputStream inputStream;
            // An empty stream is treated as having no saved career.
            if ((inputStream = store.openInput()) == null
                    || inputStream.available() <= 0) {
                // close stream
                store.close();
                return;
            }

            // read data
            Career.tier = inputStream.readInt();
            Career.stats = new int[100];

            for (int i = 0; i < stats.length; i++) {
                Career.stats[i] = inputStream.readInt();
            }

            Career.distance = inputStream.readInt();
            Career.bestScore = inputStream.readInt();

            for (int i = 0; i < upgrades.length; i++) {
                Career.upgrades[i] = inputStream.readInt();
            }

            Career.musicOn = inputStream.readBoolean();
            Career.bestTier = inputStream.readInt();

            // close stream
            store.close();
        } catch (Exception e) {
            // Any read failure, such as a truncated record, discards partly read values by
            // resetting to defaults.
            Career.reset();
            return;
        }
    }

	/**
	 * Saves career progress to the save store.
	 */
	public static void save() {
        // Saving is refused until load() has run, so defaults never overwrite a stored career.
        if (!Career.loaded) {
            return;
        }
        // check data field
        if (Career.stats == null) {
            return;
        }

        // open store
        dormerix.system.SaveStore store;
        if ((store = dormerix.system.SaveStore.openForWrite("UserCareer")) == null) {
            return;
        }
        // write data
        try {
            DataOutputStream outputStream = store.openOutput();
            // The write order mirrors load() field for field.
            outputStream.writeInt(Career.tier);

            for (int i = 0; i < stats.length; i++) {
                outputStream.writeInt(Career.stats[i]);
            }

            outputStream.writeInt(Career.distance);
            outputStream.writeInt(Career.bestScore);

            for (int i = 0; i < upgrades.length; i++) {
                outputStream.writeInt(Career.upgrades[i]);
            }

            outputStream.writeBoolean(musicOn);
            outputStream.writeInt(Career.bestTier);

            // An IOException is dropped without notice.
            store.close();
        } catch (IOException e) {

        }
    }

    /**
	 * Sets the tier to 17 and the first 17 career values to 3.
	 */
	public static void unlockAll() {
        Career.tier = 17;
        for (int i = 0; i < 17; i++) {
            Career.stats[i] = 3;
        }
    }

	/**
	 * Calculates the current career tier based on distance traveled.
	 * Once every threshold is passed, a random tier is returned.
	 *
	 * @return  the career tier
	 */
	public static int getTier() {
        // This counts passed thresholds. With 500 as full distance the boundaries are 100, 200,
        // 300, 400 and 500; for example, distance 250 gives tier 2.
        int newTier = 0;
        for (int i = 0; i < tierThresholds.length; i++) {
            if (Career.distance >= Career.tierThresholds[i] *
                    Career.fullProgressDistance) {
                newTier = i + 1;
            }
        }
        // At distance 500 or more all five thresholds pass, and the tier is replaced by
        // Rng.nextInt(5) on every call.
        if (newTier >= Career.tierThresholds.length) {
            newTier = dormerix.core.Rng.nextInt(Career.tierThresholds.length);
        }
        return newTier;
    }

    /**
     * Returns the overall progress fraction (0.0 to 1.0).
     * 
     * @return  progress fraction
     */
    public static float getProgress() {
        // The int is divided by a float, e.g. 250 / 500 gives 0.5. The result is capped at 1 from
        // distance 500 on.
        float out = Career.distance / Career.fullProgressDistance;
        if (out > 1) {
            return 1;
        }
        return out;
    }
}
