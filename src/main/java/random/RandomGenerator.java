/*
 * Abstract int source whose shared DEFAULT_RANDOM forwards every call to a delegate chosen once by
 * the platform implementation at class initialisation. DefaultRandom reads the delegate at call
 * time, so being built before the delegate is assigned does no harm.
 */
package random;

import runtime.ConstructorMarker;

import java.io.Serializable;

public abstract class RandomGenerator {
    public static final DefaultRandom DEFAULT_RANDOM = new DefaultRandom(null);
    private static final RandomGenerator delegate;

    static {
        delegate = platform.Platform.IMPLEMENTATION.defaultRandom();
    }

    public static final RandomGenerator getDelegate() {
        return delegate;
    }

    public abstract int nextInt();

    public abstract int nextInt(int until);

    public static final class DefaultRandom extends RandomGenerator implements Serializable {

        @Override
        public int nextInt() {
            return RandomGenerator.getDelegate().nextInt();
        }

        @Override
        public int nextInt(int until) {
            return RandomGenerator.getDelegate().nextInt(until);
        }

        private DefaultRandom() {
        }

        /**
         * The marker argument only gives outside code access to the private constructor.
         */
        public DefaultRandom(ConstructorMarker marker) {
            this();
        }
    }
}
