/*
 * Joins element strings with a delimiter, comma by default.
 */
package snitch.utils;

import java.util.Collection;

public class StringUtils {

    private StringUtils() {

    }

    public static String collectionToString(Collection<?> c) {
        return collectionToString(c, ',');
    }

    public static <T> String collectionToString(Collection<T> c, char delim) {
        if (c.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (T t : c) {
            sb.append(t).append(delim);
        }

        // Drops the trailing delimiter: [1, 2] builds "1,2," and returns "1,2".
        return sb.substring(0, sb.length() - 1);
    }

}
