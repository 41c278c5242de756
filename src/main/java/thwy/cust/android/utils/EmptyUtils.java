/*
 * One null-safe emptiness test for texts, collections, maps and arrays.
 */
package thwy.cust.android.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Empty checks used before showing or sending a value.
 */
public class EmptyUtils {

    /** True for null, an empty text, collection or map, and an array of length 0. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        // Any other object, such as a number, is never empty; Array.getLength also covers
        // primitive arrays such as int[].
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }
}
