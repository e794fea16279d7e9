/*
 * Has no members, and its private constructor is never called inside the class.
 */
package runtime;

/**
 * A marker type only: it tells a constructor apart by its signature, and no instance is made.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
