/*
 * Reads two kinds of local configuration. readCachedSettings loads a JSON settings cache from a
 * file in a directory supplied by DirectoryProvider, and returns null when the file is missing or
 * cannot be parsed. loadOverrides reads a plain-text overrides file from an app-private directory,
 * preferring device-protected storage, and does so only on debuggable builds signed with
 * development or test keys. It turns that file into a two-level map wrapped in ParsedOverrides and
 * Present, and yields Absent everywhere else. Both methods do blocking file I/O on the calling
 * thread.
 */
package app.notify

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.util.Log
import common.DirectoryProvider
import flags.Absent
import flags.OptionalValue
import flags.OverrideState
import flags.OverridesSource
import flags.ParsedOverrides
import flags.Present
import flags.ProtectedStorage
import flags.ThrowableCompat
import org.json.JSONObject
import util.StreamUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Scanner
import java.util.regex.Pattern

open class SettingsStore(val context: Context, mode: Int) : OverridesSource {
    /**
     * Path of the settings cache. readCachedSettings resolves it on every call, so a subclass that
     * overrides it changes where the cache is read.
     */
    open fun settingsFile(): File {
        return File(
            DirectoryProvider(context, 11).getDirectory(),
            "com.crashlytics.settings.json"
        )
    }

    /**
     * Returns the parsed cache or null. A missing file, an empty file (the scanner yields "" and
     * JSONObject("") throws) and malformed JSON all end in null, and each failure is logged rather
     * than thrown.
     */
    open fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages appear only when the tag
        // is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        try {
            val file = settingsFile()
            if (file.exists()) {
                stream = FileInputStream(file)
                // "\\A" makes the scanner return the whole file as one token
                val scanner = Scanner(stream).useDelimiter("\\A")
                val content = if (scanner.hasNext()) scanner.next() else ""
                settings = JSONObject(content)
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // stream is still null here when the file was missing or could not be opened.
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Returns Absent, or Present wrapping ParsedOverrides. I/O errors while reading the file
     * surface as RuntimeException instead of Absent.
     */
    override fun loadOverrides(): Any? {
        val ctx = context
        val lock = OverrideState.lock
        // Overrides are read only when the build type is eng or userdebug and the build tags
        // contain dev-keys or test-keys. A user build, or a userdebug build with release-keys,
        // returns Absent at once.
        return if ((Build.TYPE != "eng" && Build.TYPE != "userdebug") || (!Build.TAGS.contains("dev-keys") &&
                    !Build.TAGS.contains("test-keys"))
        ) {
            Absent.instance
        } else {
            var ctx2 = ctx
            // Switches to the device-protected storage context, which is readable before the user
            // unlocks. This is skipped when that storage is unavailable or ctx is already
            // device-protected.
            if (ProtectedStorage.isAvailable() && !ctx.isDeviceProtectedStorage) {
                ctx2 = ctx.createDeviceProtectedStorageContext()
            }
            // Disk reads and writes are both allowed for the duration, since getDir may create the
            // directory. The finally block restores the original policy whatever happens.
            val oldPolicy: StrictMode.ThreadPolicy =
                StrictMode.allowThreadDiskReads()
            try {
                StrictMode.allowThreadDiskWrites()
                // If getDir fails at runtime, the file counts as absent, so the result becomes
                // Absent instead of an exception.
                val file2 = try {
                    File(ctx2.getDir("phenotype_hermetic", 0), "overrides.txt")
                } catch (e: RuntimeException) {
                    Log.e("HermeticFileOverrides", "no data dir", e)
                    null
                }
                val t2: OptionalValue<*> =
                    if (file2 != null && file2.exists()) Present(file2) else Absent.instance

                if (t2.isPresent()) {
                    val hermeticFileOverridesFile: File = t2.get() as File
                    val parsed = try {
                        val reader = BufferedReader(
                            InputStreamReader(FileInputStream(hermeticFileOverridesFile)),
                        )
                        val overrides = try {
                            val hashMap: MutableMap<String, MutableMap<String, String>> =
                                HashMap<String, MutableMap<String, String>>()
                            val hashMap2: MutableMap<String, String> = HashMap<String, String>()
                            while (true) {
                                // readLine returns null once the end of the file has been reached
                                val readLine: String = reader.readLine() ?: break
                                // A limit of 3 splits on the first two spaces only, so the value
                                // may itself contain spaces. For example, "grp a%20b x y" gives
                                // group "grp", key "a b" and value "x y". Lines with fewer than
                                // three parts, blank ones included, are logged and skipped.
                                val split = Pattern.compile(" ", 0).split(readLine, 3)
                                if (split.size != 3) {
                                    Log.e(
                                        "HermeticFileOverrides",
                                        if (readLine.length != 0) "Invalid: $readLine" else "Invalid: ",
                                    )
                                    continue
                                }
                                // The group name is kept as written; only the key and the value
                                // are URI-decoded.
                                val str = String(split[0].toCharArray())
                                val str5: String = Uri.decode(String(split[1].toCharArray()))
                                // hashMap2 caches decoded values by their raw encoded text, so a
                                // value repeated across lines is decoded once.
                                var str2: String? = hashMap2[split[2]]
                                if (str2 == null) {
                                    val str7 = String(split[2].toCharArray())
                                    val decode: String = Uri.decode(str7)
                                    str2 = decode
                                    // Only short values, or values that needed no decoding, are cached
                                    if (decode.length < 1024 || decode === str7) {
                                        hashMap2[str7] = decode
                                    }
                                }
                                if (!hashMap.containsKey(str)) {
                                    hashMap.put(str, HashMap<String, String>())
                                }
                                // If a group and key pair repeats, the value from the later line
                                // replaces the earlier one.
                                hashMap.get(str)!!.put(str5, str2)
                            }
                            val hermeticFileOverridesFileString: String =
                                hermeticFileOverridesFile.toString()
                            // The capacity is the path length plus 7, the length of "Parsed ".
                            val sb = StringBuilder(hermeticFileOverridesFileString.length + 7)
                            sb.append("Parsed ")
                            sb.append(hermeticFileOverridesFileString)
                            Log.i("HermeticFileOverrides", sb.toString())
                            ParsedOverrides(
                                hashMap,
                            )
                        } catch (e: Throwable) {
                            // On failure the reader is closed and any close error is attached as
                            // suppressed, so the original exception is the one rethrown.
                            try {
                                reader.close()
                            } catch (closeError: Throwable) {
                                ThrowableCompat.helper.addSuppressed(e, closeError)
                            }
                            throw e
                        }
                        // On success the reader is closed before the map is handed back.
                        reader.close()
                        overrides
                    } catch (e: IOException) {
                        // An IOException from opening, reading or closing is rethrown unchecked,
                        // and the outer finally still restores the thread policy.
                        throw RuntimeException(e)
                    }
                    Present(parsed)
                } else
                    Absent.instance
            } finally {
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }
    }

}
