package app.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 *
 */

public class EmptyUtils {
    /**
     * 判断对象不为空
     *
     * @param object 对象
     * @return 不为空返回true，空返回false
     */
    public static <T> boolean isNotNull(T object) {
        return !isNull(object);
    }

    /**
     * 判断对象为空
     *
     * @param object 需要判断的对象
     * @return 空返回true {isEmpty(null) = true} ，不为空返回false {isEmpty(object) = false}
     */
    public static <T> boolean isNull(T object) {
        return object == null;
    }

    /**
     * 判断对象为空
     *
     * @param object 需要判断的对象
     * @return 空返回true {isEmpty(null) = true} ，不为空返回false {isEmpty(object) = false}
     */
    public static <T> boolean isEmpty(T object) {
        // Only null and zero-length CharSequences count as empty. Any other object, even an empty
        // array or map, is not empty.
        if (isNull(object)) {
            return true;
        }

        boolean result = true;

        if (object instanceof CharSequence) {
            result = ((CharSequence) object).length() == 0;
        } else {
            result = isNull(object);
        }

        return result;
    }

    public static int lengthOf(CharSequence value) {
        return value != null ? value.length() : 0;
    }

    /**
     * 判断对象为空
     *
     * @param collection 需要判断的集合对象
     * @return 空返回true {isEmpty(null) = true} ，不为空返回false {isEmpty(object) = false}
     */
    public static <T> boolean isEmpty(Collection<T> collection) {
        // Chosen only when the argument's static type is a Collection. An empty list typed as
        // Object goes to isEmpty(T) and reports not empty.
        return (isNull(collection) || collection.size() == 0);
    }

    /**
     * 判断对象不为空
     *
     * @param object 对象
     * @return 空返回false {isEmpty(null) = false}，不为空返回true {isEmpty(object) = true}
     */
    public static <T> boolean isNotEmpty(T object) {
        // This is the negation of isEmpty(T), so both null and "" give false.
        return !isEmpty(object);
    }

    /**
     * 判断对象不为空
     *
     * @param collection 对象
     * @return 空返回false <p>{@link EmptyUtils#isEmpty(Collection)} </p>，不为空返回true <p> {@link EmptyUtils#isNotEmpty(Collection)}</p>
     */
    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return (isNotNull(collection) && collection.size() != 0);
    }

    /**
     * 判断map集合是否不为空
     *
     * @param map map集合
     * @return 空返回false，不为空返回true <p> {@link EmptyUtils#isNotEmpty(Map)}</p>
     */
    public static boolean isNotEmpty(Map map) {
        return (isNotNull(map) && map.size() != 0);
    }

}
