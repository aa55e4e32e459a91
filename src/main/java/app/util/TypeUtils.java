/*
 * Deserializes JSON with Gson into either a plain class or a one-argument generic type. It builds
 * the ParameterizedType by hand when a value class is given, so clazz List.class with valueClazz
 * Foo.class reads the JSON as List<Foo>.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {
    /**
     * 从JSON字符串反序列化
     *
     * @param jsonStr json字符串
     * @param clazz   类型
     * @return JSON string表示的给定类型实例
     */
    public static Object fromJson(Gson jsonConverter, String jsonStr, Class clazz, Class valueClazz) {
        Object mode = null;
        if (valueClazz == null) {
            mode = jsonConverter.fromJson(jsonStr, clazz);
        } else {
            // Gson needs the full generic type; otherwise the elements of a raw List.class result
            // would not become valueClazz instances.
            mode = jsonConverter.fromJson(jsonStr, newParameterizedType(clazz, valueClazz));
        }
        return mode;
    }

    public static ParameterizedType newParameterizedType(final Class rawType, final Type... actualTypeArguments) {
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                // A null owner marks the type as top-level, not nested in another class.
                return null;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type[] getActualTypeArguments() {
                // Returns the same varargs array it was given each time.
                return actualTypeArguments;
            }
        };
    }
}
