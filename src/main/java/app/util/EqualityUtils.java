package app.util;

/**
 * 比较相等工具类
 *
 */

public class EqualityUtils {

    /**
     * 比较两个Object是否相等
     * <p>
     * Example:
     * <p>
     * EqualityUtils.isEqual("ten", "ten") = true
     * EqualityUtils.isEqual("abc", "abcd") = false
     *
     * @param str1 需要比较的第一个字符串
     * @param str2 需要比较的第二个字符串
     * @return 如果相等, 则返回true, 否则返回false
     */
    public static boolean isEqual(Object str1, Object str2) {
        // null null true
        if (EmptyUtils.isEmpty(str1) && EmptyUtils.isEmpty(str2)) {
            // null and "" count as equal to each other, because EmptyUtils treats both as empty.
            return true;
        }

        if (EmptyUtils.isNotEmpty(str1) && EmptyUtils.isNotEmpty(str2)) {
            return str1.equals(str2);
        }

        // Reached when exactly one side is empty.
        return false;
    }
}
