/*
 * Static null guard: a null value with expression "listener" throws NullPointerException with the
 * message "listener must not be null".
 */
package runtime;

public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
