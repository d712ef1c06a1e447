package app.core.base.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks: null is empty; text, collections and maps by their length; any other
 * object is not empty.
 */
public class ValidationUtils {

    public static boolean isEmpty(Object object) {
        if (object == null) return true;
        if (object instanceof CharSequence) return ((CharSequence) object).length() == 0;
        if (object instanceof Collection) return ((Collection<?>) object).isEmpty();
        if (object instanceof Map) return ((Map<?, ?>) object).isEmpty();
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }
}
