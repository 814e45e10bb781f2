/*
 * Registers the app's Glide model loaders in a fresh Glide Registry and drives them the way Glide
 * does: the registry picks the loader for a model, buildLoadData gives a source key and a fetcher,
 * and the fetcher delivers data or an error through a callback. A Robolectric content provider
 * answers the media queries that the file-path loader makes. A model that no loader handles must
 * leave the registry with no loader, which Glide reports by throwing
 * NoModelLoaderAvailableException.
 */
package com.ixvonia.astra.library

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.loader.FileUriLoader
import app.loader.UnitModelLoader
import app.loader.UrlModelLoader
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.signature.ObjectKey
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/** The app's Glide model loaders, registered in a real Glide Registry and used as Glide uses them. */
@RunWith(RobolectricTestRunner::class)
class GlideLoadersTest {

    /** A media store that knows one image, stored at /sdcard/DCIM/7.jpg. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns a cursor with only the DATA column: one row when the URI's last segment is "7",
         * no rows otherwise, which is how the loader's missing-media path is reached.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { if (uri.lastPathSegment == "7") addRow(arrayOf("/sdcard/DCIM/7.jpg")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Starts the fetcher and keeps its outcome, the data on success or the exception on failure;
     * it returns null if the callback has not fired by the time loadData returns.
     */
    private fun <T> fetch(fetcher: DataFetcher<T>): Any? {
        var result: Any? = null
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<T> {
            override fun onDataReady(data: T?) { result = data }
            override fun onLoadFailed(e: Exception) { result = e }
        })
        return result
    }

    /**
     * single() fails the test unless exactly one loader accepts the model, and !! fails it if that
     * loader gives no LoadData.
     */
    private fun <M : Any> loadData(registry: Registry, model: M) =
        registry.getModelLoaders(model).single().buildLoadData(model, 1, 1, Options())!!

    /**
     * getModelLoaders throws when no registered loader handles the model, so the helper checks for
     * that exception rather than an empty list.
     */
    private fun noLoaderFor(registry: Registry, model: Any) =
        assertTrue(runCatching { registry.getModelLoaders(model) }.exceptionOrNull() is Registry.NoModelLoaderAvailableException)

    @Test
    fun fileUriLoaderResolvesMediaStoreUrisToTheirFilePath() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val registry = Registry().append(Uri::class.java, File::class.java,
            FileUriLoader.FileUriLoaderFactory(RuntimeEnvironment.getApplication()))

        val known = Uri.parse("content://media/external/images/media/7")
        val data = loadData(registry, known)
        // The source key wraps the URI itself, so cache keys follow the URI and not the resolved
        // path.
        assertEquals(ObjectKey(known), data.sourceKey)
        assertEquals(File("/sdcard/DCIM/7.jpg"), fetch(data.fetcher))

        // An id with no row fails through the callback with FileNotFoundException rather than by
        // throwing.
        assertTrue(fetch(loadData(registry, Uri.parse("content://media/external/images/media/8")).fetcher) is FileNotFoundException)
        // Only content URIs under the media authority are handled; another authority or a file URI
        // gets no loader.
        noLoaderFor(registry, Uri.parse("content://contacts/people/7"))
        noLoaderFor(registry, Uri.parse("file:///sdcard/DCIM/7.jpg"))
    }

    @Suppress("DEPRECATION")
    @Test
    fun unitModelLoaderHandsTheModelBackAsData() {
        val registry = Registry().append(String::class.java, String::class.java,
            UnitModelLoader.UnitModelLoaderFactory<String>())
        // The model is its own data: the key, the data class and the fetched value all come from
        // the same string.
        val data = loadData(registry, "aries")
        assertEquals(ObjectKey("aries"), data.sourceKey)
        assertEquals(String::class.java, data.fetcher.dataClass)
        assertEquals("aries", fetch(data.fetcher))
    }

    @Test
    fun urlModelLoaderHandsHttpUrisToTheGlideUrlLoader() {
        // UrlModelLoader gets a GlideUrl-to-InputStream loader in the same registry, and the
        // GlideUrl source keys below show that the URI reaches it.
        val registry = Registry()
            .append(GlideUrl::class.java, InputStream::class.java, HttpGlideUrlLoader.Factory())
            .append(Uri::class.java, InputStream::class.java, UrlModelLoader.UrlModelLoaderFactory())
        // Both http and https are accepted, and the query string is kept in the GlideUrl key.
        for (url in listOf("http://127.0.0.1/leo.png", "https://127.0.0.1/leo.png?size=2")) {
            val data = loadData(registry, Uri.parse(url))
            assertEquals(GlideUrl(url), data.sourceKey)
            assertEquals(InputStream::class.java, data.fetcher.dataClass)
        }
        // Other schemes, ftp and content here, get no loader.
        noLoaderFor(registry, Uri.parse("ftp://127.0.0.1/leo.png"))
        noLoaderFor(registry, Uri.parse("content://media/external/images/media/7"))
    }
}
