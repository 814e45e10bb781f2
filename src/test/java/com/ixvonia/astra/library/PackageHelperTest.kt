/*
 * Checks PackageHelper's name lookups and its instant-app check against Robolectric's package
 * manager, using the running app and one fake installed package. Each lookup of a name that is not
 * installed must raise PackageManager.NameNotFoundException. isCallerInstantApp depends on the
 * Binder calling uid, and its answer turns true only once that uid maps to the instant package's
 * name.
 */
package com.ixvonia.astra.library

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.packageutil.PackageHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

@RunWith(RobolectricTestRunner::class)
class PackageHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val helper = PackageHelper(app)

    @Test
    fun looksUpPackagesByName() {
        assertEquals(app.packageName, helper.getApplicationInfo(app.packageName, 0).packageName)
        assertEquals(app.getString(com.ixvonia.astra.R.string.app_name), helper.getApplicationLabel(app.packageName).toString())
        assertEquals(app.packageName, helper.getPackageInfo(app.packageName, 0).packageName)
        // A name that is not installed in the test package manager.
        val unknown = "com.example.not.installed"
        for (lookup in listOf({ helper.getApplicationInfo(unknown, 0) }, { helper.getApplicationLabel(unknown) },
                { helper.getPackageInfo(unknown, 0) })) {
            assertTrue(runCatching(lookup).exceptionOrNull() is PackageManager.NameNotFoundException)
        }
    }

    @Test
    fun isCallerInstantAppAsksAboutTheCallingPackage() {
        assertFalse(helper.isCallerInstantApp())
        val other = PackageInfo().apply {
            packageName = "com.example.instant"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.instant"
                // PRIVATE_FLAG_INSTANT is ORed into the existing flags, which marks this package
                // as an instant app.
                privateFlags = privateFlags or ApplicationInfo.PRIVATE_FLAG_INSTANT
            }
        }
        shadowOf(app.packageManager).installPackage(other)
        // Setting the calling uid alone is not enough: until the uid has a package name, the check
        // still answers false.
        ShadowBinder.setCallingUid(424242)
        assertFalse(helper.isCallerInstantApp())
        shadowOf(app.packageManager).setNameForUid(424242, "com.example.instant")
        assertTrue(helper.isCallerInstantApp())
    }
}
