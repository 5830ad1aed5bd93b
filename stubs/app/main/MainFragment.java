// Temporary stand-in (issue 6) for the app's src/main/java/app/main/MainFragment.kt, only what androidx/room/l_2 reads, until issue 7 brings app/main into the build: delete this file then.
package app.main;

public class MainFragment {
    public static boolean active;
}
