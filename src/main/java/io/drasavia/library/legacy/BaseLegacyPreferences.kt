package io.drasavia.library.legacy

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the SharedPreferences files that the earlier app version left behind, each
 * named by the caller. Until [initLegacyPref] runs, reads return their defaults and writes are
 * dropped.
 */
open class BaseLegacyPreferences {
    companion object {
        private var context: Context? = null

        val baseLegacyPreferences = LegacyPreferences()

        fun initLegacyPref(context: Context) {
            this.context = context.applicationContext
        }
    }

    class LegacyPreferences {

        private val names = mutableSetOf<String>()

        private fun file(name: String): SharedPreferences? {
            names.add(name)
            return context?.getSharedPreferences(name, Context.MODE_PRIVATE)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> get(name: String, key: String, defaultValue: T): T {
            val preferences = file(name) ?: return defaultValue
            return when (defaultValue) {
                is String -> preferences.getString(key, defaultValue)
                is Int -> preferences.getInt(key, defaultValue)
                is Long -> preferences.getLong(key, defaultValue)
                is Float -> preferences.getFloat(key, defaultValue)
                is Boolean -> preferences.getBoolean(key, defaultValue)
                else -> preferences.all[key] ?: defaultValue
            } as T
        }

        fun <T> set(name: String, key: String, value: T): T {
            val editor = file(name)?.edit() ?: return value
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
            return value
        }

        /**
         * Clears every legacy file that this process has read or written.
         */
        fun clearLegacyData() {
            names.toList().forEach {
                file(it)?.edit()?.clear()?.commit()
            }
        }
    }
}
