// Stand-in for Firebase Crashlytics' report model (not served here): a list in a report.
package report;

import java.util.List;

public class ReportList {
    public final List<?> items;

    public ReportList(List<?> items) {
        this.items = items;
    }
}
