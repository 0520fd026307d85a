package io.drasavia.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Every preference class stores through [base] into one SharedPreferences file. Until [init] runs,
 * reads return their defaults and writes are dropped.
 */
open class BasePreferences {
    companion object {
        var pref: SharedPreferences? = null

        val base = Preferences()

        fun init(context: Context) {
            pref = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }
    }

    class Preferences : SharedPreferences {

        @Suppress("UNCHECKED_CAST")
        fun <T> get(key: String, defaultValue: T): T {
            val preferences = pref ?: return defaultValue
            return when (defaultValue) {
                is String -> preferences.getString(key, defaultValue)
                is Int -> preferences.getInt(key, defaultValue)
                is Long -> preferences.getLong(key, defaultValue)
                is Float -> preferences.getFloat(key, defaultValue)
                is Boolean -> preferences.getBoolean(key, defaultValue)
                else -> preferences.all[key] ?: defaultValue
            } as T
        }

        fun <T> set(key: String, value: T): T {
            pref?.edit()?.put(key, value)?.apply()
            return value
        }

        fun <T> setCommit(key: String, value: T): T {
            pref?.edit()?.put(key, value)?.commit()
            return value
        }

        fun removeCommit(key: String) {
            pref?.edit()?.remove(key)?.commit()
        }

        private fun SharedPreferences.Editor.put(key: String, value: Any?): SharedPreferences.Editor {
            return when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }

        override fun getAll(): MutableMap<String, *> = pref?.all ?: mutableMapOf<String, Any?>()

        override fun getString(key: String?, defValue: String?): String? = pref?.getString(key, defValue) ?: defValue

        override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
            pref?.getStringSet(key, defValues) ?: defValues

        override fun getInt(key: String?, defValue: Int): Int = pref?.getInt(key, defValue) ?: defValue

        override fun getLong(key: String?, defValue: Long): Long = pref?.getLong(key, defValue) ?: defValue

        override fun getFloat(key: String?, defValue: Float): Float = pref?.getFloat(key, defValue) ?: defValue

        override fun getBoolean(key: String?, defValue: Boolean): Boolean = pref?.getBoolean(key, defValue) ?: defValue

        override fun contains(key: String?): Boolean = pref?.contains(key) ?: false

        override fun edit(): SharedPreferences.Editor = pref!!.edit()

        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
            pref?.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
            pref?.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
