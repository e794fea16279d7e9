/*
 * Checks that draws from the default generator with bound 5 stay within 0 to 4 and cover all five
 * values. It also checks that a ThreadLocalRandomSource gives the same Random on repeated calls in
 * one thread and a different Random in another thread.
 */
package random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomGeneratorTest {

    @Test
    public void defaultRandomStaysInZeroToBound() {
        Set<Integer> seen = new HashSet<>();
        // 1000 draws over 5 values: the chance of missing one value is about 5 × 0.8^1000, so the
        // set-size check is effectively certain.
        for (int i = 0; i < 1000; i++) {
            int value = RandomGenerator.DEFAULT_RANDOM.nextInt(5);
            assertTrue(value + " out of [0, 5)", value >= 0 && value < 5);
            seen.add(value);
        }
        assertEquals(5, seen.size());
    }

    @Test
    public void threadLocalSourceGivesEachThreadItsOwnRandom() throws InterruptedException {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.getRandom()));
        thread.start();
        // join makes the other thread's set visible here before its Random is compared.
        thread.join();
        assertSame(source.getRandom(), source.getRandom());
        // Different instances from one source show that the Random is per thread, not per source.
        assertNotSame(source.getRandom(), other.get());
    }
}
