/*
 * Reads one int preference. It takes the first snapshot from the DataStore's data flow and returns
 * default when the key is unset.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun DataStore<Preferences>.getInt(key : String, default : Int) : Int =
    this.data.map { prefs ->
        prefs[intPreferencesKey(key)] ?: default
    }.first()
