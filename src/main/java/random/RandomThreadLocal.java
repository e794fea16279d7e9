/*
 * Lazily gives each thread its own java.util.Random, so no instance is shared between threads.
 */
package random;

import java.util.Random;

/**
 * Each thread gets a new Random of its own on its first get().
 */
final class RandomThreadLocal extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
