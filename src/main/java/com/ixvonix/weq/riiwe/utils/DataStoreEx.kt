/*
 * Stores and reads single entries in a Preferences DataStore under a string key. putData picks the
 * typed key from the runtime type of the value and commits it in its own edit. A null value, or a
 * type not listed, writes nothing. getLong and getString take a one-time snapshot from the first
 * emission of the data flow, and return the caller's default when the key is absent.
 */
package com.ixvonix.weq.riiwe.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun putData(dataStore: DataStore<Preferences>, key: String, value: Any?) {
    // Int, Long, Float, Double and Boolean each map to their own key type, so a Short or Char, for
    // example, is dropped.
    when (value) {
        is String -> {
            // An empty string is written first, then the actual value
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey(key)] = ""
            }
            // Each edit commits separately, so collectors of the data flow can briefly see the
            // empty string before this value.
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey(key)] = value
            }

        }

        is Int -> {
            dataStore.edit { preferences ->
                preferences[intPreferencesKey(key)] = value
            }
        }

        is Long -> {
            dataStore.edit { preferences ->
                preferences[longPreferencesKey(key)] = value
            }
        }

        is Float -> {
            dataStore.edit { preferences ->
                preferences[floatPreferencesKey(key)] = value
            }
        }

        is Double -> {
            dataStore.edit { preferences ->
                preferences[doublePreferencesKey(key)] = value
            }
        }

        is Boolean -> {
            dataStore.edit { preferences ->
                preferences[booleanPreferencesKey(key)] = value
            }
        }

    }

}

/**
 * 获取保存的数据
 */
suspend fun getLong(dataStore: DataStore<Preferences>, key: String, default: Long): Long {
    val longValueFlow: Flow<Long> = dataStore.data
        .map { preferences ->
            preferences[longPreferencesKey(key)] ?: default
        }
    // first() waits until the stored data has loaded, then stops collecting.
    return longValueFlow.first()
}
suspend fun getString(dataStore: DataStore<Preferences>, key: String, default: String): String {
    val stringValueFlow = dataStore.data
        .map { preferences ->
            preferences[stringPreferencesKey(key)] ?: default
        }
    return stringValueFlow.first()
}
