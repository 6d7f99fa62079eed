package com.calravio.core.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * AndroidUtilCode's SPUtils, and typed reads and writes of any value: numbers, texts and
 * booleans as themselves, other objects and lists as JSON.
 */
class SPUtils private constructor(private val sp: com.blankj.utilcode.util.SPUtils) {

    fun getInt(key: String, defaultValue: Int): Int = sp.getInt(key, defaultValue)

    fun getString(key: String, defaultValue: String): String = sp.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    fun put(key: String, value: Any) {
        when (value) {
            is Int -> sp.put(key, value)
            is Long -> sp.put(key, value)
            is Float -> sp.put(key, value)
            is Boolean -> sp.put(key, value)
            is String -> sp.put(key, value)
            else -> sp.put(key, gson.toJson(value))
        }
    }

    fun remove(key: String) = sp.remove(key)

    /**
     * The stored value of the default's type, or the default.
     */
    fun getData(key: String, defaultValue: Any): Any = when (defaultValue) {
        is Int -> sp.getInt(key, defaultValue)
        is Long -> sp.getLong(key, defaultValue)
        is Float -> sp.getFloat(key, defaultValue)
        is Boolean -> sp.getBoolean(key, defaultValue)
        else -> sp.getString(key, defaultValue.toString())
    }

    /**
     * The stored JSON read as clazz, or null.
     */
    fun getData(key: String, clazz: Class<*>): Any? {
        val json = sp.getString(key, "")
        if (json.isEmpty()) return null
        return runCatching { gson.fromJson(json, clazz) }.getOrNull()
    }

    /**
     * Writes at once and tells whether it was written; null removes the key.
     */
    fun putData(key: String, value: Any?): Boolean {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        return editor.commit()
    }

    /**
     * The stored JSON array read as a list of clazz; empty when there is none.
     */
    fun <T> getListData(key: String, clazz: Class<T>): MutableList<T> {
        val json = sp.getString(key, "")
        if (json.isEmpty()) return mutableListOf()
        return runCatching {
            JsonParser.parseString(json).asJsonArray.map { gson.fromJson(it, clazz) }.toMutableList()
        }.getOrDefault(mutableListOf())
    }

    fun putListData(key: String, list: List<*>?): Boolean = putData(key, list)

    fun putListDataBuild(key: String, list: List<*>?): Boolean = putListData(key, list)

    companion object {
        private val gson = Gson()

        // The file of AndroidUtilCode's default SPUtils, taken with it: its own writes don't tell the result.
        private val prefs: SharedPreferences = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE)

        @JvmStatic
        fun getInstance(): SPUtils = SPUtils(com.blankj.utilcode.util.SPUtils.getInstance())
    }
}
