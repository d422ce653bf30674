/*
 * Holds a single mutable value that can be read, overwritten, or swapped. Both replace forms
 * return the value held before the call.
 */
package snitch.utils.pointers;

import java.util.function.Function;

/**
 * Mutable holder of one value.
 */
public class Pointer<V> implements WritePointer<V> {

    private V value;

    public Pointer(V value) {
        this.value = value;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public V replace(V value) {
        V previous = this.value;
        this.value = value;
        return previous;
    }

    @Override
    public V replace(Function<V, V> mutator) {
        // The mutator receives the current value, and the value it returns is stored, so the
        // previous value returned here is the one the mutator saw.
        return replace(mutator.apply(value));
    }
}
