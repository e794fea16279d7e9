/*
 * Exposes one shared Platform whose defaultRandom builds a new per-thread random source on every
 * call and never caches one.
 */
package platform;

import random.RandomGenerator;
import random.ThreadLocalRandomSource;

public class Platform {
    public static final Platform IMPLEMENTATION = new Platform();

    /**
     * The platform's default generator: a Random of its own in each thread.
     */
    public RandomGenerator defaultRandom() {
        return new ThreadLocalRandomSource();
    }
}
