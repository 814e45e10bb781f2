/* Stand-in for Crashlytics' CrashlyticsReport.FilesPayload.File (model.FileEntry): a file name and its contents. */
package model;

public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents, Object unused) {
        this.filename = filename;
        this.contents = contents;
    }
}
