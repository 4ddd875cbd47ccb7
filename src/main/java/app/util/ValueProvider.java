/*
 * A supplier with one method that returns a value of type V.
 */
package app.util;

public interface ValueProvider<V> {
    V get();
}
