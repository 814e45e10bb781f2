/*
 * getDirectory picks a folder by kind and creates it, parents included, when it is missing, so
 * callers can write into it at once.
 */
package common

import android.content.Context
import java.io.File

/**
 * Hands out the app's private folder for one kind of stored file. Kind 11 is the folder of the
 * crash reporter's cached settings (SettingsStore); any other kind is the plain files folder.
 */
class DirectoryProvider(val context: Context, val kind: Int) {

    fun getDirectory(): File {
        // Example: kind 11 gives a hidden subfolder of filesDir, while kind 0 or any other value
        // gives filesDir itself.
        val directory = if (kind == 11) File(context.filesDir, ".com.google.firebase.crashlytics") else context.filesDir
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }
}
