/*
 * A Glide loader that turns a media-store content Uri into a File. The factory builds the loader
 * with a context, the loader keys each request by the Uri and creates a fetcher, and the fetcher
 * queries the content resolver for the DATA column. The fetcher then reports either a File for
 * that path or a FileNotFoundException. Only Uris that MediaStoreUtil recognises are claimed, so
 * other Uris go to other loaders.
 */
package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.FileNotFoundException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * File loader for `content` URIs referencing files.
 */
public final class FileUriLoader implements ModelLoader<Uri, File> {
    public final Context context;

    public FileUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<File> buildLoadData(Uri uri, int width, int height, Options options) {
        // The key is the Uri alone; width, height and options are ignored, so every requested size
        // of the same Uri shares one key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new FileFetcher(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    public static final class FileUriLoaderFactory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public FileUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            // A new loader is built each time with the factory's context; the multi-factory is not
            // used.
            return new FileUriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class FileFetcher implements DataFetcher<File> {
        /**
         * Only the DATA column is requested, because the file path is the only value read from the
         * result.
         */
        public static final String[] PROJECTION = {MediaStore.MediaColumns.DATA};

        public final Context context;
        public final Uri uri;

        public FileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super File> callback) {
            // The query runs on the calling thread. A null cursor skips straight to the failure
            // check below.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            String filePath = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; an empty result leaves filePath null.
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even when
                    // getColumnIndexOrThrow throws because the column is absent.
                    cursor.close();
                }
            }
            // isEmpty covers both null and "", so a missing or blank path fails with the Uri in
            // the message instead of producing a File with an empty path.
            if (TextUtils.isEmpty(filePath)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                return;
            }
            // The File is built from the path without checking that it exists.
            callback.onDataReady(new File(filePath));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
