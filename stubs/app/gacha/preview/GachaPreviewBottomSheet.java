// Temporary stand-in (issues 6 and 7) for the app's src/main/java/app/gacha/preview/GachaPreviewBottomSheet.kt, only what e0_2 kind 8 reads, MainFragment implements and the achievements page opens, until issue 9 brings app/gacha/preview into the build: delete this file then.
package app.gacha.preview;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calrolin.gacha.GachaSticker;

public class GachaPreviewBottomSheet extends DialogFragment {
    public Binding binding;

    public static class Binding {
        public View container;
    }

    public static GachaPreviewBottomSheet newInstance(GachaSticker sticker, boolean fromAchieve, boolean fromHistory) {
        Bundle args = new Bundle();
        args.putParcelable("data", sticker);
        args.putBoolean("fromAchieve", fromAchieve);
        args.putBoolean("fromHistory", fromHistory);
        GachaPreviewBottomSheet sheet = new GachaPreviewBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    public interface Listener {
        void onStickerGot(GachaSticker sticker);

        void onPreviewClosed();
    }
}
