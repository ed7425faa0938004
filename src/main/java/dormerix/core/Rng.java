/*
 * Keeps one shared generator seeded with 0 at start and on reset, so the sequence repeats unless
 * seed changes it.
 */
package dormerix.core;

import java.util.Random;

/**
 * The game's random number generator.
 */
public final class Rng {
    private static Random random = new Random(0);

    public static void reset() {
        random = new Random(0);
    }

    public static void seed(int seed) {
        random.setSeed(seed);
    }

    public static int nextInt() {
        return random.nextInt();
    }

    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
