/*
 * Implements both nextInt variants by forwarding to whatever Random subclasses return from
 * getRandom.
 */
package random;

import java.util.Random;

public abstract class RandomSource extends RandomGenerator {

    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }
}
