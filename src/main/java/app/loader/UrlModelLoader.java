/*
 * Adapts http and https Uris into GlideUrl requests and hands them to whichever GlideUrl loader
 * the multi-factory supplies. The factory below wires that delegate for InputStream output. The
 * delegate produces the actual load data and cache key.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

public class UrlModelLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * getScheme returns the scheme as written, so "HTTP" in capitals is not in the set. A Uri with
     * no scheme gives null, which is not in the set either, so neither is handled.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> urlLoader;

    public UrlModelLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // The Uri is converted to its string form with default headers, and width, height and
        // options are passed to the delegate unchanged.
        GlideUrl remoteUrl = new GlideUrl(uri.toString(), Headers.DEFAULT);
        return urlLoader.buildLoadData(remoteUrl, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /** Factory for  loading `InputStream`s from `http`/`https` `Uri`s. */
    public static class UrlModelLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up from the multi-factory at build time, so it uses whatever
            // GlideUrl-to-InputStream loader is registered there.
            return new UrlModelLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
