/*
 * Exercises AppPreferences' typed putValue and getValue for string, int, long, float, double and
 * boolean, and then MMKV stores opened by id. Besides reading the values back, it checks the files
 * on disk: the DataStore preferences file under filesDir, and for MMKV a shared_prefs XML file
 * named after the store id. Finally it checks that an unsupported default type is refused.
 */
package com.ixvonix.weq.riiwe

import app.datastore2.AppPreferences
import com.tencent.mmkv.MMKV
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Typed preferences, kept in files that outlive the app's process. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun settings() = AppHost.settings(null)
    }

    @Test
    fun typedValuesAreStoredAndReadBack() {
        val prefs = AppPreferences.INSTANCE
        prefs.putValue("s", "text")
        prefs.putValue("i", 7)
        prefs.putValue("l", 8L)
        prefs.putValue("f", 1.5f)
        prefs.putValue("d", 2.5)
        prefs.putValue("b", true)
        // The default's type selects the typed getter; "missing" was never put, so its default 3
        // is returned.
        val values = listOf<Any>(prefs.getValue("s", ""), prefs.getValue("i", 0), prefs.getValue("l", 0L),
            prefs.getValue("f", 0f), prefs.getValue("d", 0.0), prefs.getValue("b", false), prefs.getValue("missing", 3))
        assertEquals(listOf<Any>("text", 7, 8L, 1.5f, 2.5, true, 3), values)
        val files = RuntimeEnvironment.getApplication().filesDir
        // The file is named after the package with DataStore's .preferences_pb suffix; a non-zero
        // length shows that the writes reached disk.
        assertTrue(File(files, "datastore/${RuntimeEnvironment.getApplication().packageName}.datastore.preferences_pb").length() > 0)

        val store = MMKV.mmkvWithID("test_store")
        store.encode("k", "v")
        store.encode("n", 5)
        // A second mmkvWithID call with the same id sees the values, so handles to one id share
        // their data.
        assertEquals("v", MMKV.mmkvWithID("test_store").decodeString("k"))
        assertEquals(5, MMKV.mmkvWithID("test_store").decodeInt("n"))
        // Matches the XML element that holds key k with value v.
        assertTrue(File(files.parentFile, "shared_prefs/mmkv_test_store.xml").readText().contains("\"k\">v<"))

        // A list default has no typed getter, so getValue throws IllegalArgumentException, which
        // runCatching captures.
        assertTrue(runCatching { prefs.getValue("list", listOf<String>()) }.exceptionOrNull() is IllegalArgumentException)
    }
}
