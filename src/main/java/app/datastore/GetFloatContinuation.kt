/*
 * Reads a single float preference, suspending until the first stored snapshot is emitted.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Absent keys fall back to defaultValue.
 */
suspend fun DataStore<Preferences>.getFloat(key: String, defaultValue: Float) =
    data.map { it[floatPreferencesKey(key)] ?: defaultValue }.first()
