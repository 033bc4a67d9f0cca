package com.nortalin.tool.housecalc.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Json和Object的转换：
 * 对象 转 JSON （序列化）: toJson
 * JSON 转 对象 （反序列化）: fromJson
 */
public class JsonUtils {

    /**
     * 使用静态内部类持有，确保程序中只会有一个Gson对象
     */
    private static class GsonHolder {
        /**
         * The holder class is initialised on the first getGson call, and the JVM guarantees that
         * runs once, so one Gson instance is shared.
         */
        private static Gson gson = new Gson();
    }

    private static Gson getGson() { return GsonHolder.gson; }

    //对象 转 JSON （序列化）
    public static String toJson(Object src) { return getGson().toJson(src); }

    //对象 转 JSON （序列化）（指定类型）
    public static String toJson(Object src,Type typeOfSrc) { return getGson().toJson(src,typeOfSrc); }

    //JSON 转 对象 （反序列化）（字符串 转 对象）
    public static <T> T fromJson(String json,Class<T> classOfT)
            throws JsonIOException, JsonSyntaxException { return getGson().fromJson(json, classOfT); }

    //JSON 转 对象，可用于List等泛型类型 （反序列化）（字符串 转 对象）
    public static <T> T fromJson(String json,Type typeOfT) { return getGson().fromJson(json,typeOfT); }

    /**
     * Reads the next value from the reader's current position; the caller opens and closes the
     * reader.
     */
    public static <T> T fromJson(JsonReader reader,Type typeOfT)
            throws JsonIOException, JsonSyntaxException { return getGson().fromJson(reader,typeOfT); }

    public static <T> T fromJson(Reader json, Class<T> classOfT)
            throws JsonSyntaxException, JsonIOException { return getGson().fromJson(json,classOfT); }

    /**
     * Use the Type overloads for generic targets such as List<T>, since a Class carries no type
     * arguments.
     */
    public static <T> T fromJson(Reader json, Type typeOfT)
            throws JsonIOException, JsonSyntaxException { return getGson().fromJson(json,typeOfT); }
}
