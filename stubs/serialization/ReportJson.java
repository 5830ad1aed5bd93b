// Stand-in for Firebase Crashlytics' report JSON reader (not served here): entries and stack frames.
package serialization;

import android.util.JsonReader;

import java.io.IOException;

import encoders.DataEncoder;

public class ReportJson {
    public static final DataEncoder ENCODER = new DataEncoder();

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
