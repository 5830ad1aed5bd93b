// Temporary stand-in (issue 6) for the app's src/main/java/app/gacha/preview/GachaPreviewBottomSheet.kt, only what e0_2 kind 8 reads, until issue 9 brings app/gacha/preview into the build: delete this file then.
package app.gacha.preview;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class GachaPreviewBottomSheet extends DialogFragment {
    public Binding binding;

    public static class Binding {
        public View container;
    }
}
