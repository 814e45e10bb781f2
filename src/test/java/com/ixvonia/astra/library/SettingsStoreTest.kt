/*
 * Exercises SettingsStore's two reads: the cached Crashlytics settings JSON under the app's files
 * directory, and a phenotype overrides file in device-protected storage. Missing or unparsable
 * settings give null rather than an exception. Overrides come back as Present only for the
 * userdebug build with dev-keys tags; user with release-keys, userdebug with release-keys and,
 * with the file deleted, eng with test-keys all give Absent.
 */
package com.ixvonia.astra.library

import app.notify.SettingsStore
import flags.Absent
import flags.ParsedOverrides
import flags.Present
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = SettingsStore(app, 0)

    @Test
    fun readCachedSettingsReadsTheCachedJsonFile() {
        assertNull(store.readCachedSettings())
        // readCachedSettings reads this fixed path under filesDir; the file is written only after
        // the first read, so that read finds no file.
        val file = File(app.filesDir, ".com.google.firebase.crashlytics/com.crashlytics.settings.json")
        file.writeText("""{"settings_version":3,"cache_duration":86400}""")
        assertEquals(86400, store.readCachedSettings()!!.getInt("cache_duration"))
        // An empty file and truncated JSON must both give null.
        for (broken in listOf("", "{\"settings_version\":")) {
            file.writeText(broken)
            assertNull(store.readCachedSettings())
        }
    }

    @Test
    fun loadOverridesReadsOverridesTxtOnDebugSignedBuildsOnly() {
        val dir = app.createDeviceProtectedStorageContext().getDir("phenotype_hermetic", 0)
        File(dir, "overrides.txt").writeText(
            "com.ixvonia.astra daily%20hour 8\ninvalid line\n\ncom.ixvonia.astra theme dark%20blue mode\n")
        ShadowBuild.setType("user")
        ShadowBuild.setTags("release-keys")
        assertSame(Absent.instance, store.loadOverrides())
        ShadowBuild.setType("userdebug")
        assertSame(Absent.instance, store.loadOverrides())
        ShadowBuild.setTags("dev-keys")
        val parsed = (store.loadOverrides() as Present<*>).get() as ParsedOverrides
        // Overrides are grouped by package and then by flag name.
        assertEquals(mapOf("com.ixvonia.astra" to mapOf("daily hour" to "8", "theme" to "dark blue mode")), parsed.overrides)
        File(dir, "overrides.txt").delete()
        ShadowBuild.setType("eng")
        ShadowBuild.setTags("test-keys")
        assertSame(Absent.instance, store.loadOverrides())
    }
}
