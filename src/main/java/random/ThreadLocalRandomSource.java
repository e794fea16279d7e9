/*
 * Supplies RandomSource with a Random taken from a per-instance RandomThreadLocal on each call,
 * and fails through NullChecks when that yields null.
 */
package random;

import runtime.NullChecks;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    private final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        Random random = this.randomHolder.get();
        NullChecks.checkNotNullValue(random, "get(...)");
        return random;
    }
}
