// Stand-in for Firebase Crashlytics' report model (not served here): the build id of a native library.
package report;

public class BuildIdMapping {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
