/*
 * Reads one double preference. It takes the first snapshot from the DataStore's data flow and
 * returns default when the key has no value.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun DataStore<Preferences>.getDouble(key : String, default : Double) : Double =
    this.data.map { prefs ->
        prefs[doublePreferencesKey(key)] ?: default
    }.first()
