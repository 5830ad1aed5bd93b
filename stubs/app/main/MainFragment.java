// Temporary stand-in (issues 6 and 5) for the app's src/main/java/app/main/MainFragment.kt, only what androidx/room/l_2 and com/applovin/exoplayer2/h/m0_2.kt use, until issue 7 brings app/main into the build: delete this file then.
package app.main;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class MainFragment extends Fragment {
    public static boolean active;

    public static void saveNewStickers(ArrayList<String> newStickers) {
    }
}
