package com.cyroza.modules.lib_utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares the app's preference files between its processes: PreferenceHelper calls it with a
 * method (METHOD_GET_* / METHOD_PUT_*) and a Bundle holding the file name, the key and the value
 * or default; a get answers with EXTRA_VALUE. Authority: "<package>.preference_provider" (needs a
 * manifest entry).
 */
public class PreferenceProvider extends ContentProvider {

    /** Builds the provider's URI for a context. */
    public static final class Uris {
        public Uri getUri(Context context) {
            return Uri.parse("content://" + context.getPackageName() + ".preference_provider");
        }
    }

    public static final Uris uris = new Uris();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (extras == null || getContext() == null) {
            return null;
        }
        String fileName = extras.getString("EXTRA_FILE_NAME");
        String key = extras.getString("EXTRA_KEY");
        if (fileName == null || key == null) {
            return null;
        }
        SharedPreferences prefs = getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Bundle result = new Bundle();
        switch (method) {
            case "METHOD_GET_BOOLEAN":
                result.putBoolean("EXTRA_VALUE", prefs.getBoolean(key, extras.getBoolean("EXTRA_DEFAULT_VALUE")));
                return result;
            case "METHOD_GET_INT":
                result.putInt("EXTRA_VALUE", prefs.getInt(key, extras.getInt("EXTRA_DEFAULT_VALUE")));
                return result;
            case "METHOD_GET_LONG":
                result.putLong("EXTRA_VALUE", prefs.getLong(key, extras.getLong("EXTRA_DEFAULT_VALUE")));
                return result;
            case "METHOD_GET_FLOAT":
                result.putFloat("EXTRA_VALUE", prefs.getFloat(key, extras.getFloat("EXTRA_DEFAULT_VALUE")));
                return result;
            case "METHOD_GET_STRING":
                result.putString("EXTRA_VALUE", prefs.getString(key, extras.getString("EXTRA_DEFAULT_VALUE")));
                return result;
            case "METHOD_PUT_BOOLEAN":
                prefs.edit().putBoolean(key, extras.getBoolean("EXTRA_VALUE")).apply();
                return null;
            case "METHOD_PUT_INT":
                prefs.edit().putInt(key, extras.getInt("EXTRA_VALUE")).apply();
                return null;
            case "METHOD_PUT_LONG":
                prefs.edit().putLong(key, extras.getLong("EXTRA_VALUE")).apply();
                return null;
            case "METHOD_PUT_FLOAT":
                prefs.edit().putFloat(key, extras.getFloat("EXTRA_VALUE")).apply();
                return null;
            case "METHOD_PUT_STRING":
                prefs.edit().putString(key, extras.getString("EXTRA_VALUE")).apply();
                return null;
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
