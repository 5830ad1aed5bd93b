// Temporary stand-in (issue 6) for the app's src/main/java/app/gacha/preview/ShowAdCoroutine.kt, only what e0_2 kind 8 calls, until issue 9 brings app/gacha/preview into the build: delete this file then.
package app.gacha.preview;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ad.model.AdData;

public class ShowAdCoroutine {
    public static class SlideInAnimatorListener extends AnimatorListenerAdapter {
        public SlideInAnimatorListener(GachaPreviewBottomSheet sheet, GachaPreviewBottomSheet.Binding binding, View targetView,
                                       AdData ad, GachaPreviewBottomSheet.Binding binding2) {
        }
    }
}
