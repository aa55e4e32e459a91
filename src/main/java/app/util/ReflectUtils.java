/*
 * Reflection helpers that find a field or method declared on one given class, make it accessible,
 * and then read, write or invoke it. getDeclaredField and getDeclaredMethod search only that
 * class, not its superclasses. Every failure is printed and turned into null, false, 0 or a silent
 * no-op instead of an exception. That means a null result can mean either a real null value or a
 * failed lookup.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 *
 */

public final class ReflectUtils {

    /**
     * 获取成员变量
     *
     * @param clazz     类对象
     * @param fieldName 变量名
     * @return 变量
     */
    public static Field getDeclaredField(Class clazz, String fieldName) {
        // A null class or a null or empty name returns null without attempting a lookup.
        if (clazz == null
                || EmptyUtils.isEmpty(fieldName)) {
            return null;
        }

        try {
            // An unknown name throws NoSuchFieldException, which the catch below turns into a null
            // result.
            Field field = clazz.getDeclaredField(fieldName);
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                return field;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取成员变量的值
     *
     * @param object    对象
     * @param clazz     类型
     * @param fieldName 变量名称
     * @return 变量
     */
    public static Object getFieldValue(Object object, Class clazz, String fieldName) {
        // The object must be an instance of clazz, or field.get throws IllegalArgumentException
        // and the method returns null.
        if (object == null
                || clazz == null
                || EmptyUtils.isEmpty(fieldName)) {
            return null;
        }

        try {
            Field field = clazz.getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                // Primitive fields come back boxed, for example an int field as Integer.
                return field.get(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取成员函数
     *
     * @param clazz          类对象
     * @param methodName     方法
     * @param parameterTypes 参数类型
     * @return 方法
     */
    public static Method getDeclaredMethod(Class clazz, String methodName, Class<?>... parameterTypes) {
        if (clazz == null
                || EmptyUtils.isEmpty(methodName)) {
            return null;
        }

        try {
            // The parameter types must match the declaration exactly. For example, Integer.class
            // will not find a method taking int.
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            if (method != null) {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }

                return method;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 执行类的某个方法并返回boolean值
     */
    public static boolean invokeBooleanMethod(Object object, Method method, Object... args) {
        // The object must be non-null even for a static method, because of this guard.
        if (object == null
                || method == null) {
            return false;
        }
        try {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }

            // A void method returns null, which makes booleanValue throw. Any other return type
            // makes the cast throw. Both cases end in false.
            Boolean result = (Boolean) method.invoke(object, args);

            return result.booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 执行类的某个方法并返回int值
     */
    public static int invokeIntMethod(Object object, Method method, Object... args) {
        if (object == null
                || method == null) {
            return 0;
        }
        try {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }

            // As with the boolean variant, a null or non-Integer result is caught and the method
            // returns 0.
            Integer result = (Integer) method.invoke(object, args);

            return result.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 设置bool型成员变量的值
     *
     * @param field Field
     * @param isTrue true or false
     */
    public static void setBooleanField(Object object, Field field, boolean isTrue) {
        if (object == null || field == null) {
            return;
        }

        try {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }

            // setBoolean works only on boolean fields. Any other field type throws
            // IllegalArgumentException, which is printed.
            field.setBoolean(object, isTrue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置一个对象的属性值
     *
     * @param object    对象
     * @param clazz     类名
     * @param fieldName 属性名
     * @param value     属性值
     */
    public static void setFieldValue(Object object, Class clazz, String fieldName, Object value) {
        if (object == null
                || clazz == null
                || EmptyUtils.isEmpty(fieldName)) {
            return;
        }

        try {
            Field field = clazz.getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                // For a primitive field, value is unboxed, so null or a mismatched box throws and
                // is only printed.
                field.set(object, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
