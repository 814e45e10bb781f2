package androidx.lifecycle;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

/**
 * The app's view helpers: a hides a view, e shows it; b tells whether a Uri points into the media
 * store.
 */
public final class b_2 {

    private b_2() {
    }

    public static void a(View view) {
        view.setVisibility(View.GONE);
    }

    public static void e(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static boolean b(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
