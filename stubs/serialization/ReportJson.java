// Stand-in for Firebase Crashlytics' report JSON reader (not served here): entries and stack frames.
package serialization;

import android.util.JsonReader;

import java.io.IOException;

public class ReportJson {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static Object parseEntry(JsonReader reader) throws IOException {
        return reader.nextString();
    }

    public static Object parseFrame(JsonReader reader) throws IOException {
        return reader.nextString();
    }
}
