/*
 * Bundles three separate callbacks behind one type. One is a database-open function that turns a
 * failure into a SynchronizationException. Another is a JSON parser that builds a crash report
 * file entry from its filename and Base64 contents. The third is a combiner that pairs a birth
 * date with a location. The static DEFAULT instance is the zip function PredictionMapper uses when
 * it needs the stored birthday and location together.
 */
package app.astra.presenter;

import android.util.Base64;
import android.util.JsonReader;

import com.ixvonia.astra.model.pojo.Location;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import functions.Combiner;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import tuples.ValuePair;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class FileContentsReader implements Combiner, SQLiteEventStore.Function, CrashlyticsReportJsonTransform.ObjectParser {
    public static final FileContentsReader DEFAULT = new FileContentsReader(0);
    public static final FileContentsReader ERROR = new FileContentsReader(2);

    @Override
    public Object apply(Object input) {
        Throwable th = (Throwable) input;
        // This never returns: every call turns the cause into a SynchronizationException.
        throw new SynchronizationException("Timed out while trying to open db.", th);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Fields may arrive in any order, and unknown names are skipped, so extra keys do not
        // break parsing.
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                // The contents value is Base64 text decoded to raw bytes here; a malformed string
                // makes decode throw IllegalArgumentException.
                contents = Base64.decode(reader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
                continue;
            }
            filename = reader.nextString();
            Objects.requireNonNull(filename, "Null filename");
        }
        reader.endObject();
        // Each absent field name is collected with a leading space. An object with only "filename"
        // gives " contents", so the message reads "Missing required properties: contents"; with
        // neither field present, both names are listed.
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new AutoValue_CrashlyticsReport_FilesPayload_File(filename, contents, null);
    }

    @Override
    public Object combine(Object first, Object second) {
        Date birthDate = (Date) first;
        Location location = (Location) second;
        // The pair holds the birth date first and the location second; the prediction steps read
        // pair.first as a Date and pair.second as a Location.
        Intrinsics.checkNotNullParameter(birthDate, "bd");
        Intrinsics.checkNotNullParameter(location, "location");
        return new ValuePair<>(birthDate, location);
    }

    public FileContentsReader(int kind) {
    }
}
