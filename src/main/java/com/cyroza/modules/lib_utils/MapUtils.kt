/*
 * Reads typed values out of nested maps by following a key path. Each getter asks getNestedValue
 * for the value at the end of the path. It returns the default when the map is null, a step on the
 * path is missing or not a map, or the value found has a different type.
 */
package com.cyroza.modules.lib_utils

object MapUtils {

    /*
        按path逐层取value，如果value是Number类型，return value的Int值，否则 return default
     */
    fun getInt(map: Map<String?, Any?>?, default: Int, vararg path: String?): Int {
        map?.let {
            val value = getNestedValue(it, *path)
            // Any Number is accepted and converted, so a Double 2.9 yields 2 and a Long beyond Int
            // range wraps.
            if (value is Number) return value.toInt()
        }
        return default
    }

    /*
        按path逐层取value，如果value是Number类型，return value的Float值，否则 return default
     */
    fun getFloat(map: Map<String?, Any?>?, default: Float, vararg path: String?): Float {
        map?.let {
            val value = getNestedValue(it, *path)
            if (value is Number) return value.toFloat()
        }
        return default
    }


    fun getBoolean(map: Map<String?, Any?>?, default: Boolean, vararg path: String?): Boolean {
        map?.let {
            val value = getNestedValue(it, *path)
            if (value is Boolean) return value
        }
        return default
    }

    fun getString(map: Map<String?, Any?>?, default: String?, vararg path: String?): String? {
        map?.let {
            val value = getNestedValue(it, *path)
            if (value is String) return value
        }
        return default
    }

    @Suppress("UNCHECKED_CAST")
    fun getList(map: Map<String?, Any?>?, default: List<Any>?, vararg path: String?): List<Any>? {
        map?.let {
            val value = getNestedValue(it, *path)
            // The cast is unchecked: element types are not verified, so a wrong element type fails
            // only later, where it is read.
            if (value is List<*>) return value as List<Any>
        }
        return default
    }

    @Suppress("UNCHECKED_CAST")
    fun getMap(map: Map<String?, Any?>?, default: Map<String?, Any?>?, vararg path: String?): Map<String?, Any?>? {
        map?.let {
            val value = getNestedValue(it, *path)
            if (value is Map<*, *>) return value as Map<String?, Any?>
        }
        return default
    }

    /**
     * Example: path ("a","b") on {a:{b:5}} steps into a, then reads b and returns 5. On {a:3} the
     * step finds 3, which is not a map, and returns null, so getters fall back to their default.
     */
    private fun getNestedValue(map: Map<String?, Any?>, vararg path: String?): Any? {
        // An empty path gives null rather than the map itself, so getMap with no path returns the
        // default.
        if (path.isEmpty()) return null

        var node: Any? = map
        // Every key but the last must lead to a map; the last key is looked up separately below.
        for (i in 0 until path.size - 1) {
            val thisNode = node
            if (thisNode is Map<*, *>) {
                node = thisNode[path[i]]
            } else {
                return null
            }
        }
        return if (node is Map<*, *>) node[path[path.size - 1]] else null
    }
}
