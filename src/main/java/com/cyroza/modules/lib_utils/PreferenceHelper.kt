/*
 * Reads and writes typed preference values for one named file by calling a content provider
 * through ProviderClient.call, not by touching storage directly. Each method packs the file name,
 * the key and the value or default into a Bundle under fixed EXTRA_ keys and names the operation
 * with a METHOD_ string. Getters read EXTRA_VALUE from the reply Bundle. The provider Uri is
 * resolved on every call from the context held by ApplicationContextManager. When Logger.isDebug()
 * is true, failures reach the caller. Otherwise they are swallowed: getters return the default and
 * setters do nothing.
 */
package com.cyroza.modules.lib_utils

import android.os.Bundle
import app.ads.Logger
import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager

/**
 * fileName is sent with every request and selects which preference file the provider reads or
 * writes.
 */
class PreferenceHelper(private val fileName: String) {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putBoolean("EXTRA_DEFAULT_VALUE", defaultValue)
            }

            // A null reply leads to the default below.
            val resultBundle = ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_GET_BOOLEAN",
                null,
                bundle
            )

            // The default is both sent to the provider and used locally. Bundle.getBoolean also
            // returns it when EXTRA_VALUE is missing or holds another type.
            return resultBundle?.getBoolean("EXTRA_VALUE", defaultValue) ?: defaultValue
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                // With debug logging on, the error reaches the caller; otherwise control falls
                // through to return defaultValue.
                throw e
            }
        }
        return defaultValue
    }

    /**
     * Setters return nothing, so a caller cannot tell whether the write reached the provider.
     */
    fun putBoolean(key: String, value: Boolean) {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putBoolean("EXTRA_VALUE", value)
            }

            ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_PUT_BOOLEAN",
                null,
                bundle
            )
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
    }

    fun putInt(key: String, value: Int) {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putInt("EXTRA_VALUE", value)
            }

            ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_PUT_INT",
                null,
                bundle
            )
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        // value starts as the default, so a null reply leaves it unchanged.
        var value = defaultValue
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putInt("EXTRA_DEFAULT_VALUE", defaultValue)
            }

            ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_GET_INT",
                null,
                bundle
            )?.let { bundle ->
                value = bundle.getInt("EXTRA_VALUE", defaultValue)
            }
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
            // Outside debug, a failed call returns the default explicitly instead of reaching the
            // final return.
            return defaultValue
        }
        return value
    }

    fun putFloat(key: String, value: Float) {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putFloat("EXTRA_VALUE", value)
            }

            ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_PUT_FLOAT",
                null,
                bundle
            )
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
    }


    fun getFloat(key: String, defaultValue: Float): Float {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putFloat("EXTRA_DEFAULT_VALUE", defaultValue)
            }

            val resultBundle = ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_GET_FLOAT",
                null,
                bundle
            )

            // Same fallback as getBoolean: a null reply, a missing key or a value of another type
            // all yield defaultValue.
            return resultBundle?.getFloat("EXTRA_VALUE", defaultValue) ?: defaultValue
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
        return defaultValue
    }

    fun putLong(key: String, value: Long) {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putLong("EXTRA_VALUE", value)
            }

            ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_PUT_LONG",
                null,
                bundle
            )
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putLong("EXTRA_DEFAULT_VALUE", defaultValue)
            }

            val resultBundle = ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_GET_LONG",
                null,
                bundle
            )

            return resultBundle?.getLong("EXTRA_VALUE", defaultValue) ?: defaultValue
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
        return defaultValue
    }

    fun putString(key: String, value: String) {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putString("EXTRA_VALUE", value)
            }

            ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_PUT_STRING",
                null,
                bundle
            )
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
    }

    /**
     * The result is never null: Bundle.getString with a default returns that default when
     * EXTRA_VALUE is missing or null, and a null reply also gives it.
     */
    fun getString(key: String, defaultValue: String): String {
        try {
            val bundle = Bundle().apply {
                putString("EXTRA_FILE_NAME", fileName)
                putString("EXTRA_KEY", key)
                putString("EXTRA_DEFAULT_VALUE", defaultValue)
            }

            val resultBundle = ProviderClient.call(
                PreferenceProvider.uris.getUri(ApplicationContextManager.instance.manager.context),
                "METHOD_GET_STRING",
                null,
                bundle
            )

            return resultBundle?.getString("EXTRA_VALUE", defaultValue) ?: defaultValue
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                throw e
            }
        }
        return defaultValue
    }
}
