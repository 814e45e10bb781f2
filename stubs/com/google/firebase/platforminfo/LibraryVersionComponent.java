/* Stand-in for Firebase's LibraryVersionComponent: VersionExtractor reads a version from a context. */
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
