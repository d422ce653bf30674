/*
 * Checks the collection join helper, with its default and custom separators, and that pairs are
 * equal and hash alike when their components match.
 */
package snitch.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class HelpersTest {

    @Test
    void joinsACollection() {
        assertEquals("1,2,3", StringUtils.collectionToString(List.of(1, 2, 3)));
        // An empty collection joins to an empty string, not to a lone separator.
        assertEquals("", StringUtils.collectionToString(List.of()));
        assertEquals("1;2", StringUtils.collectionToString(List.of(1, 2), ';'));
    }

    @Test
    void pairsAreEqualByTheirComponents() {
        Pair<Integer, String> pair = new Pair<>(1, "a");
        assertEquals(new Pair<>(1, "a"), pair);
        assertEquals(new Pair<>(1, "a").hashCode(), pair.hashCode());
        assertNotEquals(new Pair<>(1, "b"), pair);
        // A string is never equal to a pair, whatever text it holds.
        assertNotEquals("(1; a)", pair);
    }
}
