/* Stand-in for Firebase's LibraryVersionComponent (platforminfo.LibraryVersion): VersionExtractor reads a version from a context. */
package platforminfo;

public final class LibraryVersion {
    private LibraryVersion() {
    }

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
