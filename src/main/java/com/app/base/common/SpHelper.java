/*
 * Wraps named SharedPreferences files with typed getters and setters. getInstance finds the file
 * in a static soft-reference cache under the class lock, or loads it through the application
 * context on a miss. It returns a new wrapper on every call, so wrappers for the same name share
 * one SharedPreferences object. Methods ending in 2, and removeKeys, save with apply, which
 * returns at once with no result; the commit methods block and return whether the write succeeded.
 */
package com.app.base.common;

import app.ads.ActivityStack;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class SpHelper {

    /**
     * Soft references let a cached file be reclaimed under memory pressure, after which
     * getInstance reloads it. The map is a plain HashMap, accessed only under the class lock.
     */
    private static Map<String, SoftReference<SharedPreferences>> cacheMap = new HashMap();
    /**
     * While any wrapper holds this strong reference, the soft cache entry for its name cannot be
     * cleared.
     */
    private SharedPreferences prefs;

    private SpHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized SpHelper getInstance(String spName) {
        SharedPreferences prefs = null;
        // A cleared soft reference yields null here, which falls through to the reload below and
        // replaces the stale entry.
        if (cacheMap.containsKey(spName)) {
            prefs = cacheMap.get(spName).get();
        }
        if (prefs == null) {
            prefs = ActivityStack.getApplication()
                    .getSharedPreferences(spName, Context.MODE_PRIVATE);
            cacheMap.put(spName, new SoftReference<>(prefs));
        }
        return new SpHelper(prefs);
    }

    /**
     * Skips both the cache and the class lock, and opens the file with MODE_MULTI_PROCESS, which
     * asks Android to reload it if another process changed it.
     */
    public static SharedPreferences getRawPrefs(String spName) {
        return ActivityStack.getApplication()
                .getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
    }

    /**
     * A missing key reads as 0, so the first call stores 1; the write uses apply and returns
     * before it reaches disk.
     */
    public void incrementInt(String key) {
        int value = getIntOr(key, 0);
        putInt2(key, value + 1);
    }

    public void putFloat2(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    /**
     * A missing key returns -1, so a stored -1 cannot be told apart from an absent key; use
     * getLongOr for another default.
     */
    public long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public SharedPreferences getSharedPreferences3() {
        return prefs;
    }

    /**
     * Each put method takes its own editor and saves it at once, so two puts are two separate
     * writes; batch several changes on one editor from here.
     */
    public Editor getEditor() {
        return prefs.edit();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Null or empty input touches nothing; otherwise all removals are saved together by one apply.
     */
    public void removeKeys(String... keys) {
        if (keys != null && keys.length > 0) {
            Editor editor = getEditor();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    public boolean commitBoolean(String key, boolean value) {
        return getEditor().putBoolean(key, value).commit();
    }

    public void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public boolean commitInt(String key, int value) {
        return getEditor().putInt(key, value).commit();
    }

    public void putInt2(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public boolean commitLong(String key, long value) {
        return getEditor().putLong(key, value).commit();
    }

    public void putLong2(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public boolean commitString(String key, String value) {
        return getEditor().putString(key, value).commit();
    }

    public void putString2(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    /**
     * As in getLong and getFloat, -1 stands for a missing key.
     */
    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public boolean commitFloat(String key, float value) {
        return getEditor().putFloat(key, value).commit();
    }

    /**
     * Empties the whole file synchronously; the commit result is not returned.
     */
    public void clear2() {
        getEditor().clear().commit();
    }

    /**
     * Same as removeKeys but saves with commit, blocking until written; the result is dropped.
     */
    public void removeKeysSync(String... keys) {
        if (keys != null && keys.length > 0) {
            Editor editor = getEditor();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.commit();
        }
    }

    public String getStringOr(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOr(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getIntOr(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLongOr(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, -1f);
    }
}
