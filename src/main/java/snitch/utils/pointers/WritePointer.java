/*
 * Adds writing to a pointer, either by setting a value or by replacing it with a new value or one
 * computed from the old.
 */
package snitch.utils.pointers;

import java.util.function.Function;

public interface WritePointer<V> extends ReadPointer<V> {

    void setValue(V value);
    V replace(V value);
    V replace(Function<V,V> mutator);
}
