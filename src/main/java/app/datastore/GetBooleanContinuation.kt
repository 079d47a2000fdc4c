/*
 * Reads a single boolean preference by suspending until the store's first snapshot arrives.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A missing key yields defaultValue rather than null.
 */
suspend fun DataStore<Preferences>.getBoolean(key: String, defaultValue: Boolean) =
    data.map { it[booleanPreferencesKey(key)] ?: defaultValue }.first()
