/*
 * StringBuilder(String) throws NullPointerException on a null start. newBuilder, newStringBuilder
 * and builderOf behave the same. Each put writes through apply(), so the value is readable from
 * the same SharedPreferences at once but reaches disk later, and no write error is reported.
 */
package app.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's small static helpers: string builders, new collections, and writes to
 * SharedPreferences (a Context means its default SharedPreferences, the file AppSettings.prefs
 * holds).
 */
public class CommonUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /**
     * Returns the whole text after appending, and the builder keeps the appended text. With
     * builder "Level " and append(b, 5, "%"), the result is "Level 5%"; a second call with 6 gives
     * "Level 5%6%".
     */
    public static String append(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static <T> List<T> newList() {
        return new ArrayList<>();
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        putString(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Same as putLong on the default SharedPreferences of the context.
     */
    public static void saveTime(Context context, String key, long time) {
        putLong(PreferenceManager.getDefaultSharedPreferences(context), key, time);
    }
}
