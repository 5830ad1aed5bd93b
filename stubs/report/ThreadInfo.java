// Stand-in for Firebase Crashlytics' report model (not served here): a thread of a crash report.
package report;

public class ThreadInfo {
    public final String name;
    public final int importance;
    public final ReportList frames;

    public ThreadInfo(String name, int importance, ReportList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
