/*
 * Wraps a named SharedPreferences file with typed getters and setters. getInstance looks up the
 * file in a static cache of soft references and reopens it through BaseApplication when it is
 * missing or has been cleared. Each call returns a new wrapper around the cached instance. The
 * plain setters queue writes with apply, while the Sync variants use commit and return whether it
 * succeeded. Getters without a default return false, -1, -1L, -1f or null for missing keys.
 */
package com.lib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.common.base.BaseApplication;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SharedPrefs {
    private SharedPreferences prefs;
    /**
     * Soft references let the garbage collector drop a cached instance under memory pressure,
     * after which getInstance reopens the file and replaces the entry. Access is guarded by
     * getInstance's class lock.
     */
    private static Map<String, SoftReference<SharedPreferences>> sCache = new HashMap<>();

    private SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized SharedPrefs getInstance(String spName) {
        SharedPreferences shared = null;
        // A key whose reference has been cleared still passes containsKey, so shared stays null
        // and the file is reopened below.
        if (sCache.containsKey(spName)) {
            SoftReference<SharedPreferences> softShared = sCache.get(spName);
            shared = softShared.get();
        }

        if (shared == null) {
            shared = BaseApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
            SoftReference<SharedPreferences> softShared = new SoftReference<>(shared);
            sCache.put(spName, softShared);
        }
        return new SharedPrefs(shared);
    }

    public static SharedPreferences getSharedPreferences2(String spName) {
        return BaseApplication.getInstance().getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * Each call creates a new Editor, so the setters write separately. To batch several edits,
     * take one Editor from this method.
     */
    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public void setBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public boolean setBooleanSync(String key, boolean value) {
        return getEditor().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public boolean setIntSync(String key, int value) {
        return getEditor().putInt(key, value).commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Reads with a default of 0, so the first call on a missing key stores 1, whereas getInt would
     * have reported -1 for that key.
     */
    public void increment(String key) {
        int count = getIntOrDefault(key, 0);
        count++;
        setInt(key, count);
    }

    public void setLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public boolean setLongSync(String key, long value) {
        return getEditor().putLong(key, value).commit();
    }

    public long getLong(String key) {
        return prefs.getLong(key, -1L);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void setString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public boolean setStringSync(String key, String value) {
        return getEditor().putString(key, value).commit();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setFloat(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    public boolean setFloatSync(String key, float value) {
        return getEditor().putFloat(key, value).commit();
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, -1f);
    }

    /**
     * clear is committed synchronously, and its result is discarded.
     */
    public void clearAll() {
        getEditor().clear().commit();
    }

    /**
     * A null or empty key list skips the write; otherwise all removals go into one Editor and are
     * applied together.
     */
    public void removeKeys(String... keys) {
        if (keys != null && keys.length > 0) {
            SharedPreferences.Editor editor = getEditor();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    public void removeKeysSync(String... keys) {
        if (keys != null && keys.length > 0) {
            SharedPreferences.Editor editor = getEditor();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.commit();
        }
    }

}
