package com.galravel.examine.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * gson 解析工具
 */
public class Convert {
    /**
     * Holder idiom: the Gson is built on first use, and class initialization makes that
     * thread-safe. One instance is shared across calls, which works because Gson instances are
     * thread-safe.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    /**
     * Every method below goes through this one shared Gson, so any configuration change here
     * affects all of them.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * This method deserializes the specified Json into an object of the specified class. It is not
     * suitable to use if the specified class is a generic type since it will not have the generic
     * type information because of the Type Erasure feature of Java. Therefore, this method should not
     * be used if the desired type is a generic type. Note that this method works fine if the any of
     * the fields of the specified object are generics, just the object itself should not be a
     * generic type. For the cases when the object is of generic type, invoke {@link
     * #fromJson(String, Type)}. If you have the Json in a {@link Reader} instead of a String, use
     * {@link #fromJson(Reader, Class)} instead.
     *
     * @param json     the string from which the object is to be deserialized
     * @param classOfT the class of T
     * @return an object of type T from the string
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     *                             classOfT
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * This method deserializes the specified Json into an object of the specified type. This method
     * is useful if the specified object is a generic type. For non-generic objects, use {@link
     * #fromJson(String, Class)} instead. If you have the Json in a {@link Reader} instead of a
     * String, use {@link #fromJson(Reader, Type)} instead.
     *
     * @param json the string from which the object is to be deserialized
     * @param typeOfT The specific genericized type of src. You can obtain this type by using the
     *     {@link TypeToken} class.
     * @return an object of type T from the string
     * @throws JsonSyntaxException if json is not a valid representation for an object of type typeOfT
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    /**
     * This method deserializes the Json read from the specified json reader into an object
     * of the specified type. This is not sutable to use if the specified class
     * is a generic type since it will not have the generic type information because of the Type
     * Erasure feature of Java.
     * Therefore, this method should not be used if the desired type is a generic type. Note that
     * this method works fine if the any of the fields of the specified object are generics, just the
     * object itself should not be a generic type. If the specified object is a generic type, use
     * {@link #fromJson(JsonReader, Type)} instead. If you have the Json in a String form instead of a
     * {@link Reader}, use {@link #fromJson(String, Class)} instead.
     *
     * @param json the reader producing the Json from which the object is to be deserialized.
     * @param typeOfT The specific genericized type of src. You can obtain this type by using the
     *     {@link TypeToken} class.
     * @return an object of type typeOfT from the Json. Returns {@code null} if {@code json} is at EOF.
     * @throws JsonIOException     if there was a problem reading from the Reader
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     */
    public static <T> T fromJson(JsonReader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    /**
     * This method deserializes the Json read from the specified reader into an object of the
     * specified class. It is not suitable to use if the specified class is a generic type since it
     * will not have the generic type information because of the Type Erasure feature of Java.
     * Therefore, this method should not be used if the desired type is a generic type. Note that
     * this method works fine if the any of the fields of the specified object are generics, just the
     * object itself should not be a generic type. For the cases when the object is of generic type,
     * invoke {@link #fromJson(Reader, Type)}. If you have the Json in a String form instead of a
     * {@link Reader}, use {@link #fromJson(String, Class)} instead.
     *
     * @param json the reader producing Json from which the object is to be deserialized
     * @param classOfT the class of T
     * @return an object of type T from the string. Returns {@code null} if {@code json} is at EOF.
     * @throws JsonIOException if there was a problem reading from the Reader
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     */
    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    /**
     * This method deserializes the Json read from the specified reader into an object of the
     * specified type. This method is useful if the specified object is a generic type. For
     * non-generic objects, use {@link #fromJson(Reader, Class)} instead. If you have the Json in a
     * String form instead of a {@link Reader}, use {@link #fromJson(String, Type)} instead.
     *
     * @param json the reader producing the Json from which the object is to be deserialized
     * @param typeOfT The specific genericized type of src. You can obtain this type by using the
     *     {@link TypeToken} class.
     * @return an object of type T from the json. Returns {@code null} if {@code json} is at EOF.
     * @throws JsonIOException if there was a problem reading from the Reader
     * @throws JsonSyntaxException if json is not a valid representation for an object of type typeOfT
     */
    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    /**
     * Serializes using the runtime class of the object, and a null object gives the string "null".
     * For generic values, use toJson(Object, Type) so the type arguments are kept.
     */
    public static String toJson(Object object) {
        return create().toJson(object);
    }

    /**
     * Pass the Type from a TypeToken when the object is generic, so element types are written
     * correctly.
     */
    public static String toJson(Object object, Type type) {
        return create().toJson(object, type);
    }

    /**
     * Reformats through chuck's JsonConvertor. On any parse or conversion failure the input string
     * comes back unchanged, so invalid JSON passes through as it is.
     */
    public static String formatJson(String json) {
        try {
            //把传进来的json字符串转为json对象
            JsonElement jsonElement = new JsonParser().parse(json);
            //使用Gson来转换json对象
            json = JsonConvertor.getInstance().toJson(jsonElement);
        } catch (Exception ignore) {
        }
        return json;
    }

    /**
     * Unlike formatJson(String), a failure returns the exception message instead of the input, and
     * that message may be null.
     */
    public static String formatJson(Object object) {
        try {
            //把传进来的对象转为json对象
            JsonParser jsonParser = new JsonParser();
            // The object goes through toJson first, so any object can be formatted, not only a
            // JSON string.
            JsonElement jsonElement = jsonParser.parse(Convert.toJson(object));
            //使用Gson来转换json对象
            return JsonConvertor.getInstance().toJson(jsonElement);
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
