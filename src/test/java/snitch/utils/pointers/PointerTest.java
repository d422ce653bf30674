/*
 * Checks both replace forms of Pointer, each of which stores a new value and returns the old one.
 */
package snitch.utils.pointers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PointerTest {

    @Test
    void bothReplaceFormsReturnThePreviousValueAndStoreTheNewOne() {
        Pointer<Integer> pointer = new Pointer<>(1);
        assertEquals(1, pointer.replace(2));
        assertEquals(2, pointer.getValue());
        // The function receives 2, so 2 is returned and 2 * 10 = 20 is stored.
        assertEquals(2, pointer.replace(v -> v * 10));
        assertEquals(20, pointer.getValue());
    }
}
